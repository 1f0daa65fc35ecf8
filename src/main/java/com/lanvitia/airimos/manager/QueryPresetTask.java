/*
 * Fetches the presets of one camera for the current session and passes the list, as the platform
 * returned it, to the listener on the UI thread.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnQueryPresetListener;
import com.lanvitia.airimos.parameter.QueryPresetParam;
import com.lanvitia.airimos.protocol.PresetInfo;
import com.lanvitia.airimos.result.TaskResult;

import java.util.List;

/**
 * 查询预置位的任务: lists a camera's presets.
 */
@SuppressWarnings("unchecked")
class QueryPresetTask extends BaseTask {
    private QueryPresetParam mParam;
    private OnQueryPresetListener mListener;

    public QueryPresetTask(QueryPresetParam param, OnQueryPresetListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // A null parameter yields no query and no callback.
        if (null == mParam) {
            return null;
        }
        return call(client -> client.queryPreset(InfoManager.getUserSession(), mParam.getCameraCode()));
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        // The unchecked cast assumes the platform's call returned a list of PresetInfo; on failure
        // whatever call left in the result is passed along with the error code.
        mListener.queryPresetResult(result.getError(), result.getErrorDesc(),
                (List<PresetInfo>) result.getResultObj());
        super.onPostExecute(result);
    }
}
