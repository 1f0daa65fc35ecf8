/*
 * Connects BaiduNaviActivity to its inflated layout. The constructor looks up the parking ListView
 * and wires the back button to onBack through a debouncing listener, and unbind undoes both and
 * clears the target. Calling unbind a second time throws IllegalStateException.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class BaiduNaviActivity_ViewBinding<T extends BaiduNaviActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back button's click listener.
   */
  private View view2131230988;

  @UiThread
  public BaiduNaviActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_parking = Utils.findRequiredViewAsType(source, R.id.lv_parking, "field 'lv_parking'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131230988 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_parking = null;

    view2131230988.setOnClickListener(null);
    view2131230988 = null;

    this.target = null;
  }
}
