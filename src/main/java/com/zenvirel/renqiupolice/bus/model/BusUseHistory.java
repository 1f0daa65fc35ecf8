/*
 * Room entity recording a used line with its start station, end station and the station where the
 * user was located. The key is the name alone, so there is one row per name whatever the type.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.support.annotation.NonNull;

import java.util.Date;

@Entity(primaryKeys = {"name"})
public class BusUseHistory extends BaseBusInfo {

    public Date updateTime;
    public final String startStation;
    public final String endStation;
    public final String locateStationID;
    public final String locateStationName;

    // Room builds rows through this constructor, since the other one is marked @Ignore; the type
    // is passed explicitly.
    public BusUseHistory(String id, @NonNull String name, int type, String startStation, String endStation, String locateStationID, String locateStationName) {
        super(id, name, type);
        this.startStation = startStation;
        this.endStation = endStation;
        this.locateStationID = locateStationID;
        this.locateStationName = locateStationName;
    }

    // Hidden from Room; a convenience constructor that fixes type to the line code 1.
    @Ignore
    public BusUseHistory(String id, @NonNull String name, String startStation, String endStation, String locateStationID, String locateStationName) {
        super(id, name, BusType.BUS_TYPE_LINE.type);
        this.startStation = startStation;
        this.endStation = endStation;
        this.locateStationID = locateStationID;
        this.locateStationName = locateStationName;
    }

}
