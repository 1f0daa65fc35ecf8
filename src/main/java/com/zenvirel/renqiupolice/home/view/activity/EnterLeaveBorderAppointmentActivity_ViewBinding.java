/*
 * Wires EnterLeaveBorderAppointmentActivity to its layout: it looks up the four picker TextViews
 * and three EditTexts from the source view and stores them in the activity's fields. Each picker
 * gets a debouncing click listener that calls pickApplyType, pickDate, pickAddress or pickTime.
 * The clickable views are kept here so unbind() can detach their listeners; unbind() also clears
 * the activity's fields and then drops the target, so it can run only once.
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

/**
 * T is the activity type, whose package-visible view fields are assigned directly.
 */
public class EnterLeaveBorderAppointmentActivity_ViewBinding<T extends EnterLeaveBorderAppointmentActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Holds the tvApplyTypeValue view so unbind() can remove its click listener.
   */
  private View view2131231256;

  /**
   * Holds the tvDateValue view for listener removal in unbind().
   */
  private View view2131231268;

  /**
   * Holds the tvAddressValue view; initView() may also clear its listener when there is only one
   * unit.
   */
  private View view2131231253;

  /**
   * Holds the tvTimeValue view for listener removal in unbind().
   */
  private View view2131231322;

  @UiThread
  public EnterLeaveBorderAppointmentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup that fails with an exception whose message names the field and method, so
    // a layout without this id breaks binding at once.
    view = Utils.findRequiredView(source, R.id.tvApplyTypeValue, "field 'tvApplyTypeValue' and method 'pickApplyType'");
    target.tvApplyTypeValue = Utils.castView(view, R.id.tvApplyTypeValue, "field 'tvApplyTypeValue'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickApplyType();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDateValue, "field 'tvDateValue' and method 'pickDate'");
    target.tvDateValue = Utils.castView(view, R.id.tvDateValue, "field 'tvDateValue'", TextView.class);
    view2131231268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddressValue, "field 'tvAddressValue' and method 'pickAddress'");
    target.tvAddressValue = Utils.castView(view, R.id.tvAddressValue, "field 'tvAddressValue'", TextView.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTimeValue, "field 'tvTimeValue' and method 'pickTime'");
    target.tvTimeValue = Utils.castView(view, R.id.tvTimeValue, "field 'tvTimeValue'", TextView.class);
    view2131231322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickTime();
      }
    });
    // The EditTexts have no click handlers, so they are only looked up and cast, with no view kept
    // for unbinding.
    target.etIDValue = Utils.findRequiredViewAsType(source, R.id.etIDValue, "field 'etIDValue'", EditText.class);
    target.etNameValue = Utils.findRequiredViewAsType(source, R.id.etNameValue, "field 'etNameValue'", EditText.class);
    target.etPhoneValue = Utils.findRequiredViewAsType(source, R.id.etPhoneValue, "field 'etPhoneValue'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() a second time throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvApplyTypeValue = null;
    target.tvDateValue = null;
    target.tvAddressValue = null;
    target.tvTimeValue = null;
    target.etIDValue = null;
    target.etNameValue = null;
    target.etPhoneValue = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231268.setOnClickListener(null);
    view2131231268 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131231322.setOnClickListener(null);
    view2131231322 = null;

    this.target = null;
  }
}
