/*
 * Holds a response that extends BaseResp and carries one record in data, with detention meeting,
 * applicant, lawyer, approval, deletion and reply fields. DataBean is a plain value holder: each
 * of its fields is private and reached only through a getter and setter pair, which store and
 * return the value unchanged. Times appear both as raw values and as separate label strings, and
 * several fields are typed Object, so readers must check before casting.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * Adds one DataBean record to whatever BaseResp carries; data is null until setData is called.
 */
public class DetentionDetailsInfo extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mutable holder for one record. With no equals or hashCode, two holders with equal fields are
     * still distinct to collections.
     */
    public static class DataBean {
        /**
         * applyContent and applyGender are Object, so readers must check for null and the runtime
         * type before casting.
         */
        private Object applyContent;
        private Object applyGender;
        private String applyIDCard;
        private String applyName;
        private String applyPhone;
        /**
         * applyType, approveState and validFlag are plain int codes that this class never
         * interprets; each reads 0 when never set.
         */
        private int applyType;
        private int applyUnitID;
        private String applyUnitName;
        /**
         * The three time values, appointmentDate, createTime and deleteTime, are longs kept apart
         * from their label strings, so updating one side leaves the other unchanged.
         */
        private long appointmentDate;
        private String appointmentDateLabel;
        private int approveState;
        private long createTime;
        private String createTimeLabel;
        /**
         * deleteTime is a long and reads 0 when absent, whereas deleteUserID is Object and reads
         * null.
         */
        private long deleteTime;
        private String deleteTimeLabel;
        private Object deleteUserID;
        /**
         * detentionMeetingID is a primitive int, so it reads 0, not null, when never set.
         */
        private int detentionMeetingID;
        private String lawFirm;
        private String lawyerCertificateNo;
        private String meetingIDCard;
        private String meetingName;
        /**
         * meetingRelationshipID is Object while meetingRelationshipName is a String, and the two
         * are not linked here.
         */
        private Object meetingRelationshipID;
        private String meetingRelationshipName;
        /**
         * The reply fields (content, time, label, user id and user name) are all typed Object,
         * unlike the long createTime.
         */
        private Object replyContent;
        private Object replyTime;
        private Object replyTimeLabel;
        private Object replyUserID;
        private Object replyUserName;
        /**
         * userID is an int here, while CensusInfo.DataBean keeps userID as a String, so code that
         * shares user ids across the two must convert.
         */
        private int userID;
        private int validFlag;

        public String getMeetingIDCard() {
            return meetingIDCard;
        }

        public void setMeetingIDCard(String meetingIDCard) {
            this.meetingIDCard = meetingIDCard;
        }

        public int getApplyType() {
            return applyType;
        }

        public void setApplyType(int applyType) {
            this.applyType = applyType;
        }

        public String getApplyIDCard() {
            return applyIDCard;
        }

        public void setApplyIDCard(String applyIDCard) {
            this.applyIDCard = applyIDCard;
        }

        public int getValidFlag() {
            return validFlag;
        }

        public void setValidFlag(int validFlag) {
            this.validFlag = validFlag;
        }

        public Object getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(Object replyUserName) {
            this.replyUserName = replyUserName;
        }

        public String getDeleteTimeLabel() {
            return deleteTimeLabel;
        }

        public void setDeleteTimeLabel(String deleteTimeLabel) {
            this.deleteTimeLabel = deleteTimeLabel;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public String getLawyerCertificateNo() {
            return lawyerCertificateNo;
        }

        public void setLawyerCertificateNo(String lawyerCertificateNo) {
            this.lawyerCertificateNo = lawyerCertificateNo;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public String getMeetingRelationshipName() {
            return meetingRelationshipName;
        }

        public void setMeetingRelationshipName(String meetingRelationshipName) {
            this.meetingRelationshipName = meetingRelationshipName;
        }

        public Object getReplyUserID() {
            return replyUserID;
        }

        public void setReplyUserID(Object replyUserID) {
            this.replyUserID = replyUserID;
        }

        /**
         * lawFirm and lawyerCertificateNo are plain Strings, stored without any format check.
         */
        public String getLawFirm() {
            return lawFirm;
        }

        public void setLawFirm(String lawFirm) {
            this.lawFirm = lawFirm;
        }

        public Object getApplyContent() {
            return applyContent;
        }

        public void setApplyContent(Object applyContent) {
            this.applyContent = applyContent;
        }

        public String getApplyUnitName() {
            return applyUnitName;
        }

        public void setApplyUnitName(String applyUnitName) {
            this.applyUnitName = applyUnitName;
        }

        public String getApplyPhone() {
            return applyPhone;
        }

        public void setApplyPhone(String applyPhone) {
            this.applyPhone = applyPhone;
        }

        public Object getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(Object replyContent) {
            this.replyContent = replyContent;
        }

        public String getApplyName() {
            return applyName;
        }

        public void setApplyName(String applyName) {
            this.applyName = applyName;
        }

        /**
         * Returns the raw approveState code, with no mapping to a label.
         */
        public int getApproveState() {
            return approveState;
        }

        public void setApproveState(int approveState) {
            this.approveState = approveState;
        }

        public String getAppointmentDateLabel() {
            return appointmentDateLabel;
        }

        public void setAppointmentDateLabel(String appointmentDateLabel) {
            this.appointmentDateLabel = appointmentDateLabel;
        }

        /**
         * Returns Object rather than a long like getCreateTime, so it cannot be used as a
         * timestamp without a type check.
         */
        public Object getReplyTime() {
            return replyTime;
        }

        public void setReplyTime(Object replyTime) {
            this.replyTime = replyTime;
        }

        public Object getReplyTimeLabel() {
            return replyTimeLabel;
        }

        public void setReplyTimeLabel(Object replyTimeLabel) {
            this.replyTimeLabel = replyTimeLabel;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns 0 when no deleteTime was set, since the field is a primitive long.
         */
        public long getDeleteTime() {
            return deleteTime;
        }

        public void setDeleteTime(long deleteTime) {
            this.deleteTime = deleteTime;
        }

        public Object getDeleteUserID() {
            return deleteUserID;
        }

        public void setDeleteUserID(Object deleteUserID) {
            this.deleteUserID = deleteUserID;
        }

        public Object getApplyGender() {
            return applyGender;
        }

        public void setApplyGender(Object applyGender) {
            this.applyGender = applyGender;
        }

        public Object getMeetingRelationshipID() {
            return meetingRelationshipID;
        }

        /**
         * Accepts any Object, including null.
         */
        public void setMeetingRelationshipID(Object meetingRelationshipID) {
            this.meetingRelationshipID = meetingRelationshipID;
        }

        public int getApplyUnitID() {
            return applyUnitID;
        }

        public void setApplyUnitID(int applyUnitID) {
            this.applyUnitID = applyUnitID;
        }

        public long getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(long appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        /**
         * Returns the meeting id, or 0 when it was never set.
         */
        public int getDetentionMeetingID() {
            return detentionMeetingID;
        }

        public void setDetentionMeetingID(int detentionMeetingID) {
            this.detentionMeetingID = detentionMeetingID;
        }
    }
}
