/*
 * Carries one entry-exit appointment record of sixteen fields (three ints and thirteen strings)
 * and lets Android pass it between components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Those two sequences are the only link between writer and reader, so any change to
 * one must be made to the other. Getters and setters expose each field directly, with no checks.
 */
package com.zenvirel.renqiupolice.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EnterExitAppointmentResult implements Parcelable {

    private String appointmentDateLabel;
    private int entryexitID;
    private String idCode;
    private String userPhone;
    private int stateId;
    private String userName;
    private String processOpinion;
    private int applyCertificateType;
    private String applyCertificateCode;
    private String appointmentTimeArea;
    private String stateName;
    private String processUserName;
    private String applyUnitName;
    private String applyTime;
    private String userCertificateTypeName;
    private String userCertificateNo;


    /**
     * Leaves the ints at 0 and the strings null. It is declared explicitly because declaring the
     * Parcel constructor removes the implicit default constructor.
     */
    public EnterExitAppointmentResult() {
    }

    /**
     * Reads values by position, because a Parcel stores no field names, so this sequence must
     * mirror writeToParcel one for one. If a new string were written after idCode but not read
     * here, userPhone would take that new value, and stateId would then read userPhone's data as
     * an int.
     */
    protected EnterExitAppointmentResult(Parcel in) {
        appointmentDateLabel = in.readString();
        entryexitID = in.readInt();
        idCode = in.readString();
        userPhone = in.readString();
        stateId = in.readInt();
        userName = in.readString();
        processOpinion = in.readString();
        applyCertificateType = in.readInt();
        applyCertificateCode = in.readString();
        appointmentTimeArea = in.readString();
        stateName = in.readString();
        processUserName = in.readString();
        applyUnitName = in.readString();
        applyTime = in.readString();
        userCertificateTypeName = in.readString();
        userCertificateNo = in.readString();
    }

    /**
     * Android finds a Parcelable's creator through a public static final field named exactly
     * CREATOR. Renaming this field, or removing static from it, makes unparceling fail at runtime.
     */
    public static final Creator<EnterExitAppointmentResult> CREATOR = new Creator<EnterExitAppointmentResult>() {
        @Override
        public EnterExitAppointmentResult createFromParcel(Parcel in) {
            return new EnterExitAppointmentResult(in);
        }

        @Override
        public EnterExitAppointmentResult[] newArray(int size) {
            return new EnterExitAppointmentResult[size];
        }
    };

    public String getAppointmentDateLabel() {
        return appointmentDateLabel;
    }

    public void setAppointmentDateLabel(String appointmentDateLabel) {
        this.appointmentDateLabel = appointmentDateLabel;
    }

    public int getEntryexitID() {
        return entryexitID;
    }

    public void setEntryexitID(int entryexitID) {
        this.entryexitID = entryexitID;
    }

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProcessOpinion() {
        return processOpinion;
    }

    public void setProcessOpinion(String processOpinion) {
        this.processOpinion = processOpinion;
    }

    public int getApplyCertificateType() {
        return applyCertificateType;
    }

    public void setApplyCertificateType(int applyCertificateType) {
        this.applyCertificateType = applyCertificateType;
    }

    public String getApplyCertificateCode() {
        return applyCertificateCode;
    }

    public void setApplyCertificateCode(String applyCertificateCode) {
        this.applyCertificateCode = applyCertificateCode;
    }

    public String getAppointmentTimeArea() {
        return appointmentTimeArea;
    }

    public void setAppointmentTimeArea(String appointmentTimeArea) {
        this.appointmentTimeArea = appointmentTimeArea;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getProcessUserName() {
        return processUserName;
    }

    public void setProcessUserName(String processUserName) {
        this.processUserName = processUserName;
    }

    public String getApplyUnitName() {
        return applyUnitName;
    }

    public void setApplyUnitName(String applyUnitName) {
        this.applyUnitName = applyUnitName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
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

    /**
     * Returns 0 because no field holds a file descriptor, and that is the only case the
     * CONTENTS_FILE_DESCRIPTOR bit signals.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appointmentDateLabel);
        dest.writeInt(entryexitID);
        dest.writeString(idCode);
        dest.writeString(userPhone);
        dest.writeInt(stateId);
        dest.writeString(userName);
        dest.writeString(processOpinion);
        dest.writeInt(applyCertificateType);
        dest.writeString(applyCertificateCode);
        dest.writeString(appointmentTimeArea);
        dest.writeString(stateName);
        dest.writeString(processUserName);
        dest.writeString(applyUnitName);
        // applyTime is a String rather than a numeric timestamp, so it is written with writeString
        // and reaches the reader exactly as set.
        dest.writeString(applyTime);
        dest.writeString(userCertificateTypeName);
        dest.writeString(userCertificateNo);
    }
}
