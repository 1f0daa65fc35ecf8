/*
 * Asks the platform for one camera's recordings between a begin and an end time and hands the list
 * to the listener on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnQueryReplayListener;
import com.lanvitia.airimos.parameter.QueryReplayParam;
import com.lanvitia.airimos.protocol.VideoRecordInfo;
import com.lanvitia.airimos.result.TaskResult;

import java.util.List;

/**
 * 查询录像的任务: lists a camera's recordings that overlap a time span.
 */
@SuppressWarnings("unchecked")
class QueryReplayTask extends BaseTask {
    private QueryReplayParam mParam;
    private OnQueryReplayListener mListener;

    public QueryReplayTask(QueryReplayParam param, OnQueryReplayListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // Nothing is queried and no callback is made when the parameter is null.
        if (null == mParam) {
            return null;
        }
        // The begin and end times go as strings, so neither their format nor their order is
        // checked here.
        return call(client -> client.queryReplay(InfoManager.getUserSession(), mParam.getCameraCode(),
                mParam.getBeginTime(), mParam.getEndTime()));
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        // The list is passed through without conversion, unlike the resource query.
        mListener.onQueryReplayResult(result.getError(), result.getErrorDesc(),
                (List<VideoRecordInfo>) result.getResultObj());
        super.onPostExecute(result);
    }
}
