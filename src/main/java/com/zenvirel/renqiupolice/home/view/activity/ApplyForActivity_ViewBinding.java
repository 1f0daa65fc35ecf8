/*
 * Finds ApplyForActivity's text fields in a root view and attaches debouncing click listeners to
 * four views. Three of them forward to onViewClicked with the clicked view, so that method must
 * tell them apart by the view it gets, and rl_car_number_select calls numberSelect with no
 * argument. The four clickable views are kept in fields so unbind can remove their listeners
 * before clearing everything.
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

public class ApplyForActivity_ViewBinding<T extends ApplyForActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener; the other three view fields serve the
   * same purpose.
   */
  private View tvSendCodeView;

  private View rlCarNumberSelectView;

  private View ivBackView;

  private View btnMoveCodeView;

  @UiThread
  public ApplyForActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPlateNumbe = Utils.findRequiredViewAsType(source, R.id.et_plate_numbe, "field 'etPlateNumbe'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", EditText.class);
    // tv_send_code is both assigned to a field and wired to onViewClicked, so it is looked up once
    // and cast separately.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_provincial_name = Utils.findRequiredViewAsType(source, R.id.tv_provincial_name, "field 'tv_provincial_name'", TextView.class);
    // These views are only wired to handlers, so no activity field holds them.
    view = Utils.findRequiredView(source, R.id.rl_car_number_select, "method 'numberSelect'");
    rlCarNumberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.numberSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_code, "method 'onViewClicked'");
    btnMoveCodeView = view;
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
    // target is nulled at the end, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPlateNumbe = null;
    target.etPhoneNumber = null;
    target.etMessageCode = null;
    target.tvSendCode = null;
    target.tv_provincial_name = null;

    // Listeners are removed before the references are dropped, so later clicks cannot reach the
    // released activity.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    rlCarNumberSelectView.setOnClickListener(null);
    rlCarNumberSelectView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnMoveCodeView.setOnClickListener(null);
    btnMoveCodeView = null;

    this.target = null;
  }
}
