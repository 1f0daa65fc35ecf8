/*
 * Binds the views of one session row to the fields of a SessionHolder, and clears them again. The
 * constructor looks each view up by id in the inflated row and throws if one is missing or, for
 * the typed fields, has another type. unbind nulls the same fields and may run only once.
 */
package com.zenvirel.renqiupolice.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MessageFragment$SessionBinder$SessionHolder_ViewBinding<T extends MessageFragment.SessionBinder.SessionHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment$SessionBinder$SessionHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tvSummary, "field 'tvSummary'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.clContent = Utils.findRequiredView(source, R.id.clContent, "field 'clContent'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivAvatar = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvSummary = null;
    target.tvNumber = null;
    target.btnDelete = null;
    target.clContent = null;

    this.target = null;
  }
}
