package com.baidu.mapapi.map;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** What a test sees on the stand-in map: the visible markers and lines, the info window's view. */
public final class Drawn {

    private Drawn() {
    }

    public static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays) {
            // Hidden markers are left out, whereas lines counts every Polyline, visible or not.
            if (overlay instanceof Marker && overlay.visible) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public static int lines(BaiduMap map) {
        int lines = 0;
        for (Overlay overlay : map.overlays) {
            lines += overlay instanceof Polyline ? 1 : 0;
        }
        return lines;
    }

    public static View window(BaiduMap map) {
        // Null while no info window is shown.
        return map.infoWindow == null ? null : map.infoWindow.view;
    }
}
