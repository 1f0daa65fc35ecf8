/*
 * Binds CensusDetailsActivity's seven TextViews by id from the given root view, and in unbind
 * nulls them and drops the target. No listeners are attached, so unbind only clears fields.
 * Calling it twice throws IllegalStateException, because target is null after the first call.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class CensusDetailsActivity_ViewBinding<T extends CensusDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CensusDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is missing from the layout or the view is not a
    // TextView, so layout edits must keep these ids.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvSite = null;
    target.tvName = null;
    target.tvID = null;
    target.tvPhone = null;

    this.target = null;
  }
}
