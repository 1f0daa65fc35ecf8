/*
 * Looks up the six views of one message row by id and stores them in the holder's fields, then
 * clears them again on unbind; the MessageHolder constructor starts this lookup through
 * ButterKnife.bind.
 */
package com.zenvirel.renqiupolice.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MessageSessionActivity$MessageBinder$MessageHolder_ViewBinding<T extends MessageSessionActivity.MessageBinder.MessageHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageSessionActivity$MessageBinder$MessageHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout, and the typed lookups
    // also throw if the view has another class; the quoted field name goes into that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvNext = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvTitle = null;
    target.ivImage = null;
    target.tvSummary = null;
    target.tvNext = null;
    target.divider = null;

    this.target = null;
  }
}
