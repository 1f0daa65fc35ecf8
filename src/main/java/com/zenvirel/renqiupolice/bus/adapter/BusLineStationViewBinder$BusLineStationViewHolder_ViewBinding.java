/*
 * Looks up the eight child views of a bus line station row and stores them on the holder's fields,
 * then clears those fields again on unbind. The constructor runs once per holder on the UI thread.
 * unbind may run only once, because it nulls target and a second call throws.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusLineStationViewBinder$BusLineStationViewHolder_ViewBinding<T extends BusLineStationViewBinder.BusLineStationViewHolder> implements Unbinder {
  /**
   * Kept only so unbind can reach the same holder; nulling it at the end of unbind marks the
   * bindings as cleared.
   */
  protected T target;

  @UiThread
  public BusLineStationViewBinder$BusLineStationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row, and the quoted field name goes
    // into that error. The two line views stay plain View; the rest are cast to the given widget
    // class.
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameSelected = Utils.findRequiredViewAsType(source, R.id.tvNameSelected, "field 'tvNameSelected'", TextView.class);
    target.ivBusCenter = Utils.findRequiredViewAsType(source, R.id.ivBusCenter, "field 'ivBusCenter'", ImageView.class);
    target.ivBusTop = Utils.findRequiredViewAsType(source, R.id.ivBusTop, "field 'ivBusTop'", ImageView.class);
    target.ivBusBottom = Utils.findRequiredViewAsType(source, R.id.ivBusBottom, "field 'ivBusBottom'", ImageView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind lands here, since target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topLine = null;
    target.bottomLine = null;
    target.tvName = null;
    target.tvNameSelected = null;
    target.ivBusCenter = null;
    target.ivBusTop = null;
    target.ivBusBottom = null;
    target.ivState = null;

    this.target = null;
  }
}
