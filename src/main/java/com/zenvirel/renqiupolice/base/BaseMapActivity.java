/*
 * Sets up a Baidu map screen as soon as the layout is given to setContentView, then keeps the
 * MapView's lifecycle in step with the activity's. With needLocation, it turns on the map's
 * own-position layer and feeds it each fix from LocationLiveData. It also adds a locate icon,
 * first placed near the top left and moved to the bottom left once onMapLoaded can read the map's
 * height. The latest fix is kept for the icon's click.
 */
package com.zenvirel.renqiupolice.base;

import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

/**
 * Base of the map screens: the layout's map view (getMapViewID) and its BaiduMap, set up before
 * initView; the map view follows the screen's lifecycle. When needLocation, the user's position
 * (LocationLiveData) shows on the map, each fix goes to onGetLocation, and a locate button
 * (ivLocate, at the bottom left) moves the map there. Subclasses get the map's loaded and status
 * callbacks by overriding them.
 */
public abstract class BaseMapActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener {
    protected MapView mapView;
    protected BaiduMap baiduMap;
    protected ImageView ivLocate;
    /**
     * Latest non-null fix; it stays null until the first one arrives, and until then the locate
     * icon's click does nothing.
     */
    private MyLocation myLocation;

    protected abstract int getMapViewID();

    protected abstract boolean needLocation();

    /** The user's position, each time it is known. */
    protected void onGetLocation(@NonNull MyLocation location) {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout must contain the view of getMapViewID, or mapView is null and getMap here, as
        // well as the lifecycle calls below, throw.
        mapView = findViewById(getMapViewID());
        baiduMap = mapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);
        if (needLocation()) {
            baiduMap.setMyLocationEnabled(true);
            // 36 dp in pixels, used as the icon's width, its height and its distance from the
            // map's left edge.
            int size = CommonUtils.dip2px(this, 36);
            ivLocate = new ImageView(this);
            ivLocate.setImageResource(R.mipmap.ic_map_locate);
            ivLocate.setOnClickListener(v -> {
                if (myLocation != null) {
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(myLocation.latitude, myLocation.longitude)));
                }
            });
            // Absolute placement at (size, size) for now; the final place needs the map's height,
            // which is only known in onMapLoaded.
            mapView.addView(ivLocate, new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode)
                    .point(new Point(size, size)).width(size).height(size).build());
            // Bound to this activity's lifecycle, so fixes arrive only while it is started and the
            // observer is dropped when it is destroyed.
            LocationLiveData.get().observe(this, location -> {
                if (location == null) return;
                myLocation = location;
                // The fix's radius becomes the accuracy the map draws around the position.
                baiduMap.setMyLocationData(new MyLocationData.Builder().latitude(location.latitude)
                        .longitude(location.longitude).accuracy(location.radius).build());
                onGetLocation(location);
            });
        }
    }

    @Override
    public void onMapLoaded() {
        if (ivLocate != null) {
            // Example: if size is 108 px and the map is 1500 px tall, the icon goes to point (108,
            // 1500 - 54) = (108, 1446), near the bottom left.
            int size = CommonUtils.dip2px(this, 36);
            ivLocate.setLayoutParams(new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode.absoluteMode)
                    .point(new Point(size, mapView.getHeight() - size / 2)).width(size).height(size).build());
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map pauses before the activity and is destroyed before it, the reverse of the order
        // in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
