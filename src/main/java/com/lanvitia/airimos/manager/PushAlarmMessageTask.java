/*
 * Reports an alarm to the platform under the current session, building an AlarmInfo from the
 * parameter, and tells the listener the outcome on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnPushAlarmListener;
import com.lanvitia.airimos.parameter.PushAlarmParam;
import com.lanvitia.airimos.protocol.AlarmInfo;
import com.lanvitia.airimos.result.TaskResult;

/**
 * 推送告警的任务: reports an alarm of a camera to the platform.
 */
class PushAlarmMessageTask extends BaseTask {
    private PushAlarmParam mParam;
    private OnPushAlarmListener mListener;

    public PushAlarmMessageTask(PushAlarmParam param, OnPushAlarmListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // A null parameter means no report and no callback.
        if (null == mParam) {
            return null;
        }
        // The AlarmInfo arguments keep this order: camera code, alarm type, description, time;
        // swapping them would mislabel the alarm.
        return call(client -> {
            client.pushAlarmMessage(InfoManager.getUserSession(), new AlarmInfo(mParam.getCameraCode(),
                    mParam.getAlarmType(), mParam.getAlarmDesc(), mParam.getAlarmTime()));
            return null;
        });
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onPushAlarmResult(result.getError(), result.getErrorDesc());
        super.onPostExecute(result);
    }
}
