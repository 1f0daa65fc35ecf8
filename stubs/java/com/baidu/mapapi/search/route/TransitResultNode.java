// Stand-in for the Baidu map SDK's TransitResultNode: an end of a transit plan and its city.
package com.baidu.mapapi.search.route;

import com.alibaba.fastjson.JSONObject;

public class TransitResultNode {

    private final JSONObject json;

    TransitResultNode(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public int getCityId() {
        return json.getIntValue("cityId");
    }
}
