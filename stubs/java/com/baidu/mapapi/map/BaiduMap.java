// Stand-in for the Baidu map SDK's BaiduMap: keeps what the app puts on the map (overlays, the info
// window, the map status, the user's location and the listeners), tells the status listener of each
// change, and has the stand-in MapView draw it and hand it taps and drags.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    /** Where a new map looks: the centre of Renqiu, at a city-wide zoom. */
    private static final LatLng DEFAULT_TARGET = new LatLng(38.7160, 116.1040);

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    MapStatus status = new MapStatus(DEFAULT_TARGET, 12f);
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    boolean compassEnabled = true;
    OnMapLoadedCallback loadedCallback;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    /** Takes every overlay and the info window off the map. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        changed();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        infoWindow.image();
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.apply(status, view.getWidth(), view.getHeight(), view.density());
        moveTo(next);
    }

    /** The plain stand-in does not animate: the map is at the new status at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight(), view.density());
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        changed();
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
        changed();
    }

    public void setCompassEnable(boolean enabled) {
        this.compassEnabled = enabled;
        changed();
    }

    /** One change of status: the status listener hears of its start, the change and its end. */
    void moveTo(MapStatus next) {
        startMove();
        stepMove(next);
        endMove();
    }

    void startMove() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
    }

    void stepMove(MapStatus next) {
        status = next;
        changed();
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    void endMove() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        changed();
    }

    void changed() {
        view.invalidate();
    }
}
