// Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address the stand-in LBS server gave for
// a point (that of the nearest known place), with its city and district.
package com.baidu.mapapi.search.geocode;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String city;
        public String district;
    }

    private final String address;
    private final LatLng location;
    private final AddressComponent addressDetail = new AddressComponent();

    ReverseGeoCodeResult(JSONObject reply, LatLng location) {
        error = errorOf(reply);
        this.location = location;
        address = reply == null ? null : reply.getString("address");
        if (reply != null) {
            addressDetail.city = reply.getString("city");
            addressDetail.district = reply.getString("district");
        }
    }

    public String getAddress() {
        return address;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
