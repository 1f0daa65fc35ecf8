/*
 * Fetches department lists from the server by department type or by function id, and keeps each
 * successful result in memory for the life of the singleton. A cached list is delivered at once by
 * calling the caller's onBefore, onResponse and onAfter in that order with id 0. Otherwise the id
 * is posted to one of two endpoints and each network callback is relayed. Type and function
 * results live in separate caches, so the same number used as a type and as a function never
 * collide.
 */
package com.zenvirel.renqiupolice.utils;

import android.support.annotation.IntRange;
import android.util.SparseArray;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.home.model.Unit;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * Description: 部门获取单例
 */

public class UnitUtil {

    /**
     * Holder is loaded only on the first get call, so the class loader creates the instance lazily
     * and only once.
     */
    private static class Holder {
        private static UnitUtil instance = new UnitUtil();
    }

    public static UnitUtil get() {
        return Holder.instance;
    }

    private SparseArray<List<Unit>> unitOfFunction = new SparseArray<>();
    private SparseArray<List<Unit>> unitOfType = new SparseArray<>();

    private UnitUtil() {
    }

    /**
     * 根据类型获取部门
     *
     * @param type     部门类型 ID
     * @param callback .
     */
    public final void getUnitByType(@IntRange(from = 1, to = 6) int type, ResponseCallback2<List<Unit>> callback) {
        getUnit(type, true, callback);
    }

    /**
     * 根据功能获取部门列表
     *
     * @param function 功能 ID
     * @param callback .
     */
    public final void getUnitByFunction(@IntRange(from = 1, to = 7) int function, ResponseCallback2<List<Unit>> callback) {
        getUnit(function, false, callback);
    }

    private void getUnit(int unitOrFunctionID, boolean byType, ResponseCallback2<List<Unit>> callback) {
        if (callback == null) {
            return;
        }
        // The cache is chosen before the request, so the response is stored in the same cache that
        // missed.
        SparseArray<List<Unit>> array = byType ? unitOfType : unitOfFunction;
        List<Unit> units = array.get(unitOrFunctionID);
        if (units != null) {
            // onBefore gets a null request because none is sent, so callbacks must accept null
            // here.
            callback.onBefore(null, 0);
            callback.onResponse(units, 0);
            callback.onAfter(0);
            return;
        }
        OkHttpUtils.postString()
                .url(ApiConfig.SERVER_API + (byType ? "/app/getUnitListByType" : "/app/selectUnitListByFId"))
                .addParams(byType ? "unitTypeID" : "functionId", String.valueOf(unitOrFunctionID))
                .build()
                .execute(new CommonResponseCallback<Result<List<Unit>>>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        callback.onBefore(request, id);
                    }

                    @Override
                    public void onAfter(int id) {
                        callback.onAfter(id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Result<List<Unit>> response, int id) {
                        super.onResponse(response, id);
                        if (response.success()) {
                            // Only successful responses are cached. A failure reaches onError with
                            // the server message and a null call, and the next request fetches
                            // again.
                            array.put(unitOrFunctionID, response.data);
                            callback.onResponse(response.data, id);
                        } else {
                            callback.onError(null, new Exception(response.msg), id);
                        }
                    }
                });
    }
}
