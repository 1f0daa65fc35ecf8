/*
 * Asks the platform to lock one camera's PTZ for the current session; runs in the background and
 * reports on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnLockPtzListener;
import com.lanvitia.airimos.parameter.LockPtzParam;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 云台加锁的任务: keeps a camera's PTZ to this user until it is unlocked.
 */
class LockPtzTask extends BaseTask {
    private LockPtzParam mParam;
    private OnLockPtzListener mListener;

    public LockPtzTask(LockPtzParam param, OnLockPtzListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // A null parameter ends the task with no call and no callback.
        if (null == mParam) {
            return null;
        }
        return call(client -> {
            client.lockPtz(InfoManager.getUserSession(), mParam.getCameraCode());
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        // Only the code and message reach the listener, because the lock call returns no value.
        mListener.onLockPtzResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
