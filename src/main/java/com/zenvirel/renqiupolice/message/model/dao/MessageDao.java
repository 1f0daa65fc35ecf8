/*
 * Every query filters by both userId and session code, so sessions of different users never mix.
 */
package com.zenvirel.renqiupolice.message.model.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.message.model.Message;

import java.util.List;

/**
 * Room access to the messages of a user's sessions, newest first, 10 a page.
 */
@Dao
public interface MessageDao {

    /**
     * Runs on the calling thread and returns one row or null; among equal createTime values the
     * higher id wins.
     */
    @Query("SELECT * FROM Message where userId = :userId and sessionIdCode = :idCode order by createTime desc, id desc limit 1")
    Message getLatestSync(long userId, String idCode);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Message message);

    @Query("DELETE FROM Message where userId = :userId and sessionIdCode = :idCode")
    void delAll(long userId, String idCode);

    /**
     * Pages start at 1: page 1 skips 0 rows, and page 3 skips 20 and returns rows 21 to 30.
     */
    @Query("SELECT * FROM Message where userId = :userId and sessionIdCode = :idCode order by createTime desc, id desc limit 10 offset (:page - 1) * 10")
    LiveData<List<Message>> getAllByPage(long userId, String idCode, int page);
}
