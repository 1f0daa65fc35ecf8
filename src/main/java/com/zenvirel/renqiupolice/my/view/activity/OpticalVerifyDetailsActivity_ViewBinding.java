/*
 * Binds the four views of OpticalVerifyDetailsActivity by id and clears them on unbind. Binding
 * throws if any id is missing from the layout or its view has the wrong type.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.widget.FullHeightGridView;

public class OpticalVerifyDetailsActivity_ViewBinding<T extends OpticalVerifyDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OpticalVerifyDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FullHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvDate = null;
    target.tvContent = null;
    target.gvImages = null;

    // Dropping the target releases the activity and marks this binding as spent.
    this.target = null;
  }
}
