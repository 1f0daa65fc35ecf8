/*
 * Declares the Room data-access interface for UserInfo rows: one insert that replaces conflicting
 * rows, and one lookup by userId.
 */
package com.zenvirel.renqiupolice.base.model.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.zenvirel.renqiupolice.base.model.UserInfo;

@Dao
public interface UserInfoDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(UserInfo userInfo);

    /**
     * Returns a single object, so when no row matches the caller gets null.
     */
    @Query("SELECT * FROM UserInfo where userId = :userId")
    UserInfo get(int userId);
}
