// Stand-in for the Baidu map SDK's Projection: turns a point on the map into a pixel of the map
// view and back (a Web-Mercator projection centred on the map status).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    /** Pixels (per density unit) of the whole world at zoom 0. */
    static final double TILE = 256;

    private final MapStatus status;
    private final int width;
    private final int height;
    private final double scale;

    Projection(MapStatus status, int width, int height, float density) {
        this.status = status;
        this.width = width;
        this.height = height;
        this.scale = TILE * density * Math.pow(2, status.zoom);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (x(latLng.longitude) - x(status.target.longitude)) * scale),
                (int) Math.round(height / 2.0 + (y(latLng.latitude) - y(status.target.latitude)) * scale));
    }

    /**
     * Package-private here and takes floats; the SDK's fromScreenLocation is public and takes a
     * Point.
     */
    LatLng fromScreenLocation(float px, float py) {
        return new LatLng(latitude(y(status.target.latitude) + (py - height / 2.0) / scale),
                longitude(x(status.target.longitude) + (px - width / 2.0) / scale));
    }

    /** Longitude as a fraction of the world's width, from the west. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, from the north. */
    static double y(double latitude) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(phi) + 1 / Math.cos(phi)) / Math.PI) / 2;
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
