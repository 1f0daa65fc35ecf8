/*
 * Looks up the four views of a route card by id and stores them in the holder's fields. A missing
 * view, or one of the wrong type, throws an exception that names the field. unbind clears the
 * fields again.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RouteSearchActivity$MassTransitRouteLineViewBinder$Holder_ViewBinding<T extends RouteSearchActivity.MassTransitRouteLineViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public RouteSearchActivity$MassTransitRouteLineViewBinder$Holder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    target.tvWalkDistance = Utils.findRequiredViewAsType(source, R.id.tvWalkDistance, "field 'tvWalkDistance'", TextView.class);
    target.tvOtherInfo = Utils.findRequiredViewAsType(source, R.id.tvOtherInfo, "field 'tvOtherInfo'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDuration = null;
    target.tvWalkDistance = null;
    target.tvOtherInfo = null;
    target.flowLayout = null;

    // Dropping the reference marks the binding as spent and lets the holder be collected.
    this.target = null;
  }
}
