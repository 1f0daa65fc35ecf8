/*
 * Wires QrCodeActivity's ivQR and llQrBg fields to views found in the source view, and routes taps
 * on llQrBg to onBack. unbind reverses all of this and may be called only once.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View llQrBgClickView;

  @UiThread
  public QrCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivQR = Utils.findRequiredViewAsType(source, R.id.iv_QR, "field 'ivQR'", ImageView.class);
    // The same view is stored as llQrBg and also given the tap handler, so it is both the
    // long-press target and the tap-to-close target.
    view = Utils.findRequiredView(source, R.id.ll_qr_bg, "field 'llQrBg' and method 'onBack'");
    target.llQrBg = Utils.castView(view, R.id.ll_qr_bg, "field 'llQrBg'", LinearLayout.class);
    llQrBgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQR = null;
    target.llQrBg = null;

    llQrBgClickView.setOnClickListener(null);
    llQrBgClickView = null;

    this.target = null;
  }
}
