/*
 * Shows one bus route with live arrivals for a chosen station. loadBusLineData fetches the route's
 * segments once and caches them; buildBuslineInfo then picks a direction, turns that segment's
 * stations into BusStationInfo rows and selects a station. While realTimeInfoLiveData has active
 * observers, refreshRealTimeInfoTask polls the arrivals for the selected station every 5 seconds
 * and marks the buses on the shared station list. Selecting a station, through init,
 * buildBuslineInfo or switchStation, also records a use-history entry off the main thread.
 */
package com.zenvirel.renqiupolice.bus.vm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.bus.model.BusLineInfo;
import com.zenvirel.renqiupolice.bus.model.BusStationInfo;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.model.dao.BusUseHistoryDao;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.RouteStationInfo;
import com.zenvirel.renqiupolice.bus.model.real.SegmentInfo;
import com.zenvirel.renqiupolice.bus.model.real.StationInfo;
import com.zenvirel.renqiupolice.bus.model.real.StationRealtimeInfo;
import com.zenvirel.renqiupolice.utils.DateUtil;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.room.RoomUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Request;

public class BusLineViewModel extends BusApiViewModel {

    /**
     * Set by init; the RouteID is used for every request, so init must run before loading or
     * polling.
     */
    public BaseRoute route;
    /**
     * May start null; buildBuslineInfo then picks the first station of the segment. The object is
     * changed in place when a station is matched or switched, so the instance passed to init sees
     * the new ID and name.
     */
    public BaseStation station;

    /**
     * The most recently built line; the poll task marks bus positions directly on its stations
     * list.
     */
    private BusLineInfo currentBusLineInfo;

    /**
     * The route's segments, cached after the first successful fetch so a later direction switch
     * rebuilds without a new request.
     */
    private RouteStationInfo routeStationInfo;
    /**
     * The segment currently shown; switchStation indexes its StationList, so it needs a built line
     * first.
     */
    private SegmentInfo currentSegment;

    private boolean switchDirectionEnable;
    /**
     * Index of the selected station in the current station list; -1 until a line is built, in
     * which case initStationsState marks no nearest bus.
     */
    private int selectedStationPosition = -1;

    /**
     * Keeps a second route fetch from starting while one is in flight; cleared in onAfter.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Starts the poll as soon as an observer becomes active and drops any pending poll when none
     * are left.
     */
    public MutableLiveData<StationRealtimeInfo> realTimeInfoLiveData = new MutableLiveData<StationRealtimeInfo>() {
        @Override
        protected void onActive() {
            handler.post(refreshRealTimeInfoTask);
        }

        @Override
        protected void onInactive() {
            handler.removeCallbacks(refreshRealTimeInfoTask);
        }
    };

    /** Counts the polls started, so only the latest one re-posts the next. */
    private int polls;

