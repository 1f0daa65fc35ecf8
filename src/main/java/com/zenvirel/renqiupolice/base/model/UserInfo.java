package com.zenvirel.renqiupolice.base.model;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

/**
 * The signed-in user's profile, from the server and cached in Room (table UserInfo).
 */
@Entity(tableName = "UserInfo")
public class UserInfo {
    /**
     * Holds one row per userId.
     */
    @PrimaryKey
    public int userId;
    public String userName;
    public String name;
    public String nickName;
    public String phone;
    public String userAvatar;
    /** "1" male, "0" female. */
    public String gender;
    public String userSignature;
    public String email;
    public String birthday;
    public String residence;
    public String driverLicence;
    public String identification;
    public String token;
    public int points;
    /** Real-name authentication done. */
    public boolean authorized;
    public String roleIDCode;
    /** True when this came from the server now, false when read from the cache. */
    @Ignore
    public boolean online;
}
