// Stand-in for the Baidu navigation SDK's BNRoutePlanNode: an end of a car route (longitude first).
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {

    final double longitude;
    final double latitude;
    final String name;
    final String description;
    final int coType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coType = coType;
    }
}
