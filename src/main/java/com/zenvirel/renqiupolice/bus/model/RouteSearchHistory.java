/*
 * Room entity for one route search. Each end of the route stores a latitude, a longitude, an
 * address text and a flag saying whether that point was the user's own position. updateTime is set
 * outside the constructor.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

@Entity
public class RouteSearchHistory {

    /**
     * A boxed Long left null on a new object lets Room generate the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;

    public final double startLat;
    public final double startLng;
    public final String startAddress;
    public final boolean startMyPos;
    public final double endLat;
    public final double endLng;
    public final String endAddress;
    public final boolean endMyPos;

    public Date updateTime;

    public RouteSearchHistory(double startLat, double startLng, String startAddress, boolean startMyPos, double endLat, double endLng, String endAddress, boolean endMyPos) {
        this.startLat = startLat;
        this.startLng = startLng;
        this.startAddress = startAddress;
        this.startMyPos = startMyPos;
        this.endLat = endLat;
        this.endLng = endLng;
        this.endAddress = endAddress;
        this.endMyPos = endMyPos;
    }

}
