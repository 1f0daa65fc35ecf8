package com.zenvirel.renqiupolice.baidu;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of overlays put on a map together: a subclass says what they are (getOverlayOptions);
 * addToMap puts them on the map in that order (mOverlayList keeps them in it), removeFromMap takes
 * them off, zoomToSpan shows all their markers.
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    protected BaiduMap baiduMap;
    /**
     * Holds what the map returned, in the order added. removeFromMap needs these to take the
     * overlays off.
     */
    protected List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /** Called once the overlays are on the map. */
    protected void onMarkerAdded() {
    }

    public void addToMap() {
        if (baiduMap == null) {
            return;
        }
        // Clearing first means a second addToMap replaces the overlays instead of drawing them
        // twice.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        // Null options are allowed: the map is cleared and nothing is added.
        if (options != null) {
            for (OverlayOptions option : options) {
                mOverlayList.add(baiduMap.addOverlay(option));
            }
        }
        // This runs even when nothing was added.
        onMarkerAdded();
    }

    public void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /** Puts the overlays on the map and shows them, once the current work of the main thread is done. */
    public void asyncAdd2MapAndZoom2Span() {
        // This can be called from any thread. Zooming runs after adding, so it sees the new
        // markers.
        new Handler(Looper.getMainLooper()).post(() -> {
            addToMap();
            zoomToSpan();
        });
    }

    public void zoomToSpan() {
        // With nothing on the map, its view is left as it is.
        if (baiduMap == null || mOverlayList.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean any = false;
        for (Overlay overlay : mOverlayList) {
            // Only markers widen the bounds. Polyline points do not, so lines without markers
            // cause no zoom.
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                any = true;
            }
        }
        // Bounds are built only when at least one marker was included.
        if (any) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false, so the click is not handled here.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
