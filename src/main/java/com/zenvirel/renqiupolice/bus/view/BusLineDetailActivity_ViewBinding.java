/*
 * Connects the detail screen's @BindView fields to views in the given source hierarchy and
 * disconnects them again. The constructor resolves each ID once and casts it where a specific type
 * is declared. Butter Knife's required lookups throw if an ID is missing or has the wrong type.
 * unbind nulls every field and then drops the target, so it may be called only once.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.kennyc.view.MultiStateView;

public class BusLineDetailActivity_ViewBinding<T extends BusLineDetailActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public BusLineDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup passes a description of the field so a missing view's error names the field
        // it belongs to.
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
        target.tvCurrentBus = Utils.findRequiredViewAsType(source, R.id.tvCurrentBus, "field 'tvCurrentBus'", TextView.class);
        target.tvLatestBusInfo = Utils.findRequiredViewAsType(source, R.id.tvLatestBusInfo, "field 'tvLatestBusInfo'", TextView.class);
        target.tvLatestCount = Utils.findRequiredViewAsType(source, R.id.tvLatestCount, "field 'tvLatestCount'", TextView.class);
        target.tvNextBus = Utils.findRequiredViewAsType(source, R.id.tvNextBus, "field 'tvNextBus'", TextView.class);
        target.tvNextBusInfo = Utils.findRequiredViewAsType(source, R.id.tvNextBusInfo, "field 'tvNextBusInfo'", TextView.class);
        target.tvNextCount = Utils.findRequiredViewAsType(source, R.id.tvNextCount, "field 'tvNextCount'", TextView.class);
        // circle and divider2 are plain View fields, so they are looked up without a type cast.
        target.circle = Utils.findRequiredView(source, R.id.circle, "field 'circle'");
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.multiStateView = null;
        target.tvStationName = null;
        target.tvCurrentBus = null;
        target.tvLatestBusInfo = null;
        target.tvLatestCount = null;
        target.tvNextBus = null;
        target.tvNextBusInfo = null;
        target.tvNextCount = null;
        target.circle = null;
        target.divider2 = null;
        target.recyclerView = null;

        // Cleared last, so the guard above catches any later call.
        this.target = null;
    }
}
