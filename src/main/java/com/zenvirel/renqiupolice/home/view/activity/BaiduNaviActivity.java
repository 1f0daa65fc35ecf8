/*
 * Shows parking lots fetched from the server both as map markers and as a list, and starts route
 * planning to a chosen lot. initView sets the map click listener, creates the adapter and posts
 * the parking request. The location observer stores the user's coordinates and attaches the
 * adapter. The response appends lots to the shared list, and setData adds one marker per lot with
 * that lot's list index in its extra bundle. Marker taps and list row taps both use that index to
 * reach showNotice and setCenterLocation. The navi button goes through routeplanToNavi, which
 * first makes sure the navigation SDK is initialised.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.home.adapter.ParkingAdapter;
import com.zenvirel.renqiupolice.home.model.ParkingInfo;
import com.zenvirel.renqiupolice.home.vm.NaviSdkInitViewModel;
import com.zenvirel.renqiupolice.listener.RouteClickListener;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求停车场数据,加载地图,点击停车场的标记,弹出 View
 *
 * @see ParkingAdapter 为显示数据的 ListView 的 Adapter
 * {@link RouteClickListener}为列表各组件的点击事件
 * {@link NaviSdkInitViewModel}负责初始化导航
 */
@Route(path = "/home/stop_car")
public class BaiduNaviActivity extends BaseMapActivity implements BaiduMap.OnMapClickListener {

