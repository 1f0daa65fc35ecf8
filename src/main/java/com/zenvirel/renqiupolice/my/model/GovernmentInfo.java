/*
 * Holds the user's government-affairs list as the server returns it: the shared BaseResp fields
 * plus data, with one DataBean per appointment or report. DataBean is a flat bean of getters and
 * setters with no logic, so each field keeps whatever value was last set.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

/**
 * The user's appointments and reports (/app/myGovernmentAffairs), one row each.
 */
public class GovernmentInfo extends BaseResp {
    /**
     * Stays null until setData is called, so a response without data leaves it null rather than an
     * empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the list; every appointmentType uses this same shape, so a reader picks which
     * fields to show by that type.
     */
    public static class DataBean {
        /**
         * 7 entry/exit, 8 household registration, 9 detention meeting, 10 non-urgent report,
         * 11 optical-fibre pre-check.
         */
        private int appointmentType;
        private int appointmentID;
        private String appointmentName;
        /**
         * Status arrives as text, unlike appointmentType, which is a numeric code.
         */
        private String appointmentStatus;
        private String appointmentUnit;
        /**
         * Date and time arrive as display text; nothing here parses or checks them.
         */
        private String appointmentTime;
        private String appointmentTimeArea;
        private String lostAddress;
        private String lostGoods;

        public int getAppointmentType() {
            return appointmentType;
        }

        public void setAppointmentType(int appointmentType) {
            this.appointmentType = appointmentType;
        }

        public int getAppointmentID() {
            return appointmentID;
        }

        public void setAppointmentID(int appointmentID) {
            this.appointmentID = appointmentID;
        }

        public String getAppointmentName() {
            return appointmentName;
        }

        public void setAppointmentName(String appointmentName) {
            this.appointmentName = appointmentName;
        }

        public String getAppointmentStatus() {
            return appointmentStatus;
        }

        public void setAppointmentStatus(String appointmentStatus) {
            this.appointmentStatus = appointmentStatus;
        }

        public String getAppointmentUnit() {
            return appointmentUnit;
        }

        public void setAppointmentUnit(String appointmentUnit) {
            this.appointmentUnit = appointmentUnit;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getAppointmentTimeArea() {
            return appointmentTimeArea;
        }

        public void setAppointmentTimeArea(String appointmentTimeArea) {
            this.appointmentTimeArea = appointmentTimeArea;
        }

        public String getLostAddress() {
            return lostAddress;
        }

        public void setLostAddress(String lostAddress) {
            this.lostAddress = lostAddress;
        }

        public String getLostGoods() {
            return lostGoods;
        }

        public void setLostGoods(String lostGoods) {
            this.lostGoods = lostGoods;
        }
    }
}
