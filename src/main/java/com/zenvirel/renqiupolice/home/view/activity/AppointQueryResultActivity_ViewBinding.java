/*
 * Sets AppointQueryResultActivity's recyclerView field to the RecyclerView with id recyclerView
 * under the given root, and sets it back to null on unbind. The binder keeps the activity until
 * unbind.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class AppointQueryResultActivity_ViewBinding<T extends AppointQueryResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AppointQueryResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
