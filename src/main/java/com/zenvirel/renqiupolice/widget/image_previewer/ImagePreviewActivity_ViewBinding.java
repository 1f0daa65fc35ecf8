/*
 * Binds ImagePreviewActivity's viewPagerFixed field to the view with id viewpager under the given
 * root, and fails if that view is missing or of another type. unbind clears the field and drops
 * the activity.
 */
package com.zenvirel.renqiupolice.widget.image_previewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.imagepicker.view.ViewPagerFixed;
import com.zenvirel.renqiupolice.R;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPagerFixed = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPagerFixed'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPagerFixed = null;

    this.target = null;
  }
}
