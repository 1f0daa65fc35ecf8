package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * One entry/exit appointment (/app/userEntryExitInfo); data is null when there is none.
 */
public class EntryExitInfo extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String entryexitStateName;
        private String appointmentDateLabel;
        private String appointmentTimeArea;
        private String applyUnitName;
        private String userName;
        private String userCertificateNo;
        private String userPhone;

        public String getEntryexitStateName() {
            return entryexitStateName;
        }

        public void setEntryexitStateName(String entryexitStateName) {
            this.entryexitStateName = entryexitStateName;
        }

        public String getAppointmentDateLabel() {
            return appointmentDateLabel;
        }

        public void setAppointmentDateLabel(String appointmentDateLabel) {
            this.appointmentDateLabel = appointmentDateLabel;
        }

        public String getAppointmentTimeArea() {
            return appointmentTimeArea;
        }

        public void setAppointmentTimeArea(String appointmentTimeArea) {
            this.appointmentTimeArea = appointmentTimeArea;
        }

        public String getApplyUnitName() {
            return applyUnitName;
        }

        public void setApplyUnitName(String applyUnitName) {
            this.applyUnitName = applyUnitName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCertificateNo() {
            return userCertificateNo;
        }

        public void setUserCertificateNo(String userCertificateNo) {
            this.userCertificateNo = userCertificateNo;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }
}
