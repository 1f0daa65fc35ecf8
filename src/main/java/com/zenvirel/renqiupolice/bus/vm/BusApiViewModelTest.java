/*
 * Builds the same bus-server requests as BusApiViewModel, but against BUS_TEST_SERVER_API.
 * checkUpdateRoute uses the same "sp_bus" timestamp key and the same Room route table. As a
 * result, a refresh done by either class restarts the one-day window for both, and each one
 * replaces the other's cached routes.
 */
package com.zenvirel.renqiupolice.bus.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.api.builder.OkHttpRequestBuilder;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.bus.BusEncryptHelper;
import com.zenvirel.renqiupolice.bus.model.dao.RouteDao;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class BusApiViewModelTest extends AndroidViewModel {
    private String busUrl = ApiConfig.BUS_TEST_SERVER_API;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long ROUTE_EXPIRE_DURATION = 86400000;//路线信息过期时间--一天


    public BusApiViewModelTest(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取所有路线
     */
    public OkHttpRequestBuilder queryAllRoute() {
        return BusEncryptHelper.busRequest(busUrl + "/allSubRoute");
    }

    /**
     * 路线信息过期时从服务器重新获取所有路线并写入本地数据库
     */
    public void checkUpdateRoute() {
        SharedPreferences spBus = MyApplication.globalApplication.getSharedPreferences("sp_bus", Context.MODE_PRIVATE);
        // Without a stored time the default 0 makes the age huge, so the first call always
        // downloads.
        long time = new Date().getTime() - spBus.getLong("route_update_time", 0);
        // A cache that is exactly one day old is still used. A refresh needs an age strictly above
        // the limit.
        if (time <= ROUTE_EXPIRE_DURATION) return;

        queryAllRoute().build().execute(new ResponseCallback2<JSONObject>() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // A null or empty body, like an empty RouteList after parsing, exits without
                // touching the table or the timestamp.
                if (response == null || response.isEmpty()) return;
                final List<BaseRoute> list = JSON.parseObject(response.getString("RouteList"), new TypeReference<List<BaseRoute>>() {
                }.getType());
                if (list == null || list.isEmpty()) return;

                // The Room work runs off the callback thread on the io pool. One transaction
                // covers both the delete and the insert, so a failure inside it rolls back to the
                // old rows.
                ThreadM.io().execute(() -> RoomUtil.db().runInTransaction(() -> {
                    RouteDao routeDao = RoomUtil.db().routeDao();
                    RoomUtil.db().routeDao().delAll();
                    routeDao.insert(list);

                    // The new time is stored only after the rows are inserted, so an interrupted
                    // refresh is repeated on the next call.
                    spBus.edit().putLong("route_update_time", new Date().getTime()).apply();
                }));
            }

            // Errors are dropped silently, and the stale timestamp makes the next call try again.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 获取坐标附近的站点
     *
     * @return 附近站点
     */
    public OkHttpRequestBuilder nearbyStations(double latitude, double longitude) {
        return BusEncryptHelper.busRequest(busUrl + "/queryNearbyStation")
                .addParams("latitude", String.valueOf(latitude))
                .addParams("longitude", String.valueOf(longitude))
                .addParams("range", String.valueOf(1000));
    }

    /**
     * 通过站名获取站点信息
     */
    public OkHttpRequestBuilder queryStationByName(String stationName) {
        return BusEncryptHelper.busRequest(busUrl + "/queryByStationName")
                .addParams("stationName", stationName);
    }

    /**
     * 通过站ID获取站点信息
     */
    public OkHttpRequestBuilder queryStationByID(String stationId) {
        return BusEncryptHelper.busRequest(busUrl + "/queryByStationID")
                .addParams("routeID", BusEncryptHelper.encryptCode("-1"))
                .addParams("stationID", BusEncryptHelper.encryptCode(stationId))
                .addParams("ismainsubCombine", "1");
    }

    /**
     * 获取线路站点
     */
    public OkHttpRequestBuilder routeStationInfo(String routeId) {
        return BusEncryptHelper.busRequest(busUrl + "/routeStatData")
                .addParams("routeID", BusEncryptHelper.encryptCode(routeId));
    }

    /**
     * 根据路线ID和站点ID获取站点详实信息，提供实时站点信息
     */
    public OkHttpRequestBuilder routeStationRealTimeInfo(String routeId, String stationId) {
        // Asks for full real-time station data. Both IDs are encrypted, and ismainsubCombine is
        // "1" as in queryStationByID.
        return BusEncryptHelper.busRequest(busUrl + "/queryByStationIDReturnAll")
                .addParams("routeID", BusEncryptHelper.encryptCode(routeId))
                .addParams("stationID", BusEncryptHelper.encryptCode(stationId))
                .addParams("ismainsubCombine", "1");
    }
}
