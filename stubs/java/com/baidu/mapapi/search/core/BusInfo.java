// Stand-in for the Baidu map SDK's BusInfo: the bus line ridden in a step of a transit plan, as the
// stand-in LBS server planned it.
package com.baidu.mapapi.search.core;

import com.alibaba.fastjson.JSONObject;

public class BusInfo {

    private final JSONObject json;

    public BusInfo(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.getString("name");
    }

    /** The number of stops ridden. */
    public int getStopNum() {
        return json.getIntValue("stopNum");
    }

    public String getDepartureStation() {
        return json.getString("departureStation");
    }

    public String getArriveStation() {
        return json.getString("arriveStation");
    }

    public int getType() {
        return json.getIntValue("type");
    }
}
