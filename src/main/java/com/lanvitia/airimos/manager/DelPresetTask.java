/*
 * Deletes one preset through BaseTask.call on a background thread, then reports the outcome to the
 * listener on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnDelPresetListener;
import com.lanvitia.airimos.parameter.UseAndDelPresetParam;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 删除预置位的任务: removes one preset of a camera.
 */
class DelPresetTask extends BaseTask {
    private UseAndDelPresetParam mParam;
    private OnDelPresetListener mListener;

    public DelPresetTask(UseAndDelPresetParam param, OnDelPresetListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // With no parameter nothing is sent, and the null result makes onPostExecute skip the
        // listener, so the caller gets no callback at all.
        if (null == mParam) {
            return null;
        }
        // The platform call returns nothing, so the result holds only the error code and message.
        return call(client -> {
            client.delPreset(InfoManager.getUserSession(), mParam.getCameraCode(),
                    mParam.getPresetValue());
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.delPresetResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
