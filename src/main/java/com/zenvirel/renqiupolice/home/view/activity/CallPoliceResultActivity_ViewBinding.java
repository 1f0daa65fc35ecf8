/*
 * Binds CallPoliceResultActivity's title TextView and routes taps on the left back arrow to
 * onViewClicked through a debouncing listener. unbind clears the field, detaches the listener and
 * drops the target, so a second unbind throws IllegalStateException.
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

public class CallPoliceResultActivity_ViewBinding<T extends CallPoliceResultActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove its click listener.
   */
  private View view2131230990;

  @UiThread
  public CallPoliceResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onViewClicked'");
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    // Detaching the listener stops later taps from reaching an activity whose bindings are gone.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;

    this.target = null;
  }
}
