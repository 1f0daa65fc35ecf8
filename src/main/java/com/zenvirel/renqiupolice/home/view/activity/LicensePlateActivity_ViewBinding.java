/*
 * Binds LicensePlateActivity's plate input and province label from a layout and wires two click
 * targets: the car-number selector calls numberSelect and the query view calls onViewClicked.
 * Every lookup is required, so a missing id fails when binding. unbind undoes all of it and may be
 * called only once.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class LicensePlateActivity_ViewBinding<T extends LicensePlateActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131231150;

  private View view2131231305;

  @UiThread
  public LicensePlateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etPlateNumbe = Utils.findRequiredViewAsType(source, R.id.et_plate_numbe, "field 'etPlateNumbe'", EditText.class);
    target.tvProvincialName = Utils.findRequiredViewAsType(source, R.id.tv_provincial_name, "field 'tvProvincialName'", TextView.class);
    view2131231150 = Utils.findRequiredView(source, R.id.rl_car_number_select, "method 'numberSelect'");
    // Debouncing listeners drop a second click that arrives in quick succession.
    view2131231150.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberSelect();
      }
    });
    view2131231305 = Utils.findRequiredView(source, R.id.tvQuery, "method 'onViewClicked'");
    view2131231305.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPlateNumbe = null;
    target.tvProvincialName = null;

    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;

    this.target = null;
  }
}
