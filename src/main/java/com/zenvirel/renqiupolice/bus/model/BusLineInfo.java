/*
 * Describes a bus line: its two terminals, service times, price and an ordered list of stations.
 * BusLineRoadOverlay treats the first station as the start and the last as the end. One
 * constructor carries full details with stations; the other carries a summary with latestStations
 * and nextStations and no stations. A Parcel round trip keeps the base fields and the five
 * strings, returns an empty station list, and leaves latestStations and nextStations null.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BusLineInfo extends BaseBusInfo {

    public final String origin, destination;
    public final String startTime, endTime;
    public final String price;
    @NonNull
    public final List<BusStationInfo> stations;

    // 不写入Parcel
    public String latestStations;
    public String nextStations;

    /**
     * The stations list is stored by reference.
     */
    public BusLineInfo(String id, @NonNull String name, String origin, String destination, String startTime, String endTime,
                       String price, @NonNull List<BusStationInfo> stations) {
        super(id, name, BusType.BUS_TYPE_LINE.type);
        this.origin = origin;
        this.destination = destination;
        this.startTime = startTime;
        this.endTime = endTime;
        this.price = price;
        this.stations = stations;
    }

    /**
     * stations is an immutable empty list here, so a line built this way cannot be drawn by
     * BusLineRoadOverlay, which reads stations.get(0).
     */
    public BusLineInfo(String id, @NonNull String name, String origin, String destination, String latestStations, String nextStations) {
        super(id, name, BusType.BUS_TYPE_LINE.type);
        this.origin = origin;
        this.destination = destination;
        this.startTime = null;
        this.endTime = null;
        this.price = null;
        this.stations = Collections.emptyList();
        this.latestStations = latestStations;
        this.nextStations = nextStations;
    }

    /**
     * stations is never written to the Parcel, so it is rebuilt as an empty ArrayList.
     */
    private BusLineInfo(Parcel in) {
        super(in);
        origin = in.readString();
        destination = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        price = in.readString();
        stations = new ArrayList<>();
    }

    public static final Parcelable.Creator<BusLineInfo> CREATOR = new Parcelable.Creator<BusLineInfo>() {
        @Override
        public BusLineInfo createFromParcel(Parcel in) {
            return new BusLineInfo(in);
        }

        @Override
        public BusLineInfo[] newArray(int size) {
            return new BusLineInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(price);
    }
}
