/*
 * Binds the activity's status backdrop view and bottom-sheet ViewPager from its layout and sends
 * back-icon taps to back(). The back view is kept in view2131230965 so unbind can detach its
 * listener; unbind then nulls the target's fields, and calling it a second time throws.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class RouteResultMapActivity_ViewBinding<T extends RouteResultMapActivity> implements Unbinder {
  protected T target;

  private View view2131230965;

  @UiThread
  public RouteResultMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.viewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'viewStatus'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view2131230965 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatus = null;
    target.viewPager = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;
  }
}
