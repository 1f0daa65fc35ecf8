/*
 * Looks up the gvImages grid in the given root view and stores it in the activity's field; unbind
 * clears that field and drops the activity, after which another unbind throws.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class OpticalVerifyActivity_ViewBinding<T extends OpticalVerifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpticalVerifyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gvImages = null;

    this.target = null;
  }
}
