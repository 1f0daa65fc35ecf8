/*
 * Queries one page of the platform's resources under an organisation, filtered by a keyword, and
 * converts each returned ResInfo into a ResourceInfo before the listener sees it. Both the query
 * and the conversion run on the background thread, so the UI thread receives only the finished
 * list.
 */
package com.lanvitia.airimos.manager;

import com.lanvitia.airimos.listener.OnQueryResourceListener;
import com.lanvitia.airimos.obj.ResourceInfo;
import com.lanvitia.airimos.parameter.QueryResourceParam;
import com.lanvitia.airimos.protocol.ResInfo;
import com.lanvitia.airimos.result.TaskResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询设备的任务: lists the platform's resources (cameras, ...) of one page.
 */
@SuppressWarnings("unchecked")
class QueryResourceTask extends BaseTask {
    private QueryResourceParam mParam;
    private OnQueryResourceListener mListener;

    public QueryResourceTask(QueryResourceParam param, OnQueryResourceListener listener) {
        mParam = param;
        mListener = listener;
    }

    @Override
    protected TaskResult doInBackground(Void... params) {
        // A null parameter means no query and no callback; the condition inside must be set too,
        // since its offset, limit and querySub are read during the call.
        if (null == mParam) {
            return null;
        }
        TaskResult result = call(client -> client.queryResource(InfoManager.getUserSession(),
                mParam.getOrgCode(), mParam.getKeyword(), mParam.getCondition().getOffset(),
                mParam.getCondition().getLimit(), mParam.getCondition().getQuerySub()));
        // Conversion runs only when the platform returned a list; an empty list becomes an empty
        // list.
        if (null != result.getResultObj()) {
            List<ResourceInfo> list = new ArrayList<>();
            // Entries keep their order, and code, name, type, subtype and online flag are taken
            // over field by field.
            for (ResInfo res : (List<ResInfo>) result.getResultObj()) {
                list.add(new ResourceInfo(res.getResCode(), res.getResName(), res.getResType(),
                        res.getResSubType(), res.getIsOnline()));
            }
            // Replacing the result object here is what lets onPostExecute cast it to a list of
            // ResourceInfo.
            result.setResultObj(list);
        }
        return result;
    }

    @Override
    protected void onPostExecute(TaskResult result) {
        if (null == result || null == mListener) {
            return;
        }
        mListener.onQueryResourceResult(result.getError(), result.getErrorDesc(),
                (List<ResourceInfo>) result.getResultObj());
        super.onPostExecute(result);
    }
}
