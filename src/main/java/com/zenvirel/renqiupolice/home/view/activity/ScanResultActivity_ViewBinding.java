/*
 * Connects ScanResultActivity's layout to it: the constructor fills the two TextView fields and
 * attaches click listeners that call back() for the back button and onViewClicked(View) for the
 * push, SMS and phone views. unbind undoes these steps in the same order and then nulls the
 * target, so it can run only once per binding.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so unbind can remove its listener.
   */
  private View view2131230988;

  private View view2131231411;

  private View view2131231429;

  private View view2131231161;

  @UiThread
  public ScanResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131230988 = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    // The debouncing listener drops further clicks that arrive in quick succession, so a double
    // tap does not fire the action twice.
    view2131230988.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // All three views share onViewClicked, which tells them apart by view id.
    view2131231411 = Utils.findRequiredView(source, R.id.tv_push, "method 'onViewClicked'");
    view2131231411.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131231429 = Utils.findRequiredView(source, R.id.tv_sms, "method 'onViewClicked'");
    view2131231429.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131231161 = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    view2131231161.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlateNumber = null;
    target.tvTitle = null;

    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131231429.setOnClickListener(null);
    view2131231429 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;

    this.target = null;
  }
}
