/*
 * Shows one bus line: its stations in a list, the selected station's name, and live arrival data
 * for the next two buses at that station. initView injects route and station and hands them to
 * BusLineViewModel, then loadData fetches the line for one direction. A successful response fills
 * the shared items list, the header fragment and the selection, and then subscribes
 * realTimeInfoObserver to the view model's live data once. Direction switches, station taps,
 * retries and the map button all read state that the last successful response left behind. That
 * state is busLineInfo, reverse and the view model's selected station.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.adapter.BusLineStationViewBinder;
import com.zenvirel.renqiupolice.bus.model.BusLineInfo;
import com.zenvirel.renqiupolice.bus.model.BusStationInfo;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.StationRealtimeInfo;
import com.zenvirel.renqiupolice.bus.vm.BusLineViewModel;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/bus/line_detail")
public class BusLineDetailActivity extends BaseActivity implements BusLineStationViewBinder.OnChoiceStationListener,
        BusLineBaseInfoFragment.OnSwitchDirectionListener {

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tvStationName)
    TextView tvStationName;
    @BindView(R.id.tvCurrentBus)
    TextView tvCurrentBus;
    @BindView(R.id.tvLatestBusInfo)
    TextView tvLatestBusInfo;
    @BindView(R.id.tvLatestCount)
    TextView tvLatestCount;
    @BindView(R.id.tvNextBus)
    TextView tvNextBus;
    @BindView(R.id.tvNextBusInfo)
    TextView tvNextBusInfo;
    @BindView(R.id.tvNextCount)
    TextView tvNextCount;
    @BindView(R.id.circle)
    View circle;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Looked up lazily in the first successful response rather than in initView, and wired to this
     * activity as its direction-switch listener only once.
     */
    BusLineBaseInfoFragment fragBaseInfo;
    private MultiTypeAdapter adapter;
    private BusLineStationViewBinder stationViewBinder;
    /**
     * Backing list of the adapter; it is cleared and refilled in place on each response so the
     * adapter keeps the same reference.
     */
    private List<BusStationInfo> items = new ArrayList<>();
    private BusLineViewModel viewModel;
    /**
     * Stays null until the first successful load; this null check is what tells an initial load
     * apart from a reload in the callbacks and the map button.
     */
    private BusLineInfo busLineInfo;
    /**
     * Direction currently shown; it changes only when a load succeeds, so a failed switch leaves
     * the old direction in place.
     */
    private boolean reverse;
    private Observer<StationRealtimeInfo> realTimeInfoObserver = new Observer<StationRealtimeInfo>() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onChanged(@Nullable StationRealtimeInfo stationRealtimeInfo) {
            // The "just bus" payload reaches the station binder's bind call for every row, so rows
            // can be refreshed without a full rebind.
            adapter.notifyItemRangeChanged(0, items.size(), "just bus");
            // departure state "3": service has ended for the day
            if ("3".equals(stationRealtimeInfo.DepartureState)) {
                // "运营结束" means service has ended; every arrival view is hidden and nothing below
                // runs for this update.
                tvCurrentBus.setText("运营结束");
                circle.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
                tvLatestBusInfo.setVisibility(View.GONE);
                tvLatestCount.setVisibility(View.GONE);
                tvNextBus.setVisibility(View.GONE);
                tvNextBusInfo.setVisibility(View.GONE);
                tvNextCount.setVisibility(View.GONE);
                return;
            }

            // Restores the "current bus" label in case an earlier update set the service-ended
            // text. If the list below is null or empty, the other views keep whatever the previous
            // update set.
            tvCurrentBus.setText("当前公交");

            List<StationRealtimeInfo.RealTimeInfo> RealtimeInfoList = stationRealtimeInfo.RealtimeInfoList;
            if (RealtimeInfoList != null && !RealtimeInfoList.isEmpty()) {
                int latestIndex = -1;
                for (int i = 0; i < RealtimeInfoList.size(); i++) {
                    StationRealtimeInfo.RealTimeInfo realTimeInfo = RealtimeInfoList.get(i);
                    // Picks the first entry that is still one or more stations away, or is zero
                    // stations away with LeaveOrStop equal to 0. Entries with a negative SpaceNum,
                    // or zero with any other LeaveOrStop, are skipped.
                    if (realTimeInfo.SpaceNum > 0 ||
                            (realTimeInfo.SpaceNum == 0 && realTimeInfo.LeaveOrStop == 0)) {
                        latestIndex = i;
                        break;
                    }
                }

                // No entry qualified: only the "无数据" (no data) text stays visible.
                if (latestIndex < 0) {
                    circle.setVisibility(View.GONE);
                    divider2.setVisibility(View.GONE);
                    tvLatestBusInfo.setVisibility(View.VISIBLE);
                    tvLatestBusInfo.setText("无数据");
                    tvLatestCount.setVisibility(View.GONE);
                    tvNextBus.setVisibility(View.GONE);
                    tvNextBusInfo.setVisibility(View.GONE);
                    tvNextCount.setVisibility(View.GONE);
                    return;
                }

                circle.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                tvLatestBusInfo.setVisibility(View.VISIBLE);
                tvLatestCount.setVisibility(View.VISIBLE);
                StationRealtimeInfo.RealTimeInfo realTimeInfo = RealtimeInfoList.get(latestIndex);
                // State "2" shows the server's forecast text as is instead of a computed time.
                if ("2".equals(realTimeInfo.DepartureState)) {
                    tvLatestBusInfo.setText(realTimeInfo.ForeCastInfo1);
                } else {
                    // without a run time, estimate two minutes per remaining station
                    int runTime = 0;
                    // Example: RunTime 300 gives 5 minutes. RunTime 0 with SpaceNum 3 gives 6
                    // minutes. RunTime 45 gives 0 and does not fall back to SpaceNum, so the text
                    // reads "即将进站" (arriving soon).
                    if (realTimeInfo.RunTime > 0) {
                        runTime = realTimeInfo.RunTime / 60;// RunTime is in seconds
                    } else if (realTimeInfo.SpaceNum > 0) {
                        runTime = realTimeInfo.SpaceNum * 2;
                    }

                    tvLatestBusInfo.setText(runTime > 0 ? "预计" + runTime + "分钟到站" : "即将进站");
                }

                // Shows the station count even when it is 0, e.g. "等候0站".
                tvLatestCount.setText("等候" + realTimeInfo.SpaceNum + "站");

                // The second bus is simply the entry right after the chosen one, whether or not it
                // meets the selection test above.
                latestIndex++;
                if (RealtimeInfoList.size() > latestIndex) {
                    tvNextBus.setVisibility(View.VISIBLE);
                    tvNextBusInfo.setVisibility(View.VISIBLE);
                    tvNextCount.setVisibility(View.VISIBLE);

                    realTimeInfo = RealtimeInfoList.get(latestIndex);
                    if ("2".equals(realTimeInfo.DepartureState)) {
                        tvNextBusInfo.setText(realTimeInfo.ForeCastInfo1);
                    } else {
                        int runTime = 0;
                        if (realTimeInfo.RunTime > 0) {
                            runTime = realTimeInfo.RunTime / 60;// RunTime is in seconds
                        } else if (realTimeInfo.SpaceNum > 0) {
                            runTime = realTimeInfo.SpaceNum * 2;
                        }
                        // Unlike the first bus, a zero estimate here shows "--" rather than
                        // "arriving soon".
                        tvNextBusInfo.setText(runTime > 0 ? "预计" + runTime + "分钟到站" : "--"
                        );
                    }

                    tvNextCount.setText(
                            realTimeInfo.SpaceNum > 0 ? "预计等候" + realTimeInfo.SpaceNum + "站" : "--");
                } else {
                    tvNextBus.setVisibility(View.GONE);
                    tvNextBusInfo.setVisibility(View.GONE);
                    tvNextCount.setVisibility(View.GONE);
                }
            }

        }
    };

    @Autowired
    BaseRoute route;

    @Autowired
    BaseStation station;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_line_detail;
    }

    @Override
    protected void initView() {
        // Must run first: route and station are null until the extras are injected, and the next
        // line dereferences route.
        ARouter.getInstance().inject(this);
        setTitle(route.RouteName, true);
        viewModel = ViewModelProviders.of(this).get(BusLineViewModel.class);
        viewModel.init(route, station);
        multiStateView.setOnClickListener(retryListener);
        adapter = new MultiTypeAdapter(items);
        stationViewBinder = new BusLineStationViewBinder(this);
        adapter.register(BusStationInfo.class, stationViewBinder);
        recyclerView.setAdapter(adapter);
        // The first load always uses the forward direction (reverse false).
        loadData(false);
    }

    private void loadData(final boolean reverse) {
        viewModel.loadBusLineData(reverse, new ResponseCallback2<BusLineInfo>() {
            @Override
            public void onBefore(Request request, int id) {
                // The blocking dialog appears only for reloads; the first load relies on the
                // MultiStateView's own loading state.
                if (busLineInfo != null) {
                    showDialog(BusLineDetailActivity.this);
                }
            }

            @Override
            public void onAfter(int id) {
                dismissDialog();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // With nothing loaded yet, the error state is shown and its click handler
                // (retryListener) can start a new load; later failures keep the old data and only
                // show a toast.
                if (busLineInfo == null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else {
                    ToastUtils.showToast("请求数据失败");
                }
            }

            @Override
            public void onResponse(BusLineInfo response, int id) {
                // Adds the map button once, on the first success; later responses find the icon
                // already visible.
                if (iv_right.getVisibility() != View.VISIBLE) {
                    setRightView(R.mipmap.ic_bus_bus_line_map, mapClickListener);
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                if (fragBaseInfo == null) {
                    fragBaseInfo = (BusLineBaseInfoFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.fragLineBaseIno);
                    fragBaseInfo.setOnSwitchDirectionListener(BusLineDetailActivity.this);
                }

                fragBaseInfo.setBusLineInfo(response);

                busLineInfo = response;
                // Stores the direction this callback was started with, which may differ from the
                // field if several loads overlap.
                BusLineDetailActivity.this.reverse = reverse;

                items.clear();
                items.addAll(response.stations);

                // The selected position comes from the view model, which may have recomputed it
                // for the new direction's station list.
                stationViewBinder.setSelectedStation(viewModel.getSelectedStationPosition());
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(viewModel.getSelectedStationPosition());

                tvStationName.setText(viewModel.getSelectedStationName());

                // Guards against a second subscription on each reload or direction switch, which
                // would run the observer twice per update.
                if (!viewModel.realTimeInfoLiveData.hasObservers()) {
                    viewModel.realTimeInfoLiveData
                            .observe(BusLineDetailActivity.this, realTimeInfoObserver);
                }


            }
        });
    }

    @Override
    public void onChoiceStation(BusLineStationViewBinder.BusLineStationViewHolder holder) {
        int clickPosition = holder.getAdapterPosition();

        // Tapping the already selected station does nothing.
        if (viewModel.getSelectedStationPosition() == clickPosition) {
            return;
        }

        stationViewBinder.setSelectedStation(clickPosition);
        // This runs before switchStation, so the view model still returns the old position here;
        // the old row is redrawn unselected and the tapped row selected.
        adapter.notifyItemChanged(viewModel.getSelectedStationPosition());
        adapter.notifyItemChanged(clickPosition);

        viewModel.switchStation(clickPosition);

        tvStationName.setText(viewModel.getSelectedStationName());
    }

    @Override
    public void onSwitchDirection() {
        // When the view model reports that switching is not possible, the "该路线只有一条单程!" toast says
        // the route runs in one direction only, and no reload happens.
        if (!viewModel.isSwitchDirectionEnable()) {
            ToastUtils.showToast("该路线只有一条单程!");
            return;
        }
        // Requests the opposite of the last successfully loaded direction.
        loadData(!reverse);
    }

    private DebouncingOnClickListener retryListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // Taps are ignored while loading or when content is shown, so only the error or empty
            // state triggers a reload.
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING ||
                    multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
                return;
            }
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // A retry always reloads the forward direction, as in initView.
            loadData(false);
        }
    };


    private DebouncingOnClickListener mapClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // The button does nothing until line info has loaded, because the destination below
            // comes from it.
            if (busLineInfo == null) {
                return;
            }
            // Builds a new route from the view model's ID and name plus the loaded line's
            // destination, and opens the map screen with the current station.
            Navigator.instance().intoBusLineMap(
                    new BaseRoute(viewModel.route.RouteID, viewModel.route.RouteName,
                            busLineInfo.destination), viewModel.station);
        }
    };
}
