/*
 * Shows a bus line on a Baidu map with its road and stations and the live positions of its buses,
 * and lets the user switch direction. initView sets the map coordinate type, injects route and
 * station, and loads one direction through BusLineViewModel. Each successful load redraws the road
 * overlay and, the first time, creates the bus overlay and subscribes to real-time updates. Each
 * update then replaces the set of bus markers. Marker taps go first to the road overlay, then to
 * the bus overlay.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.bus.map.BusLineRoadOverlay;
import com.zenvirel.renqiupolice.bus.map.BusOverlay;
import com.zenvirel.renqiupolice.bus.model.BusLineInfo;
import com.zenvirel.renqiupolice.bus.model.BusPos;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.StationRealtimeInfo;
import com.zenvirel.renqiupolice.bus.vm.BusLineViewModel;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

@Route(path = "/bus/bus_line_map")
public class BusLineMapActivity extends BaseMapActivity implements BusLineBaseInfoFragment.OnSwitchDirectionListener,
        BaiduMap.OnMarkerClickListener {
    BusLineBaseInfoFragment fragBaseInfo;
    private BusLineViewModel viewModel;
    private BusLineRoadOverlay roadOverlay;
    private BusOverlay busOverlay;
    /**
     * Direction last loaded successfully; it starts false, so the first load is forward.
     */
    private boolean reverse;
    private Observer<StationRealtimeInfo> realTimeInfoObserver = new Observer<StationRealtimeInfo>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onChanged(@Nullable StationRealtimeInfo stationRealtimeInfo) {
            List<BusPos> busPosList = new ArrayList<>();
            // Each update rebuilds the full list, and setBuses receives the whole new set rather
            // than changes.
            for (StationRealtimeInfo.RealTimeInfo realTimeInfo : stationRealtimeInfo.RealtimeInfoList) {
                // buses that report a position are drawn, but not those about to arrive (state 2), as in the list
                if ("2".equals(realTimeInfo.DepartureState) || realTimeInfo.BusPostion == null) {
                    continue;
                }

                // The last argument is true for any entry whose SpaceNum is zero or more.
                busPosList.add(new BusPos(realTimeInfo.BusID,
                        realTimeInfo.BusName,
                        realTimeInfo.BusPostion.Longitude,
                        realTimeInfo.BusPostion.Latitude,
                        realTimeInfo.SpaceNum >= 0));


                // Stops after 30 drawn buses; later entries in the list are not shown.
                if (busPosList.size() == 30) {
                    break;
                }

            }

            busOverlay.setBuses(busPosList);
        }
    };

    @Autowired
    BaseRoute route;
    @Autowired
    BaseStation station;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_bus_line_map;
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
        // Set to GCJ02 before the map is used; onDestroy restores BD09LL when the screen closes.
        SDKInitializer.setCoordType(CoordType.GCJ02);
        ARouter.getInstance().inject(this);
        setTitle(route.RouteName, true);
        viewModel = ViewModelProviders.of(this).get(BusLineViewModel.class);
        viewModel.init(route, station);
        fragBaseInfo = (BusLineBaseInfoFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragLineBaseIno);
        baiduMap.setOnMarkerClickListener(this);
        // Without the fragment, no direction-switch listener is registered.
        if (fragBaseInfo != null) {
            fragBaseInfo.setOnSwitchDirectionListener(this);
        }
        loadBusLineInfo(reverse);
    }

    private void loadBusLineInfo(final boolean reverse) {
        viewModel.loadBusLineData(reverse, new ResponseCallback2<BusLineInfo>() {
            @Override
            public void onResponse(BusLineInfo response, int id) {
                fragBaseInfo.setBusLineInfo(response);
                BusLineMapActivity.this.reverse = reverse;
                // Removes the previous direction's road before drawing the new one, so only one
                // road overlay is ever on the map.
                if (roadOverlay != null) {
                    roadOverlay.removeFromMap();
                }

                roadOverlay =
                        new BusLineRoadOverlay(baiduMap, response, viewModel.getSelectedStationPosition());
                roadOverlay.asyncAdd2MapAndZoom2Span();

                // The bus overlay is created once and reused across direction switches; its
                // markers are replaced by the next real-time update.
                if (busOverlay == null) {
                    busOverlay = new BusOverlay(baiduMap);
                    busOverlay.addToMap();
                }

                // Subscribes only once across reloads, as on the detail screen.
                if (!viewModel.realTimeInfoLiveData.hasObservers()) {
                    viewModel.realTimeInfoLiveData.observe(BusLineMapActivity.this, realTimeInfoObserver);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load keeps the current overlays and direction and only shows the
                // "请求数据失败" (request failed) toast.
                ToastUtils.showToast("请求数据失败");
            }
        });
    }

    @Override
    public void onSwitchDirection() {
        if (!viewModel.isSwitchDirectionEnable()) {
            ToastUtils.showToast("该路线只有一条单程!");
            return;
        }
        loadBusLineInfo(!reverse);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Short-circuit order: if the road overlay handles the marker, the bus overlay never sees
        // the click. A null overlay counts as not handled.
        return roadOverlay != null && roadOverlay.onMarkerClick(marker) ||
                busOverlay != null && busOverlay.onMarkerClick(marker);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the BD09LL coordinate type so screens opened later are not left using GCJ02.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }
}
