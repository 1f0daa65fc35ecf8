/*
 * Shows live bus positions using a fixed pool of 30 markers. All markers start hidden at a
 * placeholder point and are reused. setBuses reads mOverlayList, so it needs the markers to have
 * been added already. For n buses it hides the whole pool, then moves and shows the first n
 * markers, colouring each by whether the bus is active. Bus name windows open on tap only when
 * needShowBusName is true.
 */
package com.zenvirel.renqiupolice.bus.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.baidu.OverlayManager;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.bus.model.BusPos;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>BusOverlay</code>显示地图上公交车的覆盖物
 */
public class BusOverlay extends OverlayManager {

    /**
     * setBuses fetches mOverlayList.get(i) for each bus, so at most this many buses can be placed.
     */
    private static final int sCacheCount = 30;

    /**
     * Replaced by reference in setBuses. Position i in this list matches marker i in the pool.
     */
    private List<BusPos> buses = new ArrayList<>(sCacheCount);

    private boolean needShowBusName = false;

    private BitmapDescriptor activeBus;
    private BitmapDescriptor passedBus;

    public BusOverlay(BaiduMap baiduMap) {
        super(baiduMap);
        // Both descriptors are built once and shared by all markers.
        activeBus = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_bus_bus_line_map_bus_marker);
        passedBus = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_bus_bus_line_map_bus_marker_gray);
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        // 预先创建固定数量的隐藏marker，供setBuses复用
        for (int i = 0; i < sCacheCount; i++) {
            // The placeholder position is never seen: onMarkerAdded hides every marker until
            // setBuses moves it.
            options.add(new MarkerOptions()
                    .icon(activeBus)
                    .position(new LatLng(39.90087, 116.21142))
                    .anchor(0.5f, 1f)
                    .zIndex(30)
            );
        }
        return options;
    }

    /**
     * Markers are anchored at their bottom, so an offset of the full icon height places the window
     * above the top of the icon.
     */
    private void showBusWindow(Marker marker, int index) {
        View view = LayoutInflater.from(MyApplication.globalApplication.getApplicationContext()).inflate(R.layout
                .layout_map_text_info_window, null);
        ((TextView) view.findViewById(R.id.text)).setText(buses.get(index).name);
        InfoWindow infoWindow = new InfoWindow(view,
                marker.getPosition(), -marker.getIcon().getBitmap().getHeight());
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * A null list is ignored and the previous buses stay shown. For example, 3 buses after 5 leave
     * markers 0 to 2 visible and markers 3 to 29 hidden.
     */
    public void setBuses(List<BusPos> buses) {
        if (buses == null) {
            return;
        }
        this.buses = buses;
        for (Overlay overlay : mOverlayList) {
            overlay.setVisible(false);
        }
        for (int i = 0; i < buses.size(); i++) {
            BusPos pos = buses.get(i);
            Marker marker = (Marker) mOverlayList.get(i);
            marker.setIcon(pos.active ? activeBus : passedBus);
            marker.setPosition(new LatLng(pos.coordY, pos.coordX));
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            marker.setExtraInfo(bundle);
            marker.setVisible(true);
        }
    }

    @Override
    protected void onMarkerAdded() {
        // Keeps the whole pool hidden until the first setBuses call.
        for (Overlay overlay : mOverlayList) {
            overlay.setVisible(false);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!needShowBusName) {
            return false;
        }
        // The bounds check against the current bus list rejects pool markers that no bus uses
        // after the latest setBuses.
        int index = mOverlayList.indexOf(marker);
        if (index < 0 || index >= buses.size() || !marker.getExtraInfo().containsKey("index"))
            return false;
        baiduMap.hideInfoWindow();
        showBusWindow(marker, marker.getExtraInfo().getInt("index"));
        return true;
    }

}
