/*
 * Keeps the start/end route search history on top of the location-search view model. New searches
 * take over the id of a similar stored entry before insert, then stale entries are removed. All
 * writes run on an IO thread.
 */
package com.zenvirel.renqiupolice.bus.vm;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;
import com.zenvirel.renqiupolice.bus.model.dao.RouteSearchHistoryDao;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.map.locationsearch.vm.SpecialLocationViewModel;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.Date;
import java.util.List;

public class RouteViewModel extends SpecialLocationViewModel {

    private RouteSearchHistoryDao dao;

    public RouteViewModel(@NonNull Application application) {
        super(application);
        dao = RoomUtil.db().routeSearchHistoryDao();
    }

    public LiveData<List<RouteSearchHistory>> getRouteSearchHistoryLiveData() {
        // Each call returns a new LiveData from the DAO, so callers should keep the one they
        // observe.
        return dao.getAll();
    }

    public void addRouteSearchHistory(Geo start, Geo end) {
        ThreadM.io().execute(() -> {
            final RouteSearchHistory routeSearchHistory = new RouteSearchHistory(
                    start.latitude, start.longitude, start.addressDetail, start.isMyLocation,
                    end.latitude, end.longitude, end.addressDetail, end.isMyLocation);

            // A stored entry with the same start and end address detail is looked up. Its id is
            // copied over, so the new record carries that row's key.
            RouteSearchHistory similarHistory = dao.getSimilar(start.addressDetail, end.addressDetail);

            if (similarHistory != null) {
                routeSearchHistory.id = similarHistory.id;
            }
            routeSearchHistory.updateTime = new Date();
            dao.insert(routeSearchHistory);
            // Old entries are fetched after the insert and deleted only when there are some.
            List<RouteSearchHistory> oldRouteSearchHistory = dao.getOld();
            if (!oldRouteSearchHistory.isEmpty()) {
                dao.delAll(oldRouteSearchHistory);
            }
        });
    }

    public void updateRouteSearchHistory(RouteSearchHistory history) {
        ThreadM.io().execute(() -> {
            // Refreshing the timestamp and inserting again records a reused history entry as the
            // latest one.
            history.updateTime = new Date();
            dao.insert(history);
        });
    }

    public void delAllRouteSearchHistory(List<RouteSearchHistory> list) {
        ThreadM.io().execute(() -> dao.delAll(list));
    }

}
