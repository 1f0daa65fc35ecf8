/*
 * Links an action row holder to its views. The constructor finds the date and state text views in
 * the source view and stores them in the holder, and fails when either view is missing or is of
 * another type. unbind clears both fields.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class PicDetailInfoFragment$ActionBinder$ActionHolder_ViewBinding<T extends PicDetailInfoFragment.ActionBinder.ActionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PicDetailInfoFragment$ActionBinder$ActionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvState = null;
  }
}
