/*
 * Binds the login layout: the phone and password fields are looked up and stored on the target.
 * The login button and the eye icon are stored as fields and also given debouncing click listeners
 * that call login and clickPwdEye. The modify-password text only gets a listener that calls
 * modifyPwd. unbind clears those fields, detaches all three listeners and drops the target, so a
 * second call throws.
 */
package com.zenvirel.renqiupolice.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View btnLoginView;

  private View ivLoginEyeView;

  private View tvModifyPwdView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // Looked up once and used both for the field, where castView checks the type, and as the click
    // target; the description text names both uses for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_eye, "field 'iv_login_eye' and method 'clickPwdEye'");
    target.iv_login_eye = Utils.castView(view, R.id.iv_login_eye, "field 'iv_login_eye'", ImageView.class);
    ivLoginEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPwdEye();
      }
    });
    // tv_modify_pwd has no field on the target, so only this binding holds the view.
    view = Utils.findRequiredView(source, R.id.tv_modify_pwd, "method 'modifyPwd'");
    tvModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_phone = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.iv_login_eye = null;

    // Listeners capture target, so they are removed before the view references are dropped.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginEyeView.setOnClickListener(null);
    ivLoginEyeView = null;
    tvModifyPwdView.setOnClickListener(null);
    tvModifyPwdView = null;

    // Cleared last, so that a repeated unbind fails the null check above.
    this.target = null;
  }
}
