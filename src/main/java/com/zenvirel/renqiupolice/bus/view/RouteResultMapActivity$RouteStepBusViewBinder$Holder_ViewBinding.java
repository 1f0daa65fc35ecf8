/*
 * Looks up the six views of a bus or train step row and stores them in a
 * RouteStepBusViewBinder.Holder; unbind later nulls the same fields. The holder's constructor runs
 * the lookup once per inflated row, and unbind may run only once per binding.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class RouteResultMapActivity$RouteStepBusViewBinder$Holder_ViewBinding<T extends RouteResultMapActivity.RouteStepBusViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public RouteResultMapActivity$RouteStepBusViewBinder$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, when the id is absent from the row;
    // the AsType form also checks that the view is a TextView.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tvStart, "field 'tvStart'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tvLineName, "field 'tvLineName'", TextView.class);
    target.tvLineDirection = Utils.findRequiredViewAsType(source, R.id.tvLineDirection, "field 'tvLineDirection'", TextView.class);
    target.tvLineStationNum = Utils.findRequiredViewAsType(source, R.id.tvLineStationNum, "field 'tvLineStationNum'", TextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.tvStart = null;
    target.tvLineName = null;
    target.tvLineDirection = null;
    target.tvLineStationNum = null;
    target.tvEnd = null;
  }
}
