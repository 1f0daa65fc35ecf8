/*
 * Sets HomeMoreActivity's rv_more field to the RecyclerView with the same id under the given root
 * and sets it back to null on unbind.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class HomeMoreActivity_ViewBinding<T extends HomeMoreActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HomeMoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rv_more = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rv_more'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise find no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_more = null;

    this.target = null;
  }
}
