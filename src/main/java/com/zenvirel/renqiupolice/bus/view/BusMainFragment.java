/*
 * Builds the bus home list from two sources: the first location fix triggers one nearby-stations
 * request through BusMainViewModel, and viewModel.busUseHistory supplies the recent lines. Each
 * arrival replaces its own list and calls showList, which rebuilds items, the list the
 * MultiTypeAdapter shares, from scratch. Taps on a station or a history row open the station or
 * line screens through Navigator, and the clear row asks the view model to delete.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.adapter.BusNearbyStationViewBinder;
import com.zenvirel.renqiupolice.bus.adapter.BusUseHistoryViewBinder;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.BusNearbyStation;
import com.zenvirel.renqiupolice.bus.vm.BusMainViewModel;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.ClearHistoryViewBinder;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 公交查询: a way into the search, the stations near the user's position (from the first fix) and
 * the lines used lately. One list holds them, each part under its title, so the nearest station
 * is row 1.
 */
public class BusMainFragment extends BaseFragment implements BusNearbyStationViewBinder.OnPickNearbyStationListener,
        BusUseHistoryViewBinder.OnPickBusUseHistoryListener, ClearHistoryViewBinder.OnClearHistoryListener {

    /**
     * Shared by reference with the adapter, so it changes only in showList, which then calls
     * notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();
    private final List<BusNearbyStation> stations = new ArrayList<>();
    private List<BusUseHistory> histories = Collections.emptyList();
    private MultiTypeAdapter adapter;
    private BusMainViewModel viewModel;
    /**
     * Set on the first non-null fix, so later fixes never repeat the nearby request.
     */
    private boolean located;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_main;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(BusMainViewModel.class);
        adapter = new MultiTypeAdapter(items);
        // Binders are chosen by the item's class: every String row is a section title.
        adapter.register(String.class, new TitleViewBinder());
        adapter.register(BusNearbyStation.class, new BusNearbyStationViewBinder(this));
        adapter.register(BusUseHistory.class, new BusUseHistoryViewBinder(this));
        adapter.register(ClearHistoryViewBinder.ClearHistory.class, new ClearHistoryViewBinder(this));
        ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(adapter);
        rootView.findViewById(R.id.tvSearch).setOnClickListener(v -> Navigator.instance().intoBusSearch());

        LocationLiveData.get().observe(this, location -> {
            if (location == null || located) return;
            located = true;
            viewModel.nearbyStations(location.latitude, location.longitude).build()
                    .execute(new ResponseCallback2<List<BusNearbyStation>>() {
                        @Override
                        public void onResponse(List<BusNearbyStation> list, int id) {
                            // The answer replaces any earlier stations instead of adding to them.
                            stations.clear();
                            stations.addAll(list);
                            showList();
                        }
                    });
        });
        viewModel.busUseHistory.observe(this, list -> {
            // A null list counts as empty, which hides the whole recent-use part.
            histories = list == null ? Collections.emptyList() : list;
            showList();
        });
        // Draws the first title at once, before either source has answered.
        showList();
    }

    private void showList() {
        items.clear();
        items.add("附近站点");
        items.addAll(stations);
        // Example: 3 stations and 2 histories give 8 rows: title, 3 stations, title, 2 histories
        // and the clear row; with no histories only the first 4 rows are left.
        if (!histories.isEmpty()) {
            items.add("最近使用");
            items.addAll(histories);
            items.add(ClearHistoryViewBinder.ClearHistory.instance);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPickNearbyStation(BusNearbyStation station) {
        Navigator.instance().intoBusStation(new BaseBusInfo(station.StationID, station.StationName,
                BaseBusInfo.BusType.BUS_TYPE_STATION.type));
    }

    @Override
    public void onPickBusUseHistory(BusUseHistory history) {
        // The history's endStation goes into the BaseRoute, and the station it saved, with ID and
        // name, goes into the BaseStation for the detail screen.
        Navigator.instance().intoBusLineDetail(new BaseRoute(history.id, history.name, history.endStation),
                new BaseStation(history.locateStationID, history.locateStationName));
    }

    @Override
    public void onClearHistory() {
        viewModel.delAllSearchHistory();
    }

    /** The title of a part of the list. */
    static class TitleViewBinder extends ItemViewBinder<String, RecyclerView.ViewHolder> {

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the title
            // layout's root must be a TextView for the cast in onBindViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_bus_main_title, parent, false)) {
            };
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull String title) {
            ((TextView) holder.itemView).setText(title);
        }
    }
}
