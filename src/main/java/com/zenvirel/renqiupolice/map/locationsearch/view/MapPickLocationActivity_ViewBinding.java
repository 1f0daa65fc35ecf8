/*
 * Binds the map-pick activity's two address labels and its submit button, routing debounced taps
 * on the button to `submit()`. `unbind` nulls those fields, detaches the click listener from the
 * kept button reference, and throws if called again.
 */
package com.zenvirel.renqiupolice.map.locationsearch.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MapPickLocationActivity_ViewBinding<T extends MapPickLocationActivity> implements Unbinder {
  protected T target;

  private View view2131231318;

  @UiThread
  public MapPickLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    // `tvSubmit` is both a field and a click target. It is found once, cast for the field, and
    // kept in `view2131231318` so `unbind` can detach its listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submit'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `this.target` is nulled at the end of `unbind`, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvSubmit = null;

    view2131231318.setOnClickListener(null);
    view2131231318 = null;

    this.target = null;
  }
}
