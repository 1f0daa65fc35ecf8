/*
 * Wires a CarMessageActivity to its inflated layout. The constructor finds the type, brand and
 * colour TextViews and the number and engine EditTexts by id and stores them in the activity's
 * fields. Each of the three TextViews also gets a debounced click listener that forwards to the
 * activity's onViewClicked. unbind reverses all of this once: it nulls the activity's fields,
 * detaches the listeners and drops the target, and a second call throws.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class CarMessageActivity_ViewBinding<T extends CarMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the two view fields below do the
   * same for the brand and colour views.
   */
  private View view2131231443;

  private View view2131231342;

  private View view2131231351;

  @UiThread
  public CarMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_color, "field 'tvColor' and method 'onViewClicked'");
    target.tvColor = Utils.castView(view, R.id.tv_color, "field 'tvColor'", TextView.class);
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditTexts get no listener, so no view field is kept for them.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etEngine = Utils.findRequiredViewAsType(source, R.id.et_engine, "field 'etEngine'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because this.target is set to null at the end, this check makes a repeated unbind fail
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.etNumber = null;
    target.etEngine = null;

    // Removing the listeners stops these views from keeping the listeners, and through them the
    // activity, alive.
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231351.setOnClickListener(null);
    view2131231351 = null;

    this.target = null;
  }
}
