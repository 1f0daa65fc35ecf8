// Stand-in for the Baidu map SDK's MapStatusUpdate: a change of centre and/or zoom, or a box to
// fit, applied to the map's status by BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    MapStatus apply(MapStatus current, int width, int height, float density) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            double east = Projection.x(bounds.northeast.longitude), west = Projection.x(bounds.southwest.longitude);
            double north = Projection.y(bounds.northeast.latitude), south = Projection.y(bounds.southwest.latitude);
            newTarget = new LatLng(Projection.latitude((north + south) / 2), Projection.longitude((east + west) / 2));
            double spanX = (east - west) * Projection.TILE * density;
            double spanY = (south - north) * Projection.TILE * density;
            if (width > 0 && height > 0 && (spanX > 0 || spanY > 0)) {
                double scale = Math.min(spanX > 0 ? width / spanX : Double.MAX_VALUE, spanY > 0 ? height / spanY : Double.MAX_VALUE);
                newZoom = (float) (Math.log(scale) / Math.log(2));
            }
        }
        return new MapStatus(newTarget, Math.max(MapStatus.MIN_ZOOM, Math.min(MapStatus.MAX_ZOOM, newZoom)));
    }
}
