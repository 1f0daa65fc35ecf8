/*
 * Sets MoveCarActivity's list of codes and sends taps on the scan, plate and apply entries to its
 * onViewClicked with the tapped view. The three entry views are kept so unbind can detach their
 * listeners; unbind also nulls lvMyCode, which the activity's callbacks check, and throws if
 * called twice.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MoveCarActivity_ViewBinding<T extends MoveCarActivity> implements Unbinder {
  protected T target;

  private View llScanView;

  private View llPlateView;

  private View llApplyView;

  @UiThread
  public MoveCarActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // lvMyCode is the only field set on the activity; the three entries are wired for clicks only.
    target.lvMyCode = Utils.findRequiredViewAsType(source, R.id.lv_my_code, "field 'lvMyCode'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onViewClicked'");
    llScanView = view;
    // Each entry gets its own listener, but all call the same method, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plate, "method 'onViewClicked'");
    llPlateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply, "method 'onViewClicked'");
    llApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the activity's network callbacks see a null lvMyCode and skip updating the list.
    target.lvMyCode = null;

    llScanView.setOnClickListener(null);
    llScanView = null;
    llPlateView.setOnClickListener(null);
    llPlateView = null;
    llApplyView.setOnClickListener(null);
    llApplyView = null;

    this.target = null;
  }
}