    /**
     * Extra key under which the start node is handed to BaiduNaviGuideActivity.
     */
    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    @BindView(R.id.lv_parking)
    ListView lv_parking;
    /**
     * User position from the latest location update. Both are zero until the first update arrives,
     * and startNavi uses them as the route start.
     */
    private double myLatitude, myLongitude;
    /**
     * Parking lots in server order. An index into this list is what marker bundles store and what
     * the adapter callbacks pass.
     */
    private ArrayList<ParkingInfo> list = new ArrayList<>();
    private ParkingAdapter adapter;
    Marker marker;
    /**
     * 用于显示弹框
     */
    private InfoWindow mInfoWindow;
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BaiduNaviActivity.class));
    }

    @OnClick(R.id.iv_back)
    void onBack() {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_parking;
    }

    @Override
    protected int getMapViewID() {
        return R.id.bd_mapview;
    }

    @Override
    protected boolean needLocation() {
        return true;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        //点击别的地方,InfoWindow 消失
        baiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    protected void initView() {
        //地图点击监听,在导航界面点击标记其他地方隐藏弹框 InfoWindow
        baiduMap.setOnMapClickListener(this);
        //创建列表的 Adapter
        adapter = new ParkingAdapter(this, routeClickListener);
        //获取到定位结果后设置列表
        LocationLiveData.get().observe(this,
                (location)-> {
                        myLatitude = location.latitude;
                        myLongitude = location.longitude;
                        adapter.setMyLatitude(myLatitude);
                        adapter.setMyLongitude(myLongitude);
                        // The adapter is attached only after a location arrives, so the list shows
                        // nothing until then even if parking data came first. Each later update
                        // sets the adapter again with the new coordinates.
                        lv_parking.setAdapter(adapter);

                });
        // The request runs alongside the location lookup and either may finish first, because
        // setData hands the lots to the adapter whether or not it is attached yet.
        getParkingData();
    }

    /**
     * Posts to the parking endpoint. Only a successful result changes anything here: its lots are
     * appended to list and then drawn.
     */
    private void getParkingData() {
        OkHttpUtils
                .postString()
                .url(ApiConfig.INTELIGENT_PARKING)
                .build()
                .execute(new CommonResponseCallback<Result<ArrayList<ParkingInfo>>>() {
                    @Override
                    public void onResponse(Result<ArrayList<ParkingInfo>> response, int id) {
                        super.onResponse(response, id);
                        if (response.success()) {
                            // Lots are appended to whatever list already holds, not swapped in.
                            list.addAll(response.data);
                            setData();
                        }
                    }
                });
    }

    /**
     * Hands the lots to the adapter, centres on the first lot, adds the markers and installs a
     * marker click listener that finds the lot again by its stored index.
     */
    private void setData() {
        if (list != null && list.size() > 0) {
            adapter.setList(list);
        }
        markers.clear();
        // With no lots there is nothing to centre on, so the method returns before list.get(0).
        if (list.isEmpty()) {
            return;
        }
        // Zoom 14 shows the area around the first lot. Picking a single lot later zooms in to 20.
        setCenterLocation(Double.valueOf(list.get(0).getLatitude()), Double.valueOf(list.get(0).getLongitude()), 14);
        // One icon descriptor is shared by every marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.baidu_parking);
        for (int i = 0; i < list.size(); i++) {
            ParkingInfo info = list.get(i);
            LatLng latLng = new LatLng(Double.valueOf(info.getLatitude()), Double.valueOf(info.getLongitude()));
            Bundle bundle=new Bundle();
            // The list index stored here maps a marker back to its lot. For example, the third lot
            // gets parkInfo 2, so a tap on its marker opens list.get(2).
            bundle.putInt("parkInfo",i);
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor).extraInfo(bundle);
           marker = (Marker) (baiduMap.addOverlay(options));
            // markers is filled in the same order as list, so markers.get(i) belongs to
            // list.get(i). showNotice relies on this when it reads the popup position.
            markers.add(marker);
        }
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                int index = marker.getExtraInfo().getInt("parkInfo");
                showNotice(index);
                setCenterLocation(Double.valueOf(list.get(index).getLatitude()),Double.valueOf(list.get(index).getLongitude()),20);
                // Reports the tap as handled.
                return true;
            }
        });
    }



    /**
     * 显示 InfoWindow
     */
    private void showNotice(int index) {
        // Builds a Button that is never added to a layout; it is only rendered into a bitmap for
        // the InfoWindow. The index must be valid for both list and markers.
        ParkingInfo info = list.get(index);
        Button infoBtn = new Button(getApplicationContext());
        infoBtn.setBackgroundResource(R.mipmap.popup);
        infoBtn.setText(info.getParking_lot_name());
        infoBtn.setTextColor(Color.BLACK);
        infoBtn.setWidth(300);
        InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick() {
                baiduMap.hideInfoWindow();//隐藏弹框
            }
        };
        LatLng ll = markers.get(index).getPosition();
        // The popup is anchored at the marker's position and shifted 47 pixels vertically. Tapping
        // it hides it again.
        mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoBtn), ll, -47, listener);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**设置中心点和缩放比例*/
    private void setCenterLocation(double latitude, double longitude, int zoom) {
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build());
        // Moves the map to the new centre and zoom with an animation rather than a jump.
        baiduMap.animateMapStatus(mapStatus);
    }

    RouteLine route = null;
    /**
     * Markers in the same order as list. setData clears it before adding new ones.
     */
    private ArrayList<Marker> markers= new ArrayList<>();
    /**
     * Callbacks from ParkingAdapter rows. A row tap acts like a marker tap, and the navi button
     * starts route planning to that row's lot.
     */
    private RouteClickListener routeClickListener = new RouteClickListener() {
        @Override
        public void onItemClick(int position) {
            showNotice(position);
            setCenterLocation(Double.valueOf(list.get(position).getLatitude()), Double.valueOf(list.get(position).getLongitude()), 20);
        }

        @Override
        public void onNaviClick(int position) {
            routeplanToNavi(list.get(position));
        }
    };

    /**
     * 发起路线规划
     */
    private void routeplanToNavi(ParkingInfo info) {
        // Until the SDK reports success, the request goes to NaviSdkInitViewModel and initSuccess
        // calls this method again with the same lot. So planning starts only after initialisation,
        // and the second call passes this check.
        if (!NaviSdkInitViewModel.sHadInitSuccessfully) {
            ViewModelProviders.of(this)
                    .get(NaviSdkInitViewModel.class)
                    .initBaiduNaviSDK(this,new NaviSdkInitViewModel.BaiduNaviInitListener(){
                        @Override
                        public void initSuccess() {
                            super.initSuccess();
                            //SDK 初始化成功才能进行导航
                            routeplanToNavi(info);
                        }
                    });
            return;
        }
        // The dialog opened here is closed by the route handler, either on the message that opens
        // guidance or on the failure message.
        showDialog(this);
        startNavi(info);
    }

    private void startNavi(ParkingInfo info) {
        // The start node is the last known user position. The end node uses the lot's coordinates
        // and passes along its position text.
        BNRoutePlanNode startNode = new BNRoutePlanNode(myLongitude,myLatitude, "", null, 3);
        BNRoutePlanNode endNode = new BNRoutePlanNode(Double.valueOf(info.getLongitude()),Double.valueOf(info.getLatitude()), info.getPosition(), null, 3);
        List<BNRoutePlanNode> nodes = new ArrayList<BNRoutePlanNode>();
        nodes.add(startNode);
        nodes.add(endNode);
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(nodes, 1,
                null, new android.os.Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // 算路状态消息
                        switch (msg.what) {
                            case 1000:
                                Toast.makeText(BaiduNaviActivity.this, "算路开始", Toast.LENGTH_SHORT).show();
                                break;
                            // On this message the dialog is closed and BaiduNaviGuideActivity is
                            // opened, carrying the start node under ROUTE_PLAN_NODE.
                            case 8000:
                                Toast.makeText(BaiduNaviActivity.this, "算路成功准备进入导航", Toast.LENGTH_SHORT).show();
                                dismissDialog();
                                Intent intent = new Intent(BaiduNaviActivity.this, BaiduNaviGuideActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(ROUTE_PLAN_NODE, startNode);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case 1002:
                                Toast.makeText(BaiduNaviActivity.this, "算路成功", Toast.LENGTH_SHORT).show();
                                break;
                            // Only this case and the guidance case close the dialog. The other
                            // listed statuses just show a toast, and unlisted ones are ignored.
                            case 1003:
                                dismissDialog();
                                Toast.makeText(BaiduNaviActivity.this, "算路失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
    }

    /**
     * Handles the navigation permission request. Any denied permission shows a toast and stops.
     * Otherwise the SDK init is run again with no listener, so a route plan waiting on initSuccess
     * is not resumed from here. An empty grantResults array skips the loop and also leads to init.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == NaviSdkInitViewModel.REQUEST_CODE_AUTH) {
            for (int grantResult : grantResults) {
                //任一权限未获取，则提示并返回
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showToast("导航功能权限获取失败!");
                    return;
                }
            }
            //申请权限成功， 调用相关导航初始化接口
            ViewModelProviders.of(this)
                    .get(NaviSdkInitViewModel.class)
                    .initBaiduNaviSDK(this,null);
        }

    }
}
