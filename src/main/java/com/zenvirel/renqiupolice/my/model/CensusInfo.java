/*
 * Holds a response that extends BaseResp and carries one census record in data. DataBean is a
 * plain value holder: each of its fields is private and reached only through a getter and setter
 * pair, which store and return the value unchanged. The record covers the applicant's certificate,
 * unit, appointment, state and distribution details. Times appear both as raw values and as
 * separate label strings, and several fields are typed Object.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * Adds one DataBean record to whatever BaseResp carries; data stays null until setData is called.
 */
public class CensusInfo extends BaseResp {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given record as is, including null; getData then returns that same reference.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mutable holder for one record. With no equals or hashCode, two holders with the same values
     * are still different objects to collections.
     */
    public static class DataBean {
        /**
         * Fields typed Object accept any value, so code reading them must test for null and check
         * the runtime type before casting.
         */
        private Object applyCertificateNo;
        /**
         * int fields read 0 when never set, so an unset value looks the same as a real 0.
         */
        private int applyCertificateType;
        private int applyUnitID;
        private String applyUnitName;
        /**
         * appointmentDate and createTime are raw long values stored apart from their label
         * strings. Setting one does not update the other, so whoever fills the record must keep
         * both in step.
         */
        private long appointmentDate;
        private String appointmentDateLabel;
        private String appointmentTimeArea;
        private int censusID;
        /**
         * censusStateID and censusStateName are separate fields, and no link between them is kept
         * here.
         */
        private int censusStateID;
        private String censusStateName;
        private long createTime;
        private String createTimeLabel;
        private int distFlag;
        /**
         * Unlike createTime, distTime and distTimeLabel are Object, so any numeric or string use
         * needs a type check first.
         */
        private Object distTime;
        private Object distTimeLabel;
        private Object distUserID;
        private Object distUserName;
        private Object idCode;
        private Object processUnitID;
        private Object processUnitName;
        private String userCertificateNo;
        private int userCertificateTypeID;
        private String userCertificateTypeName;
        /**
         * userID is a String here, while DetentionDetailsInfo.DataBean holds userID as an int.
         */
        private String userID;
        private String userName;
        private String userPhone;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getCensusID() {
            return censusID;
        }

        public void setCensusID(int censusID) {
            this.censusID = censusID;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public int getApplyCertificateType() {
            return applyCertificateType;
        }

        public void setApplyCertificateType(int applyCertificateType) {
            this.applyCertificateType = applyCertificateType;
        }

        /**
         * Returns distFlag exactly as stored; this class attaches no meaning to its values.
         */
        public int getDistFlag() {
            return distFlag;
        }

        public void setDistFlag(int distFlag) {
            this.distFlag = distFlag;
        }

        public String getApplyUnitName() {
            return applyUnitName;
        }

        public void setApplyUnitName(String applyUnitName) {
            this.applyUnitName = applyUnitName;
        }

        public Object getDistUserName() {
            return distUserName;
        }

        public void setDistUserName(Object distUserName) {
            this.distUserName = distUserName;
        }

        public String getUserCertificateTypeName() {
            return userCertificateTypeName;
        }

        public void setUserCertificateTypeName(String userCertificateTypeName) {
            this.userCertificateTypeName = userCertificateTypeName;
        }

        public String getUserCertificateNo() {
            return userCertificateNo;
        }

        public void setUserCertificateNo(String userCertificateNo) {
            this.userCertificateNo = userCertificateNo;
        }

        public Object getProcessUnitName() {
            return processUnitName;
        }

        public void setProcessUnitName(Object processUnitName) {
            this.processUnitName = processUnitName;
        }

        public String getAppointmentDateLabel() {
            return appointmentDateLabel;
        }

        public void setAppointmentDateLabel(String appointmentDateLabel) {
            this.appointmentDateLabel = appointmentDateLabel;
        }

        public String getCensusStateName() {
            return censusStateName;
        }

        public void setCensusStateName(String censusStateName) {
            this.censusStateName = censusStateName;
        }

        public Object getIdCode() {
            return idCode;
        }

        public void setIdCode(Object idCode) {
            this.idCode = idCode;
        }

        public Object getDistUserID() {
            return distUserID;
        }

        public void setDistUserID(Object distUserID) {
            this.distUserID = distUserID;
        }

        public Object getApplyCertificateNo() {
            return applyCertificateNo;
        }

        public void setApplyCertificateNo(Object applyCertificateNo) {
            this.applyCertificateNo = applyCertificateNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getCensusStateID() {
            return censusStateID;
        }

        public void setCensusStateID(int censusStateID) {
            this.censusStateID = censusStateID;
        }

        /**
         * appointmentTimeArea is a String kept apart from appointmentDate, so a full appointment
         * needs both getters.
         */
        public String getAppointmentTimeArea() {
            return appointmentTimeArea;
        }

        public void setAppointmentTimeArea(String appointmentTimeArea) {
            this.appointmentTimeArea = appointmentTimeArea;
        }

        public Object getProcessUnitID() {
            return processUnitID;
        }

        public void setProcessUnitID(Object processUnitID) {
            this.processUnitID = processUnitID;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public Object getDistTime() {
            return distTime;
        }

        public void setDistTime(Object distTime) {
            this.distTime = distTime;
        }

        public int getUserCertificateTypeID() {
            return userCertificateTypeID;
        }

        public void setUserCertificateTypeID(int userCertificateTypeID) {
            this.userCertificateTypeID = userCertificateTypeID;
        }

        public int getApplyUnitID() {
            return applyUnitID;
        }

        public void setApplyUnitID(int applyUnitID) {
            this.applyUnitID = applyUnitID;
        }

        /**
         * Returns the raw long; formatting for display is left to appointmentDateLabel or the
         * caller.
         */
        public long getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(long appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public Object getDistTimeLabel() {
            return distTimeLabel;
        }

        public void setDistTimeLabel(Object distTimeLabel) {
            this.distTimeLabel = distTimeLabel;
        }
    }
}
