package com.zenvirel.renqiupolice.home.model;

import java.util.ArrayList;

/**
 * Answer of /app/homeAreaList: the home banner's entries (code 0 is a success).
 */
public class BannerResult {
    private int code;
    private String msg;
    private ArrayList<BannerListInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<BannerListInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BannerListInfo> data) {
        this.data = data;
    }
}
