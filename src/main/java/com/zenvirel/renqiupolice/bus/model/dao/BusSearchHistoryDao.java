/*
 * Declares the Room queries for bus search history: a live list, newest first, an insert that
 * replaces on conflict, a full delete and one trim query for each type.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.bus.model.BusSearchHistory;

import java.util.List;

/**
 * Room access to the bus search history, newest first; the newest 20 stations (type 0) and 20
 * lines (type 1) are kept.
 */
@Dao
public interface BusSearchHistoryDao {

    @Query("SELECT * FROM BusSearchHistory order by updateTime desc")
    LiveData<List<BusSearchHistory>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BusSearchHistory history);

    /**
     * Keeps the station rows whose name is among the names of the 20 newest station rows; a kept
     * name keeps all its rows, and line rows are not touched.
     */
    @Query("DELETE FROM BusSearchHistory where type = 0 and name not in (SELECT name FROM BusSearchHistory where type = 0 order by updateTime desc limit 20)")
    void delOldStationHistory();

    @Query("DELETE FROM BusSearchHistory where type = 1 and name not in (SELECT name FROM BusSearchHistory where type = 1 order by updateTime desc limit 20)")
    void delOldLineHistory();

    @Query("DELETE FROM BusSearchHistory")
    void delAll();
}
