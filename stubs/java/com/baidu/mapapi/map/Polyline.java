// Stand-in for the Baidu map SDK's Polyline: a line through points of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> points;
    int width;
    int color;
    BitmapDescriptor texture;
    boolean dotted;

    Polyline() {
    }

    public void setDottedLine(boolean dottedLine) {
        this.dotted = dottedLine;
        changed();
    }
}
