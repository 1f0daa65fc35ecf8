/*
 * Holds a response made of a count and a list of comment records, on top of whatever BaseResp
 * provides. Each DataBean is a flat record with getters and setters. Nothing here fills, sorts,
 * filters or checks the entries.
 */
package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

public class CommentInfo extends BaseResp {

    /**
     * Stored separately from data, so nothing keeps it equal to data.size(). It holds whatever
     * value was set, which can differ from the number of entries actually present.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object. It is null until setData has been called.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment record. Times appear twice: as long values (createTime, verifyTime) and as
     * preformatted label strings. Nothing here keeps each pair consistent, so setting one does not
     * update the other.
     */
    public static class DataBean {

        private int verifyUserID;
        private String commentUserName;
        private String verifyOpinion;
        private long verifyTime;
        private String createTimeLabel;
        private String content;
        /**
         * Five fields in this class are typed Object (deleteOpinion, solveCaseTitle,
         * deleteTimeLabel, deleteTime, deleteUserID) and accept a value of any type. Readers must
         * check for null and test the runtime type before casting.
         */
        private Object deleteOpinion;
        /**
         * validFlag and commentState are plain ints with no range check, so any int value is
         * accepted and stored.
         */
        private int validFlag;
        /**
         * likeNum starts at 0 and is only changed through its setter; nothing here increments it
         * or prevents negative values.
         */
        private int likeNum;
        private Object solveCaseTitle;
        private int commentState;
        private Object deleteTimeLabel;
        private String verifyTimeLabel;
        private long createTime;
        private Object deleteTime;
        private int commentID;
        private Object deleteUserID;
        private int solveCaseID;
        private int commentUserID;
        private String userAvatar;


        public int getVerifyUserID() {
            return verifyUserID;
        }

        public void setVerifyUserID(int verifyUserID) {
            this.verifyUserID = verifyUserID;
        }

        public String getVerifyOpinion() {
            return verifyOpinion;
        }

        public void setVerifyOpinion(String verifyOpinion) {
            this.verifyOpinion = verifyOpinion;
        }

        public int getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(int validFlag) {
            this.validFlag = validFlag;
        }

        public Object getDeleteTimeLabel() {
            return deleteTimeLabel;
        }

        public void setDeleteTimeLabel(Object deleteTimeLabel) {
            this.deleteTimeLabel = deleteTimeLabel;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public void setCommentUserName(String commentUserName) {
            this.commentUserName = commentUserName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public long getVerifyTime() {
            return verifyTime;
        }

        public void setVerifyTime(long verifyTime) {
            this.verifyTime = verifyTime;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Returns Object, so a caller that needs text must cast or call toString, and must handle
         * null first.
         */
        public Object getDeleteOpinion() {
            return deleteOpinion;
        }

        public void setDeleteOpinion(Object deleteOpinion) {
            this.deleteOpinion = deleteOpinion;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public Object getSolveCaseTitle() {
            return solveCaseTitle;
        }

        public void setSolveCaseTitle(Object solveCaseTitle) {
            this.solveCaseTitle = solveCaseTitle;
        }

        public int getCommentState() {
            return commentState;
        }

        public void setCommentState(int commentState) {
            this.commentState = commentState;
        }

        public String getVerifyTimeLabel() {
            return verifyTimeLabel;
        }

        public void setVerifyTimeLabel(String verifyTimeLabel) {
            this.verifyTimeLabel = verifyTimeLabel;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(Object deleteTime) {
            this.deleteTime = deleteTime;
        }

        /**
         * commentID is a primitive int, so a record whose ID was never set reads 0 rather than
         * null.
         */
        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public Object getDeleteUserID() {
            return deleteUserID;
        }

        public void setDeleteUserID(Object deleteUserID) {
            this.deleteUserID = deleteUserID;
        }

        public int getSolveCaseID() {
            return solveCaseID;
        }

        public void setSolveCaseID(int solveCaseID) {
            this.solveCaseID = solveCaseID;
        }

        public int getCommentUserID() {
            return commentUserID;
        }

        public void setCommentUserID(int commentUserID) {
            this.commentUserID = commentUserID;
        }
    }
}
