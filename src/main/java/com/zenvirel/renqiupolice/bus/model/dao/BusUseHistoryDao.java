/*
 * Declares the Room queries for the lines used: a live list, newest first, an insert that replaces
 * on conflict, a full clear and a trim.
 */
package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.bus.model.BusUseHistory;

import java.util.List;

/**
 * Room access to the lines used, newest first; clearOld keeps the newest 20.
 */
@Dao
public interface BusUseHistoryDao {

    @Query("SELECT * FROM BusUseHistory order by updateTime desc")
    LiveData<List<BusUseHistory>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BusUseHistory history);

    @Query("DELETE FROM BusUseHistory")
    void clear();

    /**
     * Example: with 23 rows of distinct names, the 3 oldest by updateTime are deleted; rows that
     * share a kept name stay too.
     */
    @Query("DELETE FROM BusUseHistory where name not in (SELECT name FROM BusUseHistory order by updateTime desc limit 20)")
    void clearOld();
}
