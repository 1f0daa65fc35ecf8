/*
 * Declares Room queries over the RouteSearchHistory table. getAll streams the 20 most recently
 * updated rows, getOld skips those 20 and lists up to the next 100, getSimilar looks up a row by
 * its start and end addresses, and insert and delAll write and remove whole entities.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;

import java.util.List;

@Dao
public interface RouteSearchHistoryDao {

    @Query("SELECT * FROM RouteSearchHistory order by updateTime desc limit 0, 20")
    LiveData<List<RouteSearchHistory>> getAll();

    @Query("SELECT * FROM RouteSearchHistory where startAddress = :startAddress and endAddress = :endAddress")
    RouteSearchHistory getSimilar(String startAddress, String endAddress);

    @Query("SELECT * FROM RouteSearchHistory order by updateTime desc limit 20, 100")
    List<RouteSearchHistory> getOld();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RouteSearchHistory entity);

    @Delete
    void delAll(List<RouteSearchHistory> entities);

}
