/*
 * Binds TakePictureFragment's back button, tab layout and pager to their fields and routes clicks
 * on the back and report buttons to back() and report(). Lookups fail if a required view is
 * missing, and unbind clears everything again.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class TakePictureFragment_ViewBinding<T extends TakePictureFragment> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View fabView;

  @UiThread
  public TakePictureFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = view;
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so a quick double
    // tap does not trigger back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'report'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.report();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.tab = null;
    target.viewPager = null;

    // Removes the click listeners so the views no longer call into the fragment after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    fabView.setOnClickListener(null);
    fabView = null;

    this.target = null;
  }
}
