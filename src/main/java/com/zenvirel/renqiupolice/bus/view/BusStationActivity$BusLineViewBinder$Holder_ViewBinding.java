/*
 * Binds the four TextViews of a bus-line row holder to views looked up by id in the row's layout,
 * and unbind sets them back to null. A second unbind throws IllegalStateException because target
 * is already cleared.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusStationActivity$BusLineViewBinder$Holder_ViewBinding<T extends BusStationActivity.BusLineViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public BusStationActivity$BusLineViewBinder$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not a TextView, so a row
    // layout lacking any of these ids fails as soon as the holder is created.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvLatestCount = Utils.findRequiredViewAsType(source, R.id.tvLatestCount, "field 'tvLatestCount'", TextView.class);
    target.tvNextCount = Utils.findRequiredViewAsType(source, R.id.tvNextCount, "field 'tvNextCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDestination = null;
    target.tvLatestCount = null;
    target.tvNextCount = null;

    this.target = null;
  }
}
