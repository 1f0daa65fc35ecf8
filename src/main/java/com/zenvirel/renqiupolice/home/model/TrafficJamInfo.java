/*
 * Mutable holder of four strings, no, con, slow and roadName, each with a plain getter and setter.
 * It has only the implicit no-arg constructor, so every field reads null until its setter runs.
 */
package com.zenvirel.renqiupolice.home.model;

public class TrafficJamInfo {
    private String no;
    private String con;
    private String slow;
    private String roadName;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getSlow() {
        return slow;
    }

    public void setSlow(String slow) {
        this.slow = slow;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
