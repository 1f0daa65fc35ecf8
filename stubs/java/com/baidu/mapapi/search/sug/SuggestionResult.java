// Stand-in for the Baidu map SDK's SuggestionResult: the places the stand-in LBS server found for a
// keyword (an empty list when none matches, null when the server could not be asked).
package com.baidu.mapapi.search.sug;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionResult extends SearchResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
    }

    private List<SuggestionInfo> suggestions;

    SuggestionResult(JSONObject reply) {
        error = errorOf(reply);
        JSONArray places = reply == null ? null : reply.getJSONArray("places");
        if (places == null) {
            return;
        }
        suggestions = new ArrayList<>();
        for (int i = 0; i < places.size(); i++) {
            JSONObject place = places.getJSONObject(i);
            SuggestionInfo info = new SuggestionInfo();
            info.key = place.getString("name");
            info.city = place.getString("city");
            info.district = place.getString("district");
            info.pt = new LatLng(place.getDoubleValue("lat"), place.getDoubleValue("lng"));
            suggestions.add(info);
        }
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }
}
