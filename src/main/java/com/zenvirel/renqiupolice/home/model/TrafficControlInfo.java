/*
 * Wraps the restricted numbers in data, next to BaseResp's status fields.
 */
package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

/**
 * Answer of /app/getLimitNumber: today's restricted plate numbers (code 0 is a success).
 */
public class TrafficControlInfo extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The numbers arrive as one unparsed string; data itself is null when the answer lacks it.
         */
        private String limit_number;

        public String getLimit_number() {
            return limit_number;
        }

        public void setLimit_number(String limit_number) {
            this.limit_number = limit_number;
        }
    }
}
