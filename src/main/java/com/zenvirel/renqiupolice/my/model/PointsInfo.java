/*
 * Holds the points ranking: the BaseResp fields plus data, one DataBean per ranked user with rank,
 * nickname and total points.
 */
package com.zenvirel.renqiupolice.my.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.List;

/**
 * The points ranking (/app/getTopTenOfUserPoints).
 */
public class PointsInfo extends BaseResp {
    /**
     * Null until set. Nothing here sorts the list, so rows keep the order the list was given in,
     * and ranking is only a stored number.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int ranking;
        private String nickName;
        private int points;

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }
}
