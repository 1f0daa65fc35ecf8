/*
 * Declares the Room queries for the saved search history: insert-or-replace, delete by entity, a
 * live list of the 20 newest rows by updateTime, an exact match on both address fields, and the
 * rows past the newest 20.
 */
package com.zenvirel.renqiupolice.map.locationsearch.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory;

import java.util.List;

@Dao
public interface SearchHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchHistory searchHistory);

    @Delete
    void delAll(SearchHistory... searchHistorys);

    @Query("SELECT * FROM SearchHistory order by updateTime desc limit 0, 20")
    LiveData<List<SearchHistory>> getAll();

    @Query("SELECT * FROM SearchHistory where address = :address and addressDetail = :addressDetail")
    SearchHistory getSimilar(String address, String addressDetail);

    /**
     * Offset 20, count 100: with 130 rows this returns the 21st to the 120th newest.
     */
    @Query("SELECT * FROM SearchHistory order by updateTime desc limit 20, 100")
    List<SearchHistory> getOld();
}
