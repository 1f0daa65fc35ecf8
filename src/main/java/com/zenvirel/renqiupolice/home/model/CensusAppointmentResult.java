/*
 * Carries one appointment record between Android components by implementing Parcelable.
 * writeToParcel flattens the sixteen fields into a Parcel in a fixed sequence. The protected
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The getters
 * and setters expose each field directly. A no-argument constructor also exists, so an instance
 * can be filled field by field instead of from a Parcel.
 */
package com.zenvirel.renqiupolice.home.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CensusAppointmentResult implements Parcelable {

    private String appointmentDateLabel;
    private int censusID;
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
     * Android looks up this public static field by name when unparceling, so it must keep its name
     * and stay static. createFromParcel delegates to the Parcel constructor. newArray returns an
     * array of the requested length whose slots are all null.
     */
    public static final Creator<CensusAppointmentResult> CREATOR = new Creator<CensusAppointmentResult>() {
        @Override
        public CensusAppointmentResult createFromParcel(Parcel in) {
            return new CensusAppointmentResult(in);
        }

        @Override
        public CensusAppointmentResult[] newArray(int size) {
            return new CensusAppointmentResult[size];
        }
    };

    /**
     * Leaves the three int fields at 0 and the thirteen string fields null until setters run.
     */
    public CensusAppointmentResult() {

    }

    /**
     * The read order must match writeToParcel exactly, because a Parcel stores no field names.
     * Reading an int where a string was written, or swapping two reads, silently misaligns every
     * later field. For example, if censusID were read before appointmentDateLabel, the ID and all
     * sixteen values after it would come back wrong.
     */
    protected CensusAppointmentResult(Parcel in) {
        appointmentDateLabel = in.readString();
        censusID = in.readInt();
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

    @Override
    public int describeContents() {
        // Zero declares that the flattened contents hold no file descriptors. That holds here,
        // since only ints and strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added to the class must be written here and read in the Parcel constructor at
        // the same position. writeString accepts null and readString returns it as null again, so
        // unset strings survive the round trip.
        dest.writeString(appointmentDateLabel);
        dest.writeInt(censusID);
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
        dest.writeString(applyTime);
        dest.writeString(userCertificateTypeName);
        dest.writeString(userCertificateNo);
    }

    public String getAppointmentDateLabel() {
        return appointmentDateLabel;
    }

    public void setAppointmentDateLabel(String appointmentDateLabel) {
        this.appointmentDateLabel = appointmentDateLabel;
    }

    /**
     * The accessor pair for censusID uses a lowercase letter after get and set, and callers must
     * use these exact names.
     */
    public int getcensusID() {
        return censusID;
    }

    public void setcensusID(int censusID) {
        this.censusID = censusID;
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
}
