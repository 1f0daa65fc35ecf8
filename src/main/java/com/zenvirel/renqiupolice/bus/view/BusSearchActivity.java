/*
 * The view model feeds two LiveData streams, history and search results, and both observers funnel
 * into show(). show() rebuilds the single items list the adapter draws from, choosing history or
 * results by whether the trimmed keyword is empty. Typing drives the view model through the text
 * watcher. Tapping a row goes through open(), which records the pick before navigating. initView
 * must assign etKeyword before the observers are attached, because both observers call keyword().
 */
package com.zenvirel.renqiupolice.bus.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.BusSearchHistory;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.vm.BusSearchViewModel;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.ClearHistoryViewBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Searches lines (the local line table, refreshed at most once a day) and stations (the bus
 * server) by name; with no text it shows the search history. A line opens its detail, a station
 * its lines.
 */
@Route(path = "/bus/bus_search")
public class BusSearchActivity extends BaseActivity implements ClearHistoryViewBinder.OnClearHistoryListener {

    /**
     * Backing list of the adapter; show() mutates it in place and never replaces it, since the
     * adapter keeps this same instance.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Latest history from the view model, empty until its first delivery; kept so that emptying
     * the text can show it again without a new query.
     */
    private List<BusSearchHistory> histories = Collections.emptyList();
    private MultiTypeAdapter adapter;
    private BusSearchViewModel viewModel;
    private EditText etKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_search;
    }

    @Override
    protected void initView() {
        viewModel = ViewModelProviders.of(this).get(BusSearchViewModel.class);
        // Runs on each creation of the screen, before any keyword can be typed.
        viewModel.checkUpdateRoute();
        adapter = new MultiTypeAdapter(items);
        adapter.register(BaseBusInfo.class, new BusInfoViewBinder());
        adapter.register(ClearHistoryViewBinder.ClearHistory.class, new ClearHistoryViewBinder(this));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        etKeyword = findViewById(R.id.etKeyword);
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = keyword();
                // A whitespace-only text counts as empty, because keyword() trims; it clears the
                // search rather than querying for blanks.
                if (text.isEmpty()) {
                    viewModel.clearSearch();
                } else {
                    viewModel.searchBus(text);
                }
            }
        });
        viewModel.busSearchHistory.observe(this, list -> {
            histories = list == null ? Collections.emptyList() : list;
            // While a keyword is typed the new history is only stored, so it does not replace the
            // results on screen.
            if (keyword().isEmpty()) {
                show(Collections.emptyList());
            }
        });
        // results of an earlier text may come late: with the field emptied the history stays
        viewModel.busInfoLiveData.observe(this, list -> show(keyword().isEmpty() || list == null ? Collections.<BaseBusInfo>emptyList() : list));
    }

    private String keyword() {
        // Trimmed, so every empty check in this class treats "  " like "".
        return etKeyword.getText().toString().trim();
    }

    private void show(List<BaseBusInfo> results) {
        items.clear();
        // With no keyword the results argument is ignored, and the clear row is appended only
        // after at least one history entry; three entries give four rows, none give an empty list.
        if (keyword().isEmpty()) {
            items.addAll(histories);
            if (!histories.isEmpty()) {
                items.add(ClearHistoryViewBinder.ClearHistory.instance);
            }
        } else {
            items.addAll(results);
        }
        // The whole list is rebuilt each time, so a full refresh is used rather than item-level
        // notifications.
        adapter.notifyDataSetChanged();
    }

    private void open(BaseBusInfo info) {
        // History is written before navigating, for lines and stations alike.
        viewModel.addSearchHistory(info);
        // Only the line type opens line detail; any other type value is treated as a station.
        if (info.type == BaseBusInfo.BusType.BUS_TYPE_LINE.type) {
            Navigator.instance().intoBusLineDetail(new BaseRoute(info.id, info.name, null), null);
        } else {
            Navigator.instance().intoBusStation(new BaseBusInfo(info.id, info.name, info.type));
        }
    }

    @Override
    public void onClearHistory() {
        viewModel.delAllSearchHistory();
    }

    /** A line or a station found, or searched before. */
    class BusInfoViewBinder extends ItemViewBinder<BaseBusInfo, RecyclerView.ViewHolder> {

        @NonNull
        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_bus_search, parent, false)) {
            };
            // The listener is set once per holder and reads the tag at click time, so a recycled
            // row opens the item last bound to it.
            holder.itemView.setOnClickListener(v -> open((BaseBusInfo) v.getTag()));
            return holder;
        }

        @Override
        protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull BaseBusInfo info) {
            // The tag must be set on every bind, since the click listener set at creation depends
            // on it.
            holder.itemView.setTag(info);
            ((TextView) holder.itemView.findViewById(R.id.tvName)).setText(info.name);
            ((TextView) holder.itemView.findViewById(R.id.tvType)).setText(info.type == BaseBusInfo.BusType.BUS_TYPE_LINE.type
                    ? BaseBusInfo.BusType.BUS_TYPE_LINE.name : BaseBusInfo.BusType.BUS_TYPE_STATION.name);
        }
    }
}
