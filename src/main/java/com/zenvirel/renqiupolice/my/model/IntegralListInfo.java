/*
 * Holds one page of the user's points ledger: the BaseResp fields plus data, a list of DataBean
 * entries with no logic of their own.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

/**
 * A page of the user's points ledger (/app/getMyPointsDetail).
 */
public class IntegralListInfo extends BaseResp {
    /**
     * Null until set, so a reply without data leaves it null, not empty.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String pointsTypeName;
        /**
         * The time arrives as ready-made label text and is not parsed here.
         */
        private String createTimeLabel;
        private String remark;
        /**
         * 1: points gained, otherwise points spent.
         */
        private int balanceType;
        /**
         * Read together with balanceType: for example, points 5 with balanceType 1 is five points
         * gained, and with balanceType 2 it reads as spent under the rule above.
         */
        private int points;

        public String getPointsTypeName() {
            return pointsTypeName;
        }

        public void setPointsTypeName(String pointsTypeName) {
            this.pointsTypeName = pointsTypeName;
        }

        public String getCreateTimeLabel() {
            return createTimeLabel;
        }

        public void setCreateTimeLabel(String createTimeLabel) {
            this.createTimeLabel = createTimeLabel;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getBalanceType() {
            return balanceType;
        }

        public void setBalanceType(int balanceType) {
            this.balanceType = balanceType;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
