package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * The virtual number that puts the caller through to a car's owner (/app/queryMovingCarVirtualNumber),
 * valid for bindTime seconds.
 */
public class VirtualPhoneInfo extends BaseResp {
    /**
     * Null until setData is called; check it before reading the number.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Seconds the virtual number stays valid; 0 until set.
         */
        private int bindTime;
        private String virtualMobile;

        public int getBindTime() {
            return bindTime;
        }

        public void setBindTime(int bindTime) {
            this.bindTime = bindTime;
        }

        public String getVirtualMobile() {
            return virtualMobile;
        }

        public void setVirtualMobile(String virtualMobile) {
            this.virtualMobile = virtualMobile;
        }
    }
}
