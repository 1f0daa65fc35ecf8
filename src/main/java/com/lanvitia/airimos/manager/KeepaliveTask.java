/*
 * Sends a keepalive for the session held in InfoManager and reports the outcome to the listener on
 * the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnKeepaliveListener;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 心跳的任务: keeps the user's session alive on the platform.
 */
class KeepaliveTask extends BaseTask {
    private OnKeepaliveListener mListener;

    public KeepaliveTask(OnKeepaliveListener listener) {
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // The session is read from InfoManager when the task runs, not when it is built.
        return call(client -> {
            client.keepalive(InfoManager.getUserSession());
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onKeepaliveResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
