/*
 * Room entity for one search-history row, keyed by name plus type. The same name searched once as
 * a line and once as a station therefore gives two rows. extra is stored alongside, and updateTime
 * is set outside the constructor.
 */
package com.zenvirel.renqiupolice.bus.model;

import android.arch.persistence.room.Entity;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import java.util.Date;

@Entity(primaryKeys = {"name", "type"})
public class BusSearchHistory extends BaseBusInfo {

    public Date updateTime;
    public final String extra;

    public BusSearchHistory(String id, @NonNull String name, @IntRange(from = 0L, to = 1L) int type, String extra) {
        super(id, name, type);
        this.extra = extra;
    }

}
