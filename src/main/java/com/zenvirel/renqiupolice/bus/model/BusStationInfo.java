/*
 * A station on a line with map coordinates and a mutable StationState that describes the buses and
 * road conditions around it.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.support.annotation.NonNull;

public class BusStationInfo extends BaseBusInfo {

    public final double coordX, coordY;

    public final StationState state = new StationState();
    public static class StationState {
        public boolean preHasBus, nextHasBus, currentHasBus;
        /**
         * BusLineRoadOverlay reads preRoadState as the traffic on the segment leading into this
         * station: 1 is slow, 2 very slow, 3 congestion, and any other value smooth.
         */
        public int preRoadState, nextRoadState;
        // 这辆公交车是不是最近的公交车
        public boolean nearestBus;
        // 那最近的公交车的前一站是我吗
        public boolean nearestBusPre;
        // 那最近的公交车的后一站是我吗
        public boolean nearestBusNext;
    }

    public BusStationInfo(String id, @NonNull String name, double coordX, double coordY) {
        super(id, name, BusType.BUS_TYPE_STATION.type);
        this.coordX = coordX;
        this.coordY = coordY;
    }

}
