/*
 * Wires GetMoveCodeActivity to its layout: it fills the title, QR image, avatar and user-name
 * fields from the source view. It routes clicks on the QR image, back button and complete button
 * to onViewClicked through debouncing listeners, and onViewClicked tells them apart by view id.
 * Those three views are kept so unbind() can detach their listeners after clearing the activity's
 * fields; the target is then nulled, so a second unbind() throws.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

/**
 * T is the activity type whose package-visible view fields this class assigns directly.
 */
public class GetMoveCodeActivity_ViewBinding<T extends GetMoveCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back button, which has no field in the activity and is kept only for unbinding.
   */
  private View view2131230988;

  /**
   * Holds the complete button, likewise bound only to the click method.
   */
  private View view2131230775;

  /**
   * Holds the QR image, which is both a field and a click target.
   */
  private View view2131230985;

  @UiThread
  public GetMoveCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_QR, "field 'ivQR' and method 'onViewClicked'");
    target.ivQR = Utils.castView(view, R.id.iv_QR, "field 'ivQR'", ImageView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeadPortrai = Utils.findRequiredViewAsType(source, R.id.iv_head_portrai, "field 'ivHeadPortrai'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The lookup text names only the method, because iv_back is bound to onViewClicked without a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    view2131230775 = view;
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
    // The target is nulled at the end of unbind(), so any repeated call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivQR = null;
    target.ivHeadPortrai = null;
    target.tvUserName = null;

    // Detaching the listeners stops the views from keeping references to the activity.
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;

    this.target = null;
  }
}
