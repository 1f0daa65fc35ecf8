package com.zenvirel.renqiupolice.bus.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;

import java.util.List;

/**
 * Room access to the local copy of all bus lines (table Route), searched by name.
 */
@Dao
public interface RouteDao {

    /**
     * Empties the local copy of the lines, which insert then refills.
     */
    @Query("DELETE FROM Route")
    void delAll();

    /**
     * The whole list goes in as one transaction, and a clash on a key replaces the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<BaseRoute> routes);

    /** Lines whose name matches the LIKE pattern. */
    @Query("SELECT * FROM Route where RouteName like :key")
    List<BaseRoute> queryByKey(String key);
}
