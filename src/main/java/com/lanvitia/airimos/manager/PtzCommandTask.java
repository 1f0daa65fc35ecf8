/*
 * Sends one PTZ command with its speed to a camera for the current session, off the UI thread, and
 * reports the outcome to the listener.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnPtzCommandListener;
import com.lanvitia.airimos.parameter.PtzCommandParam;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 云镜控制的任务: sends one PTZ command to a camera.
 */
class PtzCommandTask extends BaseTask {
    private PtzCommandParam mParam;
    private OnPtzCommandListener mListener;

    public PtzCommandTask(PtzCommandParam param, OnPtzCommandListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // Without a parameter nothing is sent and no callback follows.
        if (null == mParam) {
            return null;
        }
        // No range check is made here: the command and speed go to the platform as given.
        return call(client -> {
            client.ptzCommand(InfoManager.getUserSession(), mParam.getCameraCode(),
                    mParam.getCommand(), mParam.getSpeed());
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onPtzCommandResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
