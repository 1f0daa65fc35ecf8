/*
 * Carries one handling step's time, title and description with plain getters and setters, without
 * checks or conversions.
 */
package com.zenvirel.renqiupolice.take_picture.model;

import java.util.Date;

/**
 * One handling step of a problem report.
 */
public class PicDeal {
    /**
     * Stored as a Date, not as formatted text.
     */
    private Date dealTime;
    private String dealProcessTitle;
    private String dealProcessDesc;

    public Date getDealTime() {
        return dealTime;
    }

    public void setDealTime(Date dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealProcessTitle() {
        return dealProcessTitle;
    }

    public void setDealProcessTitle(String dealProcessTitle) {
        this.dealProcessTitle = dealProcessTitle;
    }

    public String getDealProcessDesc() {
        return dealProcessDesc;
    }

    public void setDealProcessDesc(String dealProcessDesc) {
        this.dealProcessDesc = dealProcessDesc;
    }
}
