// Stand-in for the Baidu map SDK's MassTransitRouteResult: the public-transport plans the stand-in
// LBS server made (kept as its JSON answer, which is also what travels in a Parcel).
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class MassTransitRouteResult extends SearchResult implements Parcelable {

    private final JSONObject reply;
    private final List<MassTransitRouteLine> routeLines = new ArrayList<>();

    MassTransitRouteResult(JSONObject reply) {
        this.reply = reply;
        error = errorOf(reply);
        JSONArray routes = reply == null ? null : reply.getJSONArray("routes");
        for (int i = 0; routes != null && i < routes.size(); i++) {
            routeLines.add(new MassTransitRouteLine(routes.getJSONObject(i)));
        }
    }

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public TransitResultNode getOrigin() {
        return new TransitResultNode(reply == null ? null : reply.getJSONObject("origin"));
    }

    public TransitResultNode getDestination() {
        return new TransitResultNode(reply == null ? null : reply.getJSONObject("destination"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reply == null ? null : reply.toJSONString());
    }

    public static final Creator<MassTransitRouteResult> CREATOR = new Creator<MassTransitRouteResult>() {
        @Override
        public MassTransitRouteResult createFromParcel(Parcel source) {
            String json = source.readString();
            return new MassTransitRouteResult(json == null ? null : JSON.parseObject(json));
        }

        @Override
        public MassTransitRouteResult[] newArray(int size) {
            return new MassTransitRouteResult[size];
        }
    };
}
