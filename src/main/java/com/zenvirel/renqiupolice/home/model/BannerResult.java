package com.zenvirel.renqiupolice.home.model;

import com.zenvirel.renqiupolice.base.BaseResp;

import java.util.ArrayList;

/**
 * Answer of /app/homeAreaList: the home banner's entries (code 0 is a success).
 */
public class BannerResult extends BaseResp {
    /**
     * Null until setData is called; check it before reading entries.
     */
    private ArrayList<BannerListInfo> data;

    public ArrayList<BannerListInfo> getData() {
        return data;
    }

    public void setData(ArrayList<BannerListInfo> data) {
        this.data = data;
    }
}
