/*
 * Finds the name, located-station and destination text views of a bus use history row and stores
 * them on the holder, then nulls them on unbind. unbind may be called only once: the first call
 * clears target and a second call throws.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusUseHistoryViewBinder$Holder_ViewBinding<T extends BusUseHistoryViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public BusUseHistoryViewBinder$Holder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is missing from the inflated row; each
    // result is cast to TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLocateStation = Utils.findRequiredViewAsType(source, R.id.tvLocateStation, "field 'tvLocateStation'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvLocateStation = null;
    target.tvDestination = null;

    this.target = null;
  }
}
