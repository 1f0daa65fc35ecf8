// Stand-in for the Baidu map SDK's GeoCoder: asks the stand-in LBS server (/reverse_geocode) for the
// address of a point and hands the result to the listener on the main thread, until destroy().
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.LbsCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing in this stub; the SDK's reverseGeoCode returns whether the search was
     * started.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        Map<String, Object> query = new LinkedHashMap<>();
        query.put("lat", option.location.latitude);
        query.put("lng", option.location.longitude);
        LbsCall.get("/reverse_geocode", query, reply -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(reply, option.location));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
