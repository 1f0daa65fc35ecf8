/*
 * Holds the user's cars: the BaseResp fields plus data, one DataBean per car. DataBean is
 * Serializable so that one car can travel in an Intent extra, which CarMessageActivity reads back
 * with getSerializableExtra. It also carries a transient check flag for selection in a list.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cars (/app/queryUserVehicle).
 */
public class QueryCarInfo extends BaseResp {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Sent back as vehicleId when CarMessageActivity saves an edit, so it identifies which car
         * the update targets.
         */
        private int vehicleId;
        /**
         * 0: not the common car.
         */
        private int commonUseFlag;
        /**
         * These five strings are the values CarMessageActivity prefills and posts back as
         * vehicleType, vehicleBrand, vehicleColour, plateNumber and engineNumber.
         */
        private String vehicleType;
        private String vehicleBrand;
        private String vehicleColour;
        private String plateNumber;
        private String engineNumber;
        /**
         * The car's move code (扫码挪车), null when none was applied for.
         */
        private String qrCodeStr;
        /**
         * The check box state of the list, not sent by the server.
         */
        private transient boolean check;

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        /**
         * Returns the raw flag; only the value 0 has a stated meaning.
         */
        public int getCommonUseFlag() {
            return commonUseFlag;
        }

        public void setCommonUseFlag(int commonUseFlag) {
            this.commonUseFlag = commonUseFlag;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

        public String getVehicleBrand() {
            return vehicleBrand;
        }

        public void setVehicleBrand(String vehicleBrand) {
            this.vehicleBrand = vehicleBrand;
        }

        public String getVehicleColour() {
            return vehicleColour;
        }

        public void setVehicleColour(String vehicleColour) {
            this.vehicleColour = vehicleColour;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public String getQrCodeStr() {
            return qrCodeStr;
        }

        public void setQrCodeStr(String qrCodeStr) {
            this.qrCodeStr = qrCodeStr;
        }

        /**
         * Changes only the transient flag, which Java serialization skips, so a deserialized copy
         * of a car always starts with check set to false.
         */
        public void setcheck(boolean check) {
            this.check = check;
        }

        public boolean ischeck() {
            return check;
        }
    }
}
