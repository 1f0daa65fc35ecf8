/*
 * Fills the new-password screen's two password boxes and its confirm button from the root view and
 * sends confirm taps to clickConfirm. unbind clears the fields, detaches the listener and forgets
 * the activity, after which another unbind throws.
 */
package com.zenvirel.renqiupolice.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class NewPawActivity_ViewBinding<T extends NewPawActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnConfirmView;

  @UiThread
  public NewPawActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_affirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_affirm_pwd, "field 'et_affirm_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'clickConfirm'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btnConfirmView = view;
    // Debounced, so a fast double tap submits the reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_pwd = null;
    target.et_affirm_pwd = null;
    target.btn_confirm = null;

    // Detaching stops the view from reaching the activity through the listener after unbind.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
