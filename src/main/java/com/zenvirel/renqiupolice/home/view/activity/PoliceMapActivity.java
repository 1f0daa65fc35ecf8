/*
 * Shows a map screen with three kinds of points, each fetched from its own endpoint and drawn with
 * its own icon. initView registers the activity for marker and map clicks and then starts three
 * independent requests. Each callback turns its list of PointInfo into markers, and each marker
 * carries its PointInfo in an extra bundle. Tapping a marker reads that bundle back and shows a
 * popup with the name and address, and tapping the popup opens the point's page when it has one.
 * Tapping empty map closes the popup.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 任丘实景（警务地图）：地图上标出派出所、街景和摄像头，点击标记显示名称和地址，街景可打开其实景页面
 */
@Route(path = "/government/police_map")
public class PoliceMapActivity extends BaseMapActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_police_map;
    }

    @Override
    protected int getMapViewID() {
        return R.id.mapView;
    }

    @Override
    protected boolean needLocation() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle("任丘实景", true);
        // Listeners are set before the requests start, so markers can be tapped as soon as any
        // response draws them.
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        // The three requests run independently and their responses may arrive in any order; only
        // the office layer also moves the camera.
        getPoints(ApiConfig.GET_POLICE_LIST, R.mipmap.ic_police_map_office);
        getPoints(ApiConfig.RENQIU_STREETS, R.mipmap.ic_police_map_street);
        getPoints(ApiConfig.GET_CAMERA_LIST, R.mipmap.ic_police_map_camera);
    }

    private void getPoints(String url, int icon) {
        OkHttpUtils.postString().url(url).build().execute(new ResponseCallback2<Result<List<PointInfo>>>() {
            @Override
            public void onResponse(Result<List<PointInfo>> response, int id) {
                // A failed response shows the server message and draws none of that layer; the
                // other layers are unaffected.
                if (!response.success()) {
                    ToastUtils.showToast(response.msg);
                    return;
                }
                // A null or empty list draws nothing and also skips the camera move below, which
                // reads the first element.
                if (response.data == null || response.data.isEmpty()) {
                    return;
                }
                for (PointInfo info : response.data) {
                    Bundle bundle = new Bundle();
                    // The whole PointInfo travels in the marker, so onMarkerClick can get it back
                    // without a lookup table.
                    bundle.putSerializable("point", info);
                    baiduMap.addOverlay(new MarkerOptions().position(info.latLng())
                            .icon(BitmapDescriptorFactory.fromResource(icon))
                            .extraInfo(bundle)
                            .title(info.getName()));
                }
                if (icon == R.mipmap.ic_police_map_office) {
                    // Centres the map on the first returned office point at zoom level 14.
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(response.data.get(0).latLng(), 14));
                }
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PointInfo info = (PointInfo) marker.getExtraInfo().getSerializable("point");
        // The Button is never added to a layout; it is only drawn into a bitmap for the info
        // window.
        Button infoBtn = new Button(getApplicationContext());
        infoBtn.setBackgroundResource(R.mipmap.popup);
        infoBtn.setText(info.getName() + "\n" + info.getAddress());
        infoBtn.setTextColor(Color.BLACK);
        // 街景有实景页面，点击弹框打开
        baiduMap.showInfoWindow(new InfoWindow(BitmapDescriptorFactory.fromView(infoBtn), marker.getPosition(), -47, () -> {
            baiduMap.hideInfoWindow();
            if (!TextUtils.isEmpty(info.getPagePath())) {
                Navigator.instance().intoBrowser(info.getName(), info.getPagePath());
            }
        }));
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    /**
     * 派出所、街景或摄像头：名称、地址、坐标（字符串），街景另有实景页面
     */
    public static class PointInfo implements Serializable {
        private String name;
        private String address;
        private String latitude;
        private String longitude;
        private String pagePath;

        /**
         * Parses the string coordinates on each call; a null or non-numeric latitude or longitude
         * throws here, while the marker is being added.
         */
        LatLng latLng() {
            return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPagePath() {
            return pagePath;
        }

        public void setPagePath(String pagePath) {
            this.pagePath = pagePath;
        }
    }
}
