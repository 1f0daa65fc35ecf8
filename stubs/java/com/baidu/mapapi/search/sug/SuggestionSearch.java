// Stand-in for the Baidu map SDK's SuggestionSearch: asks the stand-in LBS server (/suggestion) for the
// places of a city whose names hold a keyword and hands the result to the listener on the main
// thread, in the order asked, until destroy().
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.LbsCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("keyword", option.keyword);
        if (option.city != null) {
            query.put("city", option.city);
        }
        LbsCall.get("/suggestion", query, reply -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(new SuggestionResult(reply));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
