/*
 * Lets the user pick a place and hands it back to the calling activity. While the keyword box is
 * empty, the list shows the current location, the saved history and a clear-history row. Typing
 * sends a suggestion request whose asynchronous reply replaces that list. Every pick (list row,
 * current location, home, company or a map-pick result) ends in pickSuccess, which sets RESULT_OK
 * with the Geo under "data" and backs out. All redraws share items and adapter, so initView must
 * run before any of them.
 */
package com.zenvirel.renqiupolice.map.locationsearch.view;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.ClearHistoryViewBinder;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.LocationViewBinder;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.MyLocationViewBinder;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.map.locationsearch.model.SearchHistory;
import com.zenvirel.renqiupolice.map.locationsearch.vm.LocationSearchViewModel;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.location.Address;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LocationSearchFragment extends BaseFragment implements LocationViewBinder.OnPickLocationListener, MyLocationViewBinder.OnPickMyLocationListener, OnGetSuggestionResultListener, ClearHistoryViewBinder.OnClearHistoryListener {

    private static final int REQUEST_CODE_MAP_PICK = 0x400;

    private MultiTypeAdapter adapter;
    /**
     * Backing list of the adapter, mixing the current location, history entries, suggestions and
     * the clear row; every change must be followed by an adapter notify call.
     */
    private List<Object> items = new ArrayList<>();
    private String hint;
    private MyLocation myLocation;

    private LocationSearchViewModel viewModel;

    /**
     * Null until the first history list arrives; kept so a rebuilt view can redraw without
     * querying again.
     */
    private List<SearchHistory> searchHistories;

    private boolean showSpecialLocation;

    @BindView(R.id.cardOptions)
    CardView cardOptions;

    @BindView(R.id.ivDelete)
    ImageView ivDelete;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.etKeyword)
    EditText etKeyword;

    private SuggestionSearch suggestionSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_location_search;
    }

    @Override
    protected void initView() {
        // Both extras come from the host activity's intent, so the fragment must be attached when
        // initView runs.
        showSpecialLocation = getActivity().getIntent().getBooleanExtra(LocationSearchActivity.KEY_SHOW_SPECIAL, false);
        hint = getActivity().getIntent().getStringExtra("hint");
        viewModel = ViewModelProviders.of(this).get(LocationSearchViewModel.class);
        adapter = new MultiTypeAdapter(items);
        adapter.register(MyLocation.class, new MyLocationViewBinder(this));
        adapter.register(ClearHistoryViewBinder.ClearHistory.class, new ClearHistoryViewBinder(this));
        adapter.register(Geo.class, new LocationViewBinder(this));
        recyclerView.setAdapter(adapter);
        if (searchHistories == null) {
            LiveData<List<SearchHistory>> liveData = viewModel.getSearchHistoryLiveData();
            // Only the first emitted list is used because the observer removes itself, so later
            // database changes, such as a pick being saved, do not redraw the list.
            liveData.observe(this, new Observer<List<SearchHistory>>() {
                @Override
                public void onChanged(@Nullable List<SearchHistory> searchHistories) {
                    LocationSearchFragment.this.searchHistories = searchHistories;
                    showHistoryList();
                    liveData.removeObserver(this);
                }
            });
        } else {
            showHistoryList();
        }
        // Reset so that the first location update after a view rebuild adds the top row again.
        myLocation = null;
        // The current location becomes the top row only on its first arrival; later fixes just
        // replace the field, and the next list rebuild picks them up.
        LocationLiveData.get().observe(this, myLocation -> {
            if (LocationSearchFragment.this.myLocation == null) {
                items.add(0, myLocation);
                adapter.notifyItemInserted(0);
            }
            LocationSearchFragment.this.myLocation = myLocation;
        });
        // Made once and kept across rebuilds of the view; onDestroy frees it.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        suggestionSearch.setOnGetSuggestionResultListener(this);
        if (!TextUtils.isEmpty(hint)) {
            etKeyword.setHint(hint);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The home and company rows stay visible only when the intent flag is set and the view
        // model has a value for them.
        if (!showSpecialLocation) {
            view.findViewById(R.id.flHome).setVisibility(View.GONE);
            view.findViewById(R.id.flCompany).setVisibility(View.GONE);
        } else {
            if (viewModel.getHome() == null) {
                view.findViewById(R.id.flHome).setVisibility(View.GONE);
            }
            if (viewModel.getCompany() == null) {
                view.findViewById(R.id.flCompany).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the list from scratch: the current location if known, then the history and the
     * clear row, both left out when history is empty. With 3 entries and a known location, the
     * list has 5 rows.
     */
    private void showHistoryList() {
        items.clear();
        if (myLocation != null) {
            items.add(myLocation);
        }
        if (!searchHistories.isEmpty()) {
            items.addAll(searchHistories);
            items.add(new ClearHistoryViewBinder.ClearHistory());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 选择位置
     */
    @Override
    public void onPickLocation(Geo location) {
        pickSuccess(location);
        // Only picks from the list are saved to history; picks of the current location, home,
        // company or a map result are not.
        viewModel.addSearchHistory(location);
    }

    /**
     * 选择当前定位
     */
    @Override
    @OnClick(R.id.flMyLocation)
    public void onPickMyLocation() {
        if (myLocation == null) {
            ToastUtils.showToast("定位失败");
            return;
        }
        Address address = myLocation.address;
        // Province, city and district are joined without separators to form the first text, and
        // the street address becomes the detail.
        Geo geo = new Geo(myLocation.latitude, myLocation.longitude, address.province + address.city + address.district, address.address);
        geo.isMyLocation = true;
        pickSuccess(geo);
    }

    @Override
    public void onClearHistory() {
        // Deletes the rows by their ids, then empties the local copy so that the redraw shows at
        // most the current location.
        viewModel.delAllSearchHistory(searchHistories.toArray(new SearchHistory[searchHistories.size()]));
        searchHistories.clear();
        showHistoryList();
    }

    private void pickSuccess(Geo geo) {
        // Returns quietly when the fragment is detached or when home or company has no value.
        if (getActivity() == null || geo == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", geo);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }

    /**
     * 搜索建议回调
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // An empty keyword box means the text was cleared after the request went out; ignoring
        // that late reply keeps the history list on screen.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null || etKeyword.getText().length() == 0) {
            return;
        }
        List<Geo> suggestions = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
            // Entries without a name or a point are dropped; for the rest, city and district are
            // joined into the first text and the name becomes the detail.
            if (suggestionInfo.key == null || suggestionInfo.pt == null) {
                continue;
            }
            suggestions.add(new Geo(suggestionInfo.pt.latitude, suggestionInfo.pt.longitude, suggestionInfo.city + suggestionInfo.district, suggestionInfo.key));
        }
        showSuggestionList(suggestions);
    }

    /**
     * Unlike the history view, no clear row is added, and an empty suggestion list leaves only the
     * current location.
     */
    private void showSuggestionList(List<Geo> suggestions) {
        items.clear();
        if (myLocation != null) {
            items.add(myLocation);
        }
        items.addAll(suggestions);
        adapter.notifyDataSetChanged();
    }

    @OnTextChanged(R.id.etKeyword)
    public void suggestionChanged(CharSequence cs) {
        // Empty text restores the history, hides the delete icon while keeping its space, and
        // shows the options card; any other text hides the card and requests suggestions for the
        // full text.
        if (cs.length() <= 0) {
            showHistoryList();
            ivDelete.setVisibility(View.INVISIBLE);
            cardOptions.setVisibility(View.VISIBLE);
            return;
        }
        ivDelete.setVisibility(View.VISIBLE);
        cardOptions.setVisibility(View.GONE);
        doSearchSuggestion(cs.toString());
    }

    private void doSearchSuggestion(String keyword) {
        // The request is asynchronous, and its reply arrives through onGetSuggestionResult, the
        // listener set in initView. The search is limited to one fixed city.
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city("任丘"));
    }

    @OnClick(R.id.ivDelete)
    public void clearSuggestion() {
        // Clearing the text fires suggestionChanged with empty text, which restores the history
        // list.
        etKeyword.setText("");
    }

    @OnClick(R.id.flMapPick)
    public void pickFromMap() {
        Navigator.instance().intoMapPick(this, REQUEST_CODE_MAP_PICK);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @OnClick({R.id.flHome, R.id.flCompany})
    public void homeOrCompany(View view) {
        pickSuccess(view.getId() == R.id.flHome ? viewModel.getHome() : viewModel.getCompany());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Only the map-pick request carrying a "data" extra is forwarded, so the place picked on
        // the map returns to the caller the same way as any other pick.
        if (requestCode == REQUEST_CODE_MAP_PICK && data.hasExtra("data")) {
            pickSuccess(data.getParcelableExtra("data"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        suggestionSearch.destroy();
    }
}
