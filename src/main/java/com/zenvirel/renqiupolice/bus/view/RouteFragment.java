/*
 * Lets the user choose a start and an end place for a bus route search, keep home and company
 * shortcuts, and rerun past searches. The start defaults to the device location from
 * LocationLiveData. Start, end, home and company picks all go through the location-search screen,
 * and currentLocationSearchView records which view opened it so that onActivityResult stores the
 * returned Geo in the right slot. checkState redraws both fields and searches once both ends are
 * set, and doSearch opens the route search and records it in history. The history list from
 * RouteViewModel is diffed into the adapter, with a clear-history row appended when the list is
 * non-empty.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.adapter.RouteSearchHistoryViewBinder;
import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;
import com.zenvirel.renqiupolice.bus.vm.RouteViewModel;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.ClearHistoryViewBinder;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RouteFragment extends BaseFragment implements
        ClearHistoryViewBinder.OnClearHistoryListener,
        RouteSearchHistoryViewBinder.OnRouteSearchHistoryClickListener{
    /**
     * One request code serves all four pick kinds; onActivityResult tells them apart by
     * currentLocationSearchView, not by the code.
     */
    private static final int REQUEST_CODE_LOCATION_SEARCH = 1024;

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvHomeAddress)
    TextView tvHomeAddress;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The view that launched the open location search. It is set before each launch, read and
     * cleared in onActivityResult, and saved by id across recreation.
     */
    View currentLocationSearchView;
    /**
     * Latest fix from LocationLiveData; it stays null until the first update, which homeOrCompany
     * checks for.
     */
    MyLocation myLocation;

    /**
     * Null means that end is unset; isMyLocation marks a Geo built from the device location.
     */
    Geo geoStart;
    Geo geoEnd;

    /**
     * History records plus an optional trailing ClearHistory marker; the adapter reads this same
     * list, so it may change only right before updates are dispatched.
     */
    List<Object> items = new ArrayList<>();
    MultiTypeAdapter adapter;

    RouteViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_route;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(RouteViewModel.class);

        adapter = new MultiTypeAdapter(items);
        adapter.register(RouteSearchHistory.class, new RouteSearchHistoryViewBinder(this));
        adapter.register(ClearHistoryViewBinder.ClearHistory.class, new ClearHistoryViewBinder(this));
        recyclerView.setAdapter(adapter);

        LocationLiveData.get().observe(this, new Observer<MyLocation>() {
            @Override
            public void onChanged(@Nullable MyLocation myLocation) {
                RouteFragment.this.myLocation = myLocation;

                // Fills the start only while it is unset, so later fixes never replace a start the
                // user picked; the third argument is city followed by district.
                if(geoStart == null){
                    geoStart = new Geo(myLocation.latitude, myLocation.longitude,
                            myLocation.address.city + myLocation.address.district,
                            myLocation.address.address
                    );
                    geoStart.isMyLocation = true;
                    checkState();
                }
            }
        });

        viewModel.getRouteSearchHistoryLiveData().observe(this, new Observer<List<RouteSearchHistory>>() {
            @Override
            public void onChanged(@Nullable List<RouteSearchHistory> routeSearchHistories) {
                // diffUtils refresh

                ArrayList<Object> currentData = new ArrayList<>(items);

                // The copy taken above keeps the old contents so the diff can compare them with
                // the new ones.
                items.clear();
                items.addAll(routeSearchHistories);

                // The clear row is added only when there is history: 3 records give 4 items, 0
                // records give 0 items.
                if(!routeSearchHistories.isEmpty()){
                    ClearHistoryViewBinder.ClearHistory clearHistory = new ClearHistoryViewBinder.ClearHistory();
                    items.add(clearHistory);
                }

                RouteFragment.this.routeSearchHistories = routeSearchHistories;

                // Created on the first update and reused after that.
                if(routeSearchHistoryDiffCallback == null){
                    routeSearchHistoryDiffCallback = new RouteSearchHistoryViewBinder.RouteSearchHistoryDiffCallback();
                }

                routeSearchHistoryDiffCallback.setList(currentData, items);

                // Passing false skips move detection, so reordered records are reported as
                // removals and insertions.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(routeSearchHistoryDiffCallback, false);
                result.dispatchUpdatesTo(adapter);
            }
        });

        // Home and company labels are read once here; later changes go through onActivityResult.
        if(viewModel.getHome() != null) {
            tvHomeAddress.setText(viewModel.getHome().addressDetail);
        }

        if(viewModel.getCompany() != null) {
            tvCompanyAddress.setText(viewModel.getCompany().addressDetail);
        }
    }

    @OnClick({R.id.tvStart, R.id.tvEnd})
    public void searchLocation(View v){
        // Remembered so the pick result lands in the start or the end field.
        currentLocationSearchView = v;
        String hint = getResources().getString(
                v.getId() == R.id.tvStart ? R.string.bus_route_start_hint : R.string.bus_route_end_hint);

        Navigator.instance().intoLocationSearch(this, true, REQUEST_CODE_LOCATION_SEARCH, hint);
    }

    @OnClick(R.id.ivSwitch)
    public void switchStartEnd(){
        // Returns only when both are null; if just one is set, it moves to the other side and
        // checkState shows the other side empty without searching.
        if(geoStart == null && geoEnd == null){
            return;
        }
        Geo start = geoStart;
        geoStart = geoEnd;
        geoEnd = start;

        checkState();
    }

    @OnClick(R.id.tvSearch)
    public void search(){
        // Only checkState activates this button, and only when both fields show text.
        if(!tvSearch.isActivated()){
            return;
        }

        doSearch();
    }

    @OnClick({R.id.tvHomeAddress, R.id.tvCompanyAddress})
    public void homeOrCompany(View v){
        // Home or company is chosen by which view was tapped.
        Geo data = v.getId() == R.id.tvHomeAddress ? viewModel.getHome() : viewModel.getCompany();
        // Only the direct search needs a location; picking a missing address does not.
        if(data != null && myLocation == null){
            ToastUtils.showToast("定位失败");
            return;
        }
        if(data != null) {
            // With a saved address, goes straight to route search from the current location,
            // leaving geoStart, geoEnd and the history untouched.
            Navigator.instance().intoRouteSearch(
                    new Geo(myLocation.latitude, myLocation.longitude,
                            myLocation.address.city + myLocation.address.district,
                            myLocation.address.address
                    ), data);
        }else {
            // With no saved address, the tap opens the picker instead, and the result is stored as
            // home or company.
            currentLocationSearchView = v;
            Navigator.instance().intoLocationSearch(this, false, REQUEST_CODE_LOCATION_SEARCH, null);
        }
    }

    @OnClick({R.id.ivHomeEdit, R.id.ivCompanyEdit})
    public void homeOrCompanyEdit(View v){
        // The edit icons always open the picker, replacing any saved address.
        currentLocationSearchView = v;
        Navigator.instance().intoLocationSearch(this, false, REQUEST_CODE_LOCATION_SEARCH, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data changes nothing, and currentLocationSearchView is left
        // as it was.
        if(resultCode != Activity.RESULT_OK || data == null){
            return;
        }

        if(requestCode == REQUEST_CODE_LOCATION_SEARCH && data.hasExtra("data")){
            Geo geo = data.getParcelableExtra("data");

            // After a recreation the field comes back by its id, in onViewStateRestored.
            switch (currentLocationSearchView.getId()){
                case R.id.tvStart:
                    geoStart = geo;
                    checkState();
                    break;

                case R.id.tvEnd:
                    geoEnd = geo;
                    checkState();
                    break;

                // The edit icon and the address field store into the same slot.
                case R.id.ivHomeEdit:
                case R.id.tvHomeAddress:
                    viewModel.setHome(geo);
                    tvHomeAddress.setText(geo.addressDetail);
                    break;

                case R.id.ivCompanyEdit:
                case R.id.tvCompanyAddress:
                    viewModel.setCompany(geo);
                    tvCompanyAddress.setText(geo.addressDetail);
                    break;
            }

            // Cleared so that a later onSaveInstanceState does not persist a pick that is already
            // finished.
            currentLocationSearchView = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept while a pick is open, so its result still finds its field if the screen is rebuilt.
        if(currentLocationSearchView != null){
            outState.putInt("location_search_view", currentLocationSearchView.getId());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState != null){
            currentLocationSearchView = rootView.findViewById(savedInstanceState.getInt("location_search_view", View.NO_ID));
        }
    }

    private void checkState(){
        if(geoStart != null){
            // A device-location Geo shows "我的位置" instead of its address.
            tvStart.setText(geoStart.isMyLocation ? "我的位置" : geoStart.addressDetail);
        }else {
            tvStart.setText("");
        }

        if(geoEnd != null){
            tvEnd.setText(geoEnd.isMyLocation ? "我的位置" : geoEnd.addressDetail);
        }else {
            tvEnd.setText("");
        }

        // Activation depends on the displayed text, so a Geo with an empty addressDetail keeps
        // search disabled.
        tvSearch.setActivated(tvStart.getText().length() > 0 && tvEnd.getText().length() > 0);

        // Choosing the second end therefore starts the search at once, without a tap on tvSearch.
        if(geoStart != null && geoEnd != null){
            doSearch();
        }
    }

    private void doSearch(){
        // Both ends must be non-null with a non-null addressDetail here. Two device-location ends,
        // or equal addressDetail strings such as "X" and "X", show a toast, and nothing is opened
        // or recorded.
        if((geoStart.isMyLocation && geoEnd.isMyLocation) || geoStart.addressDetail.equals(geoEnd.addressDetail)){
            ToastUtils.showToast("起终点相同,请重新选择");
            return;
        }

        Navigator.instance().intoRouteSearch(geoStart, geoEnd);

        // The new history entry reaches the list through the LiveData observer set up in initView.
        viewModel.addRouteSearchHistory(geoStart, geoEnd);
    }

    /**
     * The last list delivered by the LiveData, passed whole to delAllRouteSearchHistory.
     */
    List<RouteSearchHistory> routeSearchHistories;
    RouteSearchHistoryViewBinder.RouteSearchHistoryDiffCallback routeSearchHistoryDiffCallback;

    @Override
    public void onClearHistory() {

        // Deletes exactly the records that were last shown.
        viewModel.delAllRouteSearchHistory(routeSearchHistories);
    }

    @Override
    public void onRouteSearchHistoryClick(RouteSearchHistory routeSearchHistory) {
        // The rebuilt Geos pass null as the third argument, where location-based Geos pass city
        // plus district; coordinates, address and the my-position flag come from the record.
        Geo start = new Geo(routeSearchHistory.startLat, routeSearchHistory.startLng, null, routeSearchHistory.startAddress);
        start.isMyLocation = routeSearchHistory.startMyPos;
        Geo end = new Geo(routeSearchHistory.endLat, routeSearchHistory.endLng, null, routeSearchHistory.endAddress);
        end.isMyLocation = routeSearchHistory.endMyPos;


        Navigator.instance().intoRouteSearch(start, end);
        viewModel.updateRouteSearchHistory(routeSearchHistory);
    }
}
