/*
 * Holds one message as a plain object; Room keys each row by the triple of id, userId and
 * sessionIdCode, so the same id may appear once per user and session.
 */
package com.zenvirel.renqiupolice.message.model;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import java.util.Date;

/**
 * One message of a session, as the server sends it and as Room keeps it per user.
 */
@Entity(primaryKeys = {"id", "userId", "sessionIdCode"})
public class Message {
    // Part of the composite key; inserting a message whose id, userId and sessionIdCode all match
    // an existing row replaces that row.
    private long id;
    private long userId;
    // Room needs key columns to be non-null, so this starts as an empty string instead of null.
    @NonNull
    private String sessionIdCode = "";
    private String title;
    private String picturePath;
    private String pagePath;
    private String summary;
    private String content;
    private int pictureFlag;
    // Stored as a Long timestamp through Converters, and null stays null; queries order by this
    // field, newest first, and break ties by id.
    private Date createTime;
    private int simpleFlag;
    private String linkParam;
    private int linkFlag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @NonNull
    public String getSessionIdCode() {
        return sessionIdCode;
    }

    public void setSessionIdCode(@NonNull String sessionIdCode) {
        this.sessionIdCode = sessionIdCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPictureFlag() {
        return pictureFlag;
    }

    public void setPictureFlag(int pictureFlag) {
        this.pictureFlag = pictureFlag;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public int getSimpleFlag() {
        return simpleFlag;
    }

    public void setSimpleFlag(int simpleFlag) {
        this.simpleFlag = simpleFlag;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public void setLinkParam(String linkParam) {
        this.linkParam = linkParam;
    }

    public int getLinkFlag() {
        return linkFlag;
    }

    public void setLinkFlag(int linkFlag) {
        this.linkFlag = linkFlag;
    }
}
