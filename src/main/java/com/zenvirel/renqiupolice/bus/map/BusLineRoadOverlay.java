/*
 * Draws one bus line on a Baidu map: a round marker for each station, a start pin and an end pin
 * on top of the first and last stations, and a dotted polyline between each pair of neighbouring
 * stations, textured by traffic. getOverlayOptions puts the station markers first, one per station
 * in list order. onMarkerAdded and zoomToSpan depend on that order, because they look up
 * mOverlayList at selectedStationIndex and cast the result to Marker. Tapping a marker shows the
 * station name in an info window, using the "index" stored in the marker's extra bundle. Traffic
 * textures and the ordinary station icon are created on first use and then kept in fields.
 */
package com.zenvirel.renqiupolice.bus.map;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.baidu.OverlayManager;
import com.zenvirel.renqiupolice.base.MyApplication;
import com.zenvirel.renqiupolice.bus.model.BusLineInfo;
import com.zenvirel.renqiupolice.bus.model.BusStationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>BusLineRoadOverlay</code>显示一条公交路线上所有的路段和站点
 */
public class BusLineRoadOverlay extends OverlayManager {

    private final BusLineInfo busLineInfo;
    private final List<BusStationInfo> stations;
    /**
     * Taken from the list size when the overlay is constructed, so it does not follow later
     * changes to the stations list.
     */
    private final int stationCount;
    /**
     * Used without a range check as an index into mOverlayList in onMarkerAdded and zoomToSpan, so
     * it must name one of the stations.
     */
    private final int selectedStationIndex;

    /**
     * A single descriptor is shared by every ordinary station marker and is created the first time
     * one is needed.
     */
    private BitmapDescriptor normalStationIcon;

    /**
     * getRoadTexture loads each of these four textures from assets the first time it is needed and
     * returns the same object after that.
     */
    private BitmapDescriptor textureVerySlow;
    private BitmapDescriptor textureCongestion;
    private BitmapDescriptor textureSlow;
    private BitmapDescriptor textureSmooth;

