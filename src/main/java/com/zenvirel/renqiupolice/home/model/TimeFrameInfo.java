/*
 * Immutable holder of three strings, timeFrame, state and tmp, all fixed at construction. There
 * are no setters, so a changed value needs a new instance.
 */
package com.zenvirel.renqiupolice.home.model;

public class TimeFrameInfo {
    private String timeFrame;
    private String state;
    private String tmp;

    public TimeFrameInfo(String timeFrame, String state,String tmp) {
        this.timeFrame = timeFrame;
        this.state = state;
        this.tmp = tmp;
    }

    public String getTimeFrame() {
        return timeFrame;
    }

    public String getState() {
        return state;
    }

    public String getTmp() {
        return tmp;
    }
}
