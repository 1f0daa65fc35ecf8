/*
 * Looks up the required SimpleMarqueeView in the source view and stores it in the activity's
 * field, then clears that field on unbind; a second unbind call throws IllegalStateException.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.gongwen.marqueen.SimpleMarqueeView;

public class TrafficMapActivity_ViewBinding<T extends TrafficMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TrafficMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a SimpleMarqueeView, so the layout
    // must contain it.
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.simpleMarqueeView = null;

    // Dropping the target is what makes a repeated unbind fail the check above.
    this.target = null;
  }
}
