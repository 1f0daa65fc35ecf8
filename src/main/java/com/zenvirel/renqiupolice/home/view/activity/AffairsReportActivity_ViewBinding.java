/*
 * Finds AffairsReportActivity's five views in a given root view and assigns them to its fields;
 * unbind sets those fields to null again. A view that is missing or of another type makes the
 * lookup throw, so the layout must contain all five ids.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class AffairsReportActivity_ViewBinding<T extends AffairsReportActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AffairsReportActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", GridView.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switchOpen, "field 'switchOpen'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etTitle = null;
    target.etContent = null;
    target.tvCount = null;
    target.gvImages = null;
    target.switchOpen = null;

    // Dropping the reference also lets the activity be collected even if this binding object is
    // kept.
    this.target = null;
  }
}
