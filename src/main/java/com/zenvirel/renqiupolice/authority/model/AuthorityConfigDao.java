/*
 * Room access to the cached authority levels: read every row, insert a list that replaces rows
 * with the same key, and delete every row.
 */
package com.zenvirel.renqiupolice.authority.model;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

/**
 * Room cache of the authority levels last received from the server.
 */
@Dao
public interface AuthorityConfigDao {

    @Query("SELECT * FROM AuthorityConfig")
    List<AuthorityConfig> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AuthorityConfig> configs);

    @Query("DELETE FROM AuthorityConfig")
    void clear();
}
