/*
 * Room data access for message sessions, with each query scoped by a user ID; Room builds the
 * implementation from these annotations.
 */
package com.zenvirel.renqiupolice.message.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenvirel.renqiupolice.message.model.MessageSession;

import java.util.List;

/**
 * Room access to a user's message sessions.
 */
@Dao
public interface MessageSessionDao {

    /**
     * Accepts several sessions in one call, and a session whose primary key is already stored
     * replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MessageSession... sessions);

    @Delete
    void delete(MessageSession session);

    @Update
    void update(MessageSession session);

    @Query("DELETE FROM MessageSession where userID = :userID")
    void clear(long userID);

    /**
     * Room re-runs this query and emits a new list each time the MessageSession table changes.
     */
    @Query("SELECT * FROM MessageSession where userID = :userID")
    LiveData<List<MessageSession>> getAll(long userID);
}
