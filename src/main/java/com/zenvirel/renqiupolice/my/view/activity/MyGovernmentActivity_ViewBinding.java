/*
 * Fills MyGovernmentActivity's list, refresh and state views from source when constructed, and
 * sets them to null again in unbind. Each lookup throws if its id is missing from the layout or
 * the view is not of the stated class. No listeners are attached here, so unbind only clears
 * fields.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.kennyc.view.MultiStateView;

public class MyGovernmentActivity_ViewBinding<T extends MyGovernmentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyGovernmentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGovernment = Utils.findRequiredViewAsType(source, R.id.rv_government, "field 'rvGovernment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGovernment = null;
    target.swipeRefreshLayout = null;
    target.multiStateView = null;

    this.target = null;
  }
}
