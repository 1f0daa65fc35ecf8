// Stand-in for the Baidu map SDK's TrainInfo: the train ridden in a step of a transit plan, as the
// stand-in LBS server planned it.
package com.baidu.mapapi.search.core;

import com.alibaba.fastjson.JSONObject;

public class TrainInfo {

    private final JSONObject json;

    public TrainInfo(JSONObject json) {
        this.json = json;
    }

    public String getName() {
        return json.getString("name");
    }

    public String getDepartureStation() {
        return json.getString("departureStation");
    }

    public String getArriveStation() {
        return json.getString("arriveStation");
    }
}
