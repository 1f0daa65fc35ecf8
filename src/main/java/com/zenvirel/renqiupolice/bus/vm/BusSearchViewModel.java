/*
 * Searches bus lines and stations and keeps the search history. searchBus collects local route
 * matches, then adds station matches from a remote query, and posts the combined list to
 * busInfoLiveData. History writes stamp the entry and prune old station and line entries in one
 * transaction on an IO thread.
 */
package com.zenvirel.renqiupolice.bus.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.BusSearchHistory;
import com.zenvirel.renqiupolice.bus.model.dao.BusSearchHistoryDao;
import com.zenvirel.renqiupolice.bus.model.dao.RouteDao;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

public class BusSearchViewModel extends BusApiViewModel {

    public final MutableLiveData<List<BaseBusInfo>> busInfoLiveData = new MutableLiveData<>();
    private final BusSearchHistoryDao dao;
    public final LiveData<List<BusSearchHistory>> busSearchHistory;
    private final RouteDao routeDao;

    public BusSearchViewModel(@NonNull Application application) {
        super(application);
        dao = RoomUtil.db().busSearchHistoryDao();
        busSearchHistory = dao.getAll();
        routeDao = RoomUtil.db().routeDao();
    }

    public void addSearchHistory(BaseBusInfo busInfo) {
        ThreadM.io().execute(() -> {
            BusSearchHistory history;
            // An item that is already a history entry is reused as it is, keeping its other
            // fields. Any other item is copied into a new entry whose last field is null.
            if (busInfo instanceof BusSearchHistory) {
                history = (BusSearchHistory) busInfo;
            } else {
                history = new BusSearchHistory(busInfo.id, busInfo.name, busInfo.type, null);
            }
            history.updateTime = new Date();
            // Inserting and pruning old entries happen together or not at all.
            RoomUtil.db().runInTransaction(() -> {
                dao.insert(history);
                dao.delOldStationHistory();
                dao.delOldLineHistory();
            });
        });
    }

    public void delAllSearchHistory() {
        ThreadM.io().execute(() -> dao.delAll());
    }

    /**
     * Results are gathered in one list that is posted once the station request finishes. Route
     * matches therefore come first, then stations.
     */
    public void searchBus(String text) {
        List<BaseBusInfo> resultList = new ArrayList<>();
        ThreadM.io().execute(() -> {
            // Wrapping the text in % makes the route query match names that contain it anywhere.
            List<BaseRoute> routes = routeDao.queryByKey("%" + text + "%");
            for (BaseRoute route : routes) {
                resultList.add(new BaseBusInfo(route.RouteID, route.RouteName, BaseBusInfo.BusType.BUS_TYPE_LINE.type));
            }
            queryStationByName(text).build().execute(new ResponseCallback2<List<BaseStation>>() {
                @Override
                public void onResponse(List<BaseStation> list, int id) {
                    if (list == null || list.isEmpty()) return;

                    // Keeps only the first station for each name, so stations that share a name,
                    // for example the stops on opposite sides of a road, appear once.
                    Set<String> set = new HashSet<>();
                    for (BaseStation baseStation : list) {
                        if (set.contains(baseStation.StationName)) continue;
                        set.add(baseStation.StationName);
                        resultList.add(new BaseBusInfo(baseStation.StationID, baseStation.StationName, BaseBusInfo.BusType.BUS_TYPE_STATION.type));
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onAfter(int id) {
                    // Posted after success and error alike, so route matches still show if the
                    // station query fails or returns nothing.
                    busInfoLiveData.postValue(resultList);
                }
            });
        });
    }

    public void clearSearch() {
        // Uses setValue, so this must run on the main thread, unlike searchBus, which posts.
        busInfoLiveData.setValue(Collections.emptyList());
    }
}