    /**
     * getOverlayOptions reads stations.get(0) and stations.get(stationCount - 1), so the line must
     * have at least one station.
     */
    public BusLineRoadOverlay(BaiduMap baiduMap, @NonNull BusLineInfo busLineInfo, int selectedStationIndex) {
        super(baiduMap);
        this.busLineInfo = busLineInfo;
        stations = busLineInfo.stations;
        this.stationCount = stations.size();
        this.selectedStationIndex = selectedStationIndex;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        //站点marker
        for (int i = 0; i < stationCount; i++) {
            // LatLng takes latitude first, so coordY is passed as the latitude and coordX as the
            // longitude. A centred anchor and zIndex 10 place the dot on the point, above road
            // segments (0) and below the start and end pins (20).
            BusStationInfo stationInfo = stations.get(i);
            // onMarkerClick reads this "index" to find which station name to show.
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            options.add(new MarkerOptions()
                    .position(new LatLng(stationInfo.coordY, stationInfo.coordX))
                    .anchor(0.5f, 0.5f)
                    .zIndex(10)
                    .extraInfo(bundle)
                    .icon(getIconForStation(i))
            );
        }
        //起点marker
        {
            // The start pin sits on station 0 but is anchored at its bottom centre with a higher
            // zIndex, so it stands above that station's dot. Its bundle also carries index 0, so
            // tapping it names the first station.
            BusStationInfo stationInfo = stations.get(0);
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            options.add(new MarkerOptions()
                    .position(new LatLng(stationInfo.coordY, stationInfo.coordX))
                    .extraInfo(bundle)
                    .anchor(0.5f, 1f)
                    .zIndex(20)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_start_marker))
            );
        }
        //终点marker
        {
            // With a single station, the end pin lands on station 0 together with the start pin.
            BusStationInfo stationInfo = stations.get(stationCount - 1);
            Bundle bundle = new Bundle();
            bundle.putInt("index", stationCount - 1);
            options.add(new MarkerOptions()
                    .position(new LatLng(stationInfo.coordY, stationInfo.coordX))
                    .extraInfo(bundle)
                    .anchor(0.5f, 1f)
                    .zIndex(20)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_end_marker))
            );
        }

        {
            // 相邻站点之间按路况纹理画虚线路段
            List<LatLng> latLngList;
            // preStation is null on the first pass, so n stations produce n-1 segments. For
            // example, 5 stations give 4 polylines, and the segment from station 1 to station 2 is
            // textured by station 2's preRoadState.
            BusStationInfo preStation = null;
            for (int i = 0; i < stationCount; i++) {
                BusStationInfo curStation = stations.get(i);
                if (preStation != null) {
                    latLngList = new ArrayList<>(2);
                    latLngList.add(new LatLng(preStation.coordY, preStation.coordX));
                    latLngList.add(new LatLng(curStation.coordY, curStation.coordX));

                    options.add(new PolylineOptions()
                            .customTexture(getRoadTexture(curStation.state.preRoadState))
                            .dottedLine(true)
                            .points(latLngList)
                            .width(14)
                            .zIndex(0)
                    );
                }
                preStation = curStation;
            }
        }

        return options;
    }

    /**
     * Value 1 maps to slow, 2 to very slow and 3 to congestion; any other value, including 0,
     * falls through to smooth.
     */
    private BitmapDescriptor getRoadTexture(int preRoadState) {
        switch (preRoadState) {
            case 1:
                if (textureSlow == null) {
                    textureSlow = BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Slow.png");
                }
                return textureSlow;
            case 2:
                if (textureVerySlow == null) {
                    textureVerySlow = BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Very_Slow.png");
                }
                return textureVerySlow;
            case 3:
                if (textureCongestion == null) {
                    textureCongestion = BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Congestion.png");
                }
                return textureCongestion;
            default:
                if (textureSmooth == null) {
                    textureSmooth = BitmapDescriptorFactory.fromAsset("SDK_Default_Traffic_Texture_Smooth.png");
                }
                return textureSmooth;
        }
    }

    /**
     * The selected index is checked first, so a selected first or last station gets the selected
     * icon. Selected, start and end icons are built fresh on every call; only the ordinary icon is
     * cached.
     */
    private BitmapDescriptor getIconForStation(int index) {
        int resId;
        if (index == selectedStationIndex) {
            resId = R.mipmap.ic_bus_bus_line_selected_station;
        } else if (index == 0) {
            resId = R.mipmap.ic_bus_bus_line_start_station;
        } else if (index == stationCount - 1) {
            resId = R.mipmap.ic_bus_bus_line_end_station;
        } else {
            if (normalStationIcon == null) {
                normalStationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_bus_line_station);
            }
            return normalStationIcon;
        }
        return BitmapDescriptorFactory.fromResource(resId);
    }

    /**
     * An out-of-range index is ignored. Tapping the window hides it and removes its own listener.
     * The negative offset of half the icon height lifts the window above a centre-anchored station
     * dot.
     */
    private void showStationWindow(Marker marker, int index) {
        if (index < 0 || index >= stations.size()) {
            return;
        }
        View view = LayoutInflater.from(MyApplication.globalApplication.getApplicationContext()).inflate(R.layout
                .layout_map_text_info_window, null);
        ((TextView) view.findViewById(R.id.text)).setText(stations.get(index).name);
        view.setOnClickListener(v -> {
            baiduMap.hideInfoWindow();
            v.setOnClickListener(null);
        });
        InfoWindow infoWindow = new InfoWindow(view,
                marker.getPosition(), -marker.getIcon().getBitmap().getHeight() / 2);
        baiduMap.showInfoWindow(infoWindow);
    }

    @Override
    protected void onMarkerAdded() {
        // Opens the selected station's name window as soon as the markers exist.
        showStationWindow((Marker) mOverlayList.get(selectedStationIndex), selectedStationIndex);
    }

    @Override
    public void zoomToSpan() {
        // Centres the map on the selected station at zoom 16 instead of fitting the whole line.
        Marker selectedMarker = (Marker) mOverlayList.get(selectedStationIndex);
        baiduMap.animateMapStatus(
                MapStatusUpdateFactory.newLatLngZoom(selectedMarker.getPosition(), 16f));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers in this overlay that carry an "index" are handled. Returning false leaves
        // every other click to other handlers.
        if (mOverlayList.indexOf(marker) < 0 || marker.getExtraInfo() == null || !marker.getExtraInfo().containsKey("index"))
            return false;
        baiduMap.hideInfoWindow();
        showStationWindow(marker, marker.getExtraInfo().getInt("index"));
        return true;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Segment clicks are never consumed.
        return false;
    }
}
