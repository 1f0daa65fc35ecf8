/*
 * Wires GuidePageActivity's views and its btnNext click when constructed, and undoes that in
 * unbind. The constructor fills viewPager and ivImage from the source view and fails if any of the
 * three ids is missing. It keeps btnNext so unbind can later drop its listener. Unbind may run
 * only once.
 */
package com.zenvirel.renqiupolice.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class GuidePageActivity_ViewBinding<T extends GuidePageActivity> implements Unbinder {
  protected T target;

  private View btnNextView;

  @UiThread
  public GuidePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'viewPager'", ViewPager.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'enterMainActivity'");
    btnNextView = view;
    // ButterKnife's debouncing listener forwards taps to enterMainActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMainActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.ivImage = null;

    // Removing the listener drops the anonymous class's hold on target.
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    this.target = null;
  }
}
