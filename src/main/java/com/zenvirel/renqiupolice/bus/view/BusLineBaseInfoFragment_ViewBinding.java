/*
 * Connects BusLineBaseInfoFragment to its layout. The constructor finds the five text labels by ID
 * and stores them in the fragment's fields. It also sends clicks on the switch control to
 * switchDirection(). unbind clears those fields, removes the click listener and drops the target,
 * in that order.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusLineBaseInfoFragment_ViewBinding<T extends BusLineBaseInfoFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the switch control so unbind can detach its listener.
   */
  private View view2131231320;

  @UiThread
  public BusLineBaseInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not a TextView; the quoted string names the
    // field in the error.
    target.tvStartName = Utils.findRequiredViewAsType(source, R.id.tvStartName, "field 'tvStartName'", TextView.class);
    target.tvEndName = Utils.findRequiredViewAsType(source, R.id.tvEndName, "field 'tvEndName'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // Found as a plain View, because only a click listener is attached to it.
    view = Utils.findRequiredView(source, R.id.tvSwith, "method 'switchDirection'");
    view2131231320 = view;
    // Ignores further clicks until the main thread has processed the current one, so a quick
    // double tap reaches switchDirection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDirection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, setBusLineInfo must not be called, because it writes to these fields.
    target.tvStartName = null;
    target.tvEndName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvPrice = null;

    view2131231320.setOnClickListener(null);
    view2131231320 = null;

    this.target = null;
  }
}
