/*
 * Finds the name and distance text views of a nearby-station row and stores them on the holder,
 * then nulls them on unbind. A second unbind throws, because target is already cleared.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusNearbyStationViewBinder$Holder_ViewBinding<T extends BusNearbyStationViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public BusNearbyStationViewBinder$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws, naming the field, if either id is missing from the inflated row.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvDistance = null;

    this.target = null;
  }
}
