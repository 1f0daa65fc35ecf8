/*
 * Shows a traffic map with a scrolling marquee of road status and, for roads under construction or
 * traffic control, a dotted polyline with a marker at each end. initView sets the zoom and starts
 * three requests: road status feeds setRestStatus, while the construction and control requests
 * both feed setConstruction and add their overlays to the same map. Tapping a marker opens an info
 * window built from the road record stored in the marker's extra bundle. Tapping the map, tapping
 * a point of interest, or starting to move the map hides that window again.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.home.model.RoadControlInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/government/traffic_map")
public class TrafficMapActivity extends BaseMapActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnPolylineClickListener {

    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    /**
     * Overwritten by each polyline added in setConstruction, so it only ever refers to the last
     * one drawn.
     */
    private Polyline mPolyline;

    /**
     * One bitmap is shared by every start and end marker.
     */
    BitmapDescriptor startBD = BitmapDescriptorFactory.fromResource(R.mipmap.road_notice);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_traffic_map;
    }

    @Override
    protected int getMapViewID() {
        return R.id.mapView;
    }

    @Override
    protected void initView() {
        setTitle("交通路况", true);
        baiduMap.setOnMarkerClickListener(this);
        baiduMap.setOnMapClickListener(this);
        baiduMap.setOnMapStatusChangeListener(this);
        // Zoom 16 is set before any data arrives; setConstruction later moves only the centre, so
        // this zoom level is kept.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(16).build()));
        getRoadRestStatus();
        getRoadConstruction();
    }

    private void getRoadRestStatus() {
        showLoading();
        OkHttpUtils.postString().url(ApiConfig.TRAFFIC_ROAD_REST_STATUS).build().execute(new ResponseCallback2<Result<List<RoadStatusInfo>>>() {
            @Override
            public void onBefore(Request request, int id) {
                showLoading();
            }

            @Override
            public void onAfter(int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(Result<List<RoadStatusInfo>> response, int id) {
                // A failed result shows the server message and changes nothing; a null or empty
                // list also leaves the marquee as it is.
                if (!response.success()) {
                    ToastUtils.showToast(response.msg);
                    return;
                }
                if (response.data != null && response.data.size() > 0) {
                    setRestStatus(response.data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * Holder for one entry of the road status response; only name and status are read, in
     * setRestStatus.
     */
    private static class RoadStatusInfo {
        private String id;
        private String name;
        private String iconRes;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconRes() {
            return iconRes;
        }

        public void setIconRes(String iconRes) {
            this.iconRes = iconRes;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Turns each entry into its name followed by a status word, then hands the whole list to the
     * marquee and starts it scrolling. Statuses "2" and "3" both read as slow traffic, and
     * anything else reads as normal; e.g. name "Ring Rd" with status "3" becomes "Ring Rd缓行".
     */
    private void setRestStatus(List<RoadStatusInfo> beanList) {
        List<String> dataList = new ArrayList<>();
        for (RoadStatusInfo bean : beanList) {
            String status = "正常";
            // A switch on a null String would throw, so String.valueOf turns a null status into
            // "null", which matches no case and keeps the default word.
            switch (String.valueOf(bean.getStatus())) {

                case "2":
                    status = "缓行";
                    break;
                case "3":
                    status = "缓行";
                    break;
            }
            // The name and the status word are joined with no separator.
            dataList.add(bean.name + status);
        }
        SimpleMF<String> marqueeFactory = new SimpleMF(TrafficMapActivity.this);

        marqueeFactory.setData(dataList);

        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
    }

    /**
     * The construction and control requests run independently and may finish in either order; each
     * result only adds overlays, so roads from both stay on the map together.
     */
    private void getRoadConstruction() {
        OkHttpUtils.postString().url(ApiConfig.TRAFFIC_ROAD_CONSTRUCTION).build().execute(new ResponseCallback2<Result<List<RoadControlInfo>>>() {
            @Override
            public void onBefore(Request request, int id) {
                showLoading();
            }

            @Override
            public void onAfter(int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(Result<List<RoadControlInfo>> response, int id) {
                if (!response.success()) {
                    ToastUtils.showToast(response.msg);
                    return;
                }
                if (response.data != null && response.data.size() > 0) {
                    setConstruction(response.data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
        OkHttpUtils.postString().url(ApiConfig.TRAFFIC_ROAD_CONTROL).build().execute(new ResponseCallback2<Result<List<RoadControlInfo>>>() {
            @Override
            public void onBefore(Request request, int id) {
                showLoading();
            }

            @Override
            public void onAfter(int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(Result<List<RoadControlInfo>> response, int id) {
                if (!response.success()) {
                    ToastUtils.showToast(response.msg);
                    return;
                }
                if (response.data != null && response.data.size() > 0) {
                    setConstruction(response.data);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
        });
    }

    /**
     * For each road with a non-empty point list, this converts the points, draws a translucent red
     * dotted line of width 10, and puts a marker with the road's data at the first and at the last
     * point. The map is then recentred on the first point of the last road drawn.
     */
    private void setConstruction(List<RoadControlInfo> datas) {
        LatLng centerPoint = null;
        for (int i = 0; i < datas.size(); i++) {
            // getGraphies() is dereferenced directly, so every road record must carry it.
            List<RoadControlInfo.GraphiesBean.PolygonsBean> pointList = datas.get(i).getGraphies().getPolygons();
            if (pointList != null && pointList.size() > 0) {
                List<LatLng> points = new ArrayList<>();
                for (int j = 0; j < pointList.size(); j++) {
                    RoadControlInfo.GraphiesBean.PolygonsBean polygonsBean = pointList.get(j);
                    // Null entries are skipped, so a road's line can have fewer points than its
                    // list.
                    if (polygonsBean != null) {
                        // "经度,纬度"
                        String[] latLngs = polygonsBean.getPt().split(",");
                        // Points arrive as longitude first, but LatLng takes latitude first, so
                        // "116.3,38.7" becomes LatLng(38.7, 116.3).
                        points.add(new LatLng(Double.valueOf(latLngs[1]), Double.valueOf(latLngs[0])));
                    }
                }

                //构建折线的Option对象
                OverlayOptions polylineOption = new PolylineOptions().width(10)
                        .color(0xAAFF0000).points(points);
                // Reassigned for every road that is drawn, so only the last one decides where the
                // map centres.
                centerPoint = new LatLng(points.get(0).latitude, points.get(0).longitude);

                // 添加在地图中
                mPolyline = (Polyline) baiduMap.addOverlay(polylineOption);
                mPolyline.setDottedLine(true);

                // The start and end markers share this bundle, so tapping either end shows the
                // same road.
                Bundle mBundle = new Bundle();
                // 往bundle中放入路段信息
                mBundle.putSerializable("roadInfo", datas.get(i));
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions options = new MarkerOptions()
                        .position(points.get(0))
                        .icon(startBD)
                        .zIndex(i)
                        .draggable(true)
                        .extraInfo(mBundle)
                        .title(datas.get(i).getName());
                OverlayOptions end = new MarkerOptions()
                        .position(points.get(points.size() - 1))
                        .icon(startBD)
                        .zIndex(i)
                        .draggable(true)
                        .extraInfo(mBundle)
                        .title(datas.get(i).getName());

                //在地图上添加Marker，并显示
                baiduMap.addOverlay(options);
                baiduMap.addOverlay(end);
            }
        }
        // No road came with points: the map stays where it is
        if (centerPoint == null) {
            return;
        }
        // newLatLng moves only the centre and keeps the zoom set in initView.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(centerPoint));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every marker comes from setConstruction, which always stores a RoadControlInfo under
        // "roadInfo".
        RoadControlInfo roadControlInfo = (RoadControlInfo) marker.getExtraInfo().getSerializable("roadInfo");
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_road_map_info_window, null);

        TextView tvStreet = layout.findViewById(R.id.tvName);
        tvStreet.setVisibility(View.VISIBLE);
        TextView tvReason = layout.findViewById(R.id.tvReason);
        TextView tvStartTime = layout.findViewById(R.id.tvStartTime);
        TextView tvEndTime = layout.findViewById(R.id.tvEndTime);
        TextView tvPerson = layout.findViewById(R.id.tvPerson);

        // Without a record, the text views keep whatever the layout gives them.
        if (roadControlInfo != null) {
            tvStreet.setText(roadControlInfo.getName());
            // Each line shows its label with "无" (none) when the value is empty, e.g. a cause of
            // "repairs" gives "原因：repairs".
            tvReason.setText(TextUtils.isEmpty(roadControlInfo.getCause())
                    ? "原因：无"
                    : "原因：" + roadControlInfo.getCause());

            tvStartTime.setText(TextUtils.isEmpty(roadControlInfo.getStartTime())
                    ? "开始时间：无"
                    : "开始时间：" + roadControlInfo.getStartTime());


            tvEndTime.setText(TextUtils.isEmpty(roadControlInfo.getEndTime())
                    ? "结束时间：无"
                    : "结束时间：" + roadControlInfo.getEndTime());
            tvPerson.setText(TextUtils.isEmpty(roadControlInfo.getPeople())
                    ? "负责人：无"
                    : "负责人：" + roadControlInfo.getPeople());
        }


        // A negative offset of the icon's height lifts the window above the marker instead of
        // placing it over the icon.
        InfoWindow window = new InfoWindow(layout, marker.getPosition(), -marker.getIcon().getBitmap().getHeight());

        // The map pans to the marker first, so the window opens near the centre of the screen.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(marker.getPosition()));
        //点击marker显示InfoWindow
        baiduMap.showInfoWindow(window);
        // Returning true marks the tap as handled.
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        super.onMapStatusChangeStart(mapStatus);
        // The base class still gets the event first; any move of the map then closes the open
        // window.
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        baiduMap.hideInfoWindow();
        // Returning false leaves the POI tap to the map's default handling after the window is
        // hidden.
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        ToastUtils.showToast("测试");
        return false;
    }

    @Override
    protected boolean needLocation() {
        return true;
    }
}
