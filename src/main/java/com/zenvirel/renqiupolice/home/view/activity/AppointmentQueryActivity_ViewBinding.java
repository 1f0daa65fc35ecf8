/*
 * Binds the query screen's title, input and description views, and routes clicks on the query
 * button to clickQuery. unbind undoes all of it. The click goes through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The button is kept in a field so
 * that unbind can detach its listener.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class AppointmentQueryActivity_ViewBinding<T extends AppointmentQueryActivity> implements Unbinder {
  protected T target;

  private View view2131231305;

  @UiThread
  public AppointmentQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.etID, "field 'etID'", EditText.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view2131231305 = Utils.findRequiredView(source, R.id.tvQuery, "method 'clickQuery'");
    view2131231305.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQuery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etID = null;
    target.tvDesc = null;

    // Detaching the listener stops the button from calling clickQuery on the activity after
    // bindings are released.
    view2131231305.setOnClickListener(null);
    view2131231305 = null;

    this.target = null;
  }
}
