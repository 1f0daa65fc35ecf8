/*
 * Connects BusActivity to its layout. The constructor finds the tab layout and view pager by ID,
 * stores them in the activity's fields, and attaches a click listener that sends taps on the back
 * icon to back(). unbind undoes all of this and clears the target.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BusActivity_ViewBinding<T extends BusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back icon.
   */
  private View view2131230965;

  @UiThread
  public BusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the ID is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view2131230965 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap calls back() once.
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
    // A second call throws, because the first call clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vpContent = null;

    view2131230965.setOnClickListener(null);
    view2131230965 = null;

    this.target = null;
  }
}