    /**
     * Holds one step of the arrival poll; it re-posts itself from onAfter while an observer is
     * active.
     */
    private Runnable refreshRealTimeInfoTask = new Runnable() {
        @Override
        public void run() {
            // With no station chosen yet there is nothing to ask for; buildBuslineInfo chooses one
            // and polls again.
            if (station == null) return;
            final int poll = ++polls;
            String stationID = station.StationID;
            routeStationRealTimeInfo(route.RouteID, stationID).build().execute(new ResponseCallback2<List<StationRealtimeInfo>>() {

                @Override
                public void onResponse(List<StationRealtimeInfo> list, int id) {
                    if (list == null || list.isEmpty()) return;
                    // Drops a response for a station that has since been switched away from.
                    if (!stationID.equals(station.StationID)) return;
                    ThreadM.io().execute(() -> {
                        StationRealtimeInfo info = list.get(0);
                        List<StationRealtimeInfo.RealTimeInfo> infos = info.RealtimeInfoList;

                        Map<String, StationRealtimeInfo.RealTimeInfo> stateMap = new HashMap<>(infos.size());
                        for (StationRealtimeInfo.RealTimeInfo realTimeInfo : infos) {
                            // Entries whose DepartureState is "2" are left out. The rest are keyed
                            // by their bracket-normalised station name so they match
                            // BusStationInfo.name.
                            if ("2".equals(realTimeInfo.DepartureState)) continue;
                            stateMap.put(clearStationName(realTimeInfo.ArriveStaName), realTimeInfo);
                        }
                        // Read once into a local so a rebuild on another thread during the loop
                        // can't swap the list halfway through. Before the list is built there are
                        // no stations to mark, and the arrivals are posted alone.
                        BusLineInfo busLineInfo = currentBusLineInfo;
                        List<BusStationInfo> stationInfos = busLineInfo == null ? new ArrayList<>() : busLineInfo.stations;
                        boolean preStationHasBus = false;
                        for (BusStationInfo stationInfo : stationInfos) {
                            // preHasBus carries the previous station's "left" flag. For example,
                            // with stations A, B, C and A reporting LeaveOrStop 1, A gets
                            // nextHasBus true and B gets preHasBus true. A station with
                            // LeaveOrStop 0 gets currentHasBus.
                            stationInfo.state.preHasBus = preStationHasBus;

                            StationRealtimeInfo.RealTimeInfo stateInfo = stateMap.get(stationInfo.name);
                            if (stateInfo == null) {
                                stationInfo.state.currentHasBus = false;
                                preStationHasBus = false;
                            } else {
                                preStationHasBus = stateInfo.LeaveOrStop == 1;
                                stationInfo.state.currentHasBus = stateInfo.LeaveOrStop == 0;
                            }
                            // a bus that has left this station is on its way to the next one
                            stationInfo.state.nextHasBus = preStationHasBus;
                        }
                        // Marks the bus nearest to the selected station before the new arrivals
                        // are posted.
                        initStationsState(stationInfos);
                        realTimeInfoLiveData.postValue(info);
                    });
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onAfter(int id) {
                    // Runs after both success and error, so polling continues every 5 seconds
                    // while an observer is active. A poll that a newer one overtook (switchStation,
                    // onActive) ends here, so only one chain runs.
                    if (poll == polls && realTimeInfoLiveData.hasActiveObservers()) {
                        handler.postDelayed(refreshRealTimeInfoTask, 5000);
                    }
                }
            });
        }

    };
    private final Handler handler = new Handler();
    private final BusUseHistoryDao busUseHistoryDao;

    public BusLineViewModel(@NonNull Application application) {
        super(application);
        busUseHistoryDao = RoomUtil.db().busUseHistoryDao();
    }

    public void init(BaseRoute route, BaseStation baseStation) {
        this.route = route;
        this.station = baseStation;
    }

    /**
     * Builds from the cached segments when they exist; otherwise fetches them first. A call made
     * while a fetch is running returns without calling the callback.
     */
    public void loadBusLineData(boolean switchDirection, @NonNull ResponseCallback2<BusLineInfo> callback) {
        if (routeStationInfo != null) {
            buildBuslineInfo(switchDirection, callback);
            return;
        }
        if (loading.get()) return;
        loading.set(true);

        routeStationInfo(route.RouteID).build().execute(new ResponseCallback2<List<RouteStationInfo>>() {

            @Override
            public void onBefore(Request request, int id) {
                callback.onBefore(request, id);
            }

            @Override
            public void onResponse(List<RouteStationInfo> list, int id) {
                // An empty result is reported to the caller as an error with no call or exception.
                if (list.isEmpty()) {
                    callback.onError(null, null, 0);
                    return;
                }
                routeStationInfo = list.get(0);
                if (routeStationInfo.SegmentList == null || routeStationInfo.SegmentList.isEmpty()) {
                    // Not kept, so the next call asks again instead of building from no segments.
                    routeStationInfo = null;
                    callback.onError(null, null, 0);
                    return;
                }
                // Segment names are normalised here because buildBuslineInfo compares the first
                // segment's name with the route's DestinationName. With two or more segments,
                // direction switching is enabled and the second segment's name is normalised too.
                SegmentInfo segment = routeStationInfo.SegmentList.get(0);
                segment.SegmentName = clearStationName(segment.SegmentName);
                if (routeStationInfo.SegmentList.size() > 1) {
                    switchDirectionEnable = true;
                    segment = routeStationInfo.SegmentList.get(1);
                }
                segment.SegmentName = clearStationName(segment.SegmentName);

                buildBuslineInfo(switchDirection, callback);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(call, e, 0);
            }

            @Override
            public void onAfter(int id) {
                // The loading flag is cleared only after the caller's onAfter, so a reload started
                // from that callback is still ignored.
                super.onAfter(id);
                callback.onAfter(id);
                loading.set(false);
            }
        });
    }

    /**
     * Chooses the direction. With one segment it is always used. Otherwise, if the first segment
     * is named like the route's destination, the first is the default and switchDirection picks
     * the second. If not, the second is the default and switchDirection picks the first.
     */
    private void buildBuslineInfo(boolean switchDirection, ResponseCallback2<BusLineInfo> callback) {
        RouteStationInfo routeStationInfo = this.routeStationInfo;
        SegmentInfo segment = routeStationInfo.SegmentList.get(0);
        if (routeStationInfo.SegmentList.size() > 1) {
            if (segment.SegmentName.equals(route.DestinationName)) {
                if (switchDirection) segment = routeStationInfo.SegmentList.get(1);
            } else {
                if (!switchDirection) segment = routeStationInfo.SegmentList.get(1);
            }
        }

        currentSegment = segment;

        try {
            List<BusStationInfo> stationInfos = new ArrayList<>(segment.StationList.size());
            StationInfo info = segment.StationList.get(0);
            int preRoadState = getRoadState(info);
            boolean findStationComplete = false;
            // With no station given, the first station is selected at position 0. Otherwise the
            // station is matched by name, and its ID is replaced by the ID this segment uses.
            if (station == null) {
                station = new BaseStation(info.StationID, info.StationName);
                findStationComplete = true;
                selectedStationPosition = 0;
            }
            int index = 0;
            for (StationInfo stationInfo : segment.StationList) {
                if (!findStationComplete && TextUtils.equals(station.StationName, stationInfo.StationName)) {
                    station.StationID = stationInfo.StationID;
                    findStationComplete = true;
                    selectedStationPosition = index;
                }
                BusStationInfo busStationInfo = new BusStationInfo(stationInfo.StationID,
                        clearStationName(stationInfo.StationName),
                        stationInfo.StationPostion.Longitude,
                        stationInfo.StationPostion.Latitude);
                // Each station gets the previous station's road state as preRoadState and its own
                // as nextRoadState. For stations A and B, A gets road(A) for both, and B gets
                // road(A) and road(B).
                busStationInfo.state.preRoadState = preRoadState;
                preRoadState = getRoadState(stationInfo);
                busStationInfo.state.nextRoadState = preRoadState;
                stationInfos.add(busStationInfo);
                index++;
            }
            if (!stationInfos.isEmpty()) {
                // No bus can be heading past the last station.
                stationInfos.get(stationInfos.size() - 1).state.nextHasBus = false;
            }

            currentBusLineInfo = new BusLineInfo(routeStationInfo.RouteID, routeStationInfo.RouteName,
                    clearStationName(stationInfos.get(0).name),
                    clearStationName(stationInfos.get(stationInfos.size() - 1).name),
                    DateUtil.time(segment.FirstTime), DateUtil.time(segment.LastTime),
                    segment.RoutePrice, stationInfos);

            callback.onResponse(currentBusLineInfo, 0);
            // Restarts polling at once so the new list gets arrivals for the selected station.
            refreshRealTimeInfoImmediately();

            addBusUseSearchHistory(new BusUseHistory(route.RouteID, route.RouteName,
                    currentBusLineInfo.origin, currentBusLineInfo.destination,
                    station.StationID, station.StationName));
        } catch (Exception e) {
            // Any exception while building, for example from get(0) on an empty station list, is
            // logged and reported as an error with no call or exception.
            LogUtils.e(e);
            callback.onError(null, null, 0);
        }
    }

    /**
     * Replaces full-width parentheses with ASCII ones so names from different responses compare
     * equal; null passes through.
     */
    public static String clearStationName(String name) {
        if (name == null) return null;
        return name.replace("（", "(").replace("）", ")");
    }

    /**
     * Maps the congestion degree of the station's first section to a road state, 0 if unknown.
     */
    private int getRoadState(StationInfo stationInfo) {
        // The congestion code is mapped in reverse: "1" gives 3 and "4" gives 0. Missing sections
        // or any other code give 0.
        if (stationInfo == null || stationInfo.StationSectionList == null || stationInfo.StationSectionList.isEmpty())
            return 0;
        switch (stationInfo.StationSectionList.get(0).DegreeOfCongestion) {
            case "1":
                return 3;
            case "2":
                return 2;
            case "3":
                return 1;
            case "4":
                return 0;
        }
        return 0;
    }

    /**
     * Walks backward from the last station and considers only stations at or before the selected
     * one, so the first hit is the nearest bus still approaching. A station with a stopped bus
     * gets nearestBus. A bus that left the previous station gives this station nearestBusPre and
     * the previous one nearestBusNext, and that previous station is skipped. All other flags are
     * cleared. For example, with station 5 selected and a bus stopped at 3, station 3 is marked.
     */
    private void initStationsState(List<BusStationInfo> list) {
        int searchedIndex = selectedStationPosition;
        int length = list.size();
        boolean findComplete = false;
        for (int i = length - 1; i >= 0; i--) {
            BusStationInfo.StationState state = list.get(i).state;
            if (!findComplete && i <= searchedIndex) {
                if (state.currentHasBus) {
                    state.nearestBus = true;
                    state.nearestBusPre = false;
                    state.nearestBusNext = false;
                    findComplete = true;
                } else if (state.preHasBus) {
                    state.nearestBus = false;
                    state.nearestBusPre = true;
                    state.nearestBusNext = false;
                    findComplete = true;
                    BusStationInfo.StationState previousState = list.get(i - 1).state;
                    previousState.nearestBus = false;
                    previousState.nearestBusPre = false;
                    previousState.nearestBusNext = true;
                    i--;
                } else {
                    state.nearestBus = false;
                    state.nearestBusPre = false;
                    state.nearestBusNext = false;
                }
            } else {
                state.nearestBus = false;
                state.nearestBusPre = false;
                state.nearestBusNext = false;
            }
        }
    }

    public boolean isSwitchDirectionEnable() {
        return switchDirectionEnable;
    }

    public int getSelectedStationPosition() {
        return selectedStationPosition;
    }

    /**
     * Position indexes both the current segment's StationList and the built station list, which
     * are in the same order.
     */
    public void switchStation(int position) {
        selectedStationPosition = position;

        StationInfo stationInfo = currentSegment.StationList.get(position);
        station.StationID = stationInfo.StationID;
        station.StationName = stationInfo.StationName;

        refreshRealTimeInfoImmediately();

        addBusUseSearchHistory(new BusUseHistory(route.RouteID, route.RouteName,
                currentBusLineInfo.origin, currentBusLineInfo.destination,
                station.StationID, station.StationName));
    }

    /**
     * Removing the pending delayed poll first keeps it from running a second poll alongside this
     * one.
     */
    private void refreshRealTimeInfoImmediately() {
        handler.removeCallbacks(refreshRealTimeInfoTask);
        handler.post(refreshRealTimeInfoTask);
    }

    public String getSelectedStationName() {
        return clearStationName(station.StationName);
    }

    public void addBusUseSearchHistory(@NonNull BusUseHistory busUseHistory) {
        // Stamps the entry and writes it on an IO thread. The insert and clearOld run in one
        // transaction, so either both are applied or neither.
        ThreadM.io().execute(() -> {
            busUseHistory.updateTime = new Date();
            RoomUtil.db().runInTransaction(() -> {
                busUseHistoryDao.insert(busUseHistory);
                busUseHistoryDao.clearOld();
            });
        });
    }

}
