/*
 * Connects a ProblemDetailActivity to its five views under a given root. The constructor finds
 * each one by id and type and assigns it to the activity's field, and unbind nulls those fields
 * again. Construction must happen on the UI thread before initView reads the fields. A missing or
 * mistyped view throws IllegalStateException naming the field.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class ProblemDetailActivity_ViewBinding<T extends ProblemDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProblemDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", GridView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.lvProcesses = Utils.findRequiredViewAsType(source, R.id.lvProcesses, "field 'lvProcesses'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws, because this.target is cleared only
    // after every field has been nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.gvImages = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.lvProcesses = null;

    this.target = null;
  }
}
