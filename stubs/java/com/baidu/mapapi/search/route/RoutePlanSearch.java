// Stand-in for the Baidu map SDK's RoutePlanSearch: asks the stand-in LBS server (/transit) for
// public-transport plans and hands the result to the listener on the main thread, until destroy().
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.LbsCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing in this stub; the SDK's masstransitSearch returns whether the search was
     * started.
     */
    public void masstransitSearch(MassTransitRoutePlanOption option) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("fromLat", option.from.location.latitude);
        query.put("fromLng", option.from.location.longitude);
        query.put("toLat", option.to.location.latitude);
        query.put("toLng", option.to.location.longitude);
        if (option.transTypeIntercity != null) {
            query.put("intercity", option.transTypeIntercity.name());
        }
        LbsCall.get("/transit", query, reply -> {
            if (!destroyed && listener != null) {
                listener.onGetMassTransitRouteResult(new MassTransitRouteResult(reply));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
