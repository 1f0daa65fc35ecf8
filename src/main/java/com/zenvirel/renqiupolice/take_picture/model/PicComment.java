/*
 * Holds one comment's writer id, name, avatar, text and time with plain getters and setters.
 * Nothing is checked, so a field the source leaves out stays null or 0.
 */
package com.zenvirel.renqiupolice.take_picture.model;

import java.util.Date;

/**
 * A comment on a photo, with its writer's name and avatar.
 */
public class PicComment {
    /**
     * The writer's numeric id, kept apart from the display name below.
     */
    private int userId;
    private String name;
    private String userAvatar;
    private String commentContent;
    private Date commentTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }
}
