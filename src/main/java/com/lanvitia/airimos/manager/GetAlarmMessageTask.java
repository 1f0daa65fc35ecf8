/*
 * Fetches the alarms of one type for the current session and hands the list, unconverted, to the
 * listener on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnGetAlarmListener;
import com.lanvitia.airimos.protocol.AlarmInfo;
import com.lanvitia.airimos.result.TaskResult;

import java.util.List;

/**
 * 获取告警的任务: lists the platform's alarms of one type.
 */
@SuppressWarnings("unchecked")
class GetAlarmMessageTask extends BaseTask {
    /**
     * The alarm type, passed unchanged to getAlarmMessage.
     */
    private int mType;
    private OnGetAlarmListener mListener;

    public GetAlarmMessageTask(int type, OnGetAlarmListener listener) {
        mType = type;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // With no parameter object there is no early return: every run that ends normally reaches
        // the listener, if one is set.
        return call(client -> client.getAlarmMessage(InfoManager.getUserSession(), mType));
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        // The unchecked cast relies on the platform call returning a list of AlarmInfo.
        mListener.onGetAlarmResult(result.getError(), result.getErrorDesc(),
                (List<AlarmInfo>) result.getResultObj());
        super.onPostExecute(result);
    }
}
