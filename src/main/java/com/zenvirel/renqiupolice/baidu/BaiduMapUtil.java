package com.zenvirel.renqiupolice.baidu;

import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.base.Navigator;

/**
 * Baidu map helpers.
 */
public class BaiduMapUtil {

    /**
     * Opens the map server's web page (H5) of the places named by the keyword around the center,
     * within the radius in metres; without a center, in the city.
     */
    public static void openNearbyPoiH5(String keyword, LatLng center, int radius) {
        // appendQueryParameter percent-encodes the keyword and the other values.
        Uri.Builder uri = Uri.parse(ApiConfig.BAIDU_LBS_SERVER + "/place/search").buildUpon()
                .appendQueryParameter("query", keyword);
        if (center != null) {
            // The location is "latitude,longitude". The radius in metres is sent only together
            // with a center.
            uri.appendQueryParameter("location", center.latitude + "," + center.longitude)
                    .appendQueryParameter("radius", String.valueOf(radius));
        } else {
            // With no center, the search is limited to the fixed region, and the radius is not
            // sent.
            uri.appendQueryParameter("region", "任丘");
        }
        // output=html asks for a page, which opens in the in-app browser titled with the keyword.
        uri.appendQueryParameter("output", "html");
        Navigator.instance().intoBrowser(keyword, uri.build().toString());
    }
}
