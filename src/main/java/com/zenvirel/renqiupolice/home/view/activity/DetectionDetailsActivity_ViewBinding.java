/*
 * Sets the six view fields DetectionDetailsActivity reads and routes taps on the send button to
 * its sendComment method, then undoes both on unbind. The send view is kept so unbind can remove
 * its listener, and the activity is held until unbind, which throws if called a second time.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class DetectionDetailsActivity_ViewBinding<T extends DetectionDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the send button.
   */
  private View tvSendView;

  @UiThread
  public DetectionDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvCaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_case_title, "field 'tvCaseTitle'", TextView.class);
    target.tvCaseDate = Utils.findRequiredViewAsType(source, R.id.tv_case_date, "field 'tvCaseDate'", TextView.class);
    target.tvCaseState = Utils.findRequiredViewAsType(source, R.id.tv_case_state, "field 'tvCaseState'", TextView.class);
    target.tvCaseContent = Utils.findRequiredViewAsType(source, R.id.tv_case_content, "field 'tvCaseContent'", TextView.class);
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_comment, "field 'lvComment'", ListView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'sendComment'");
    tvSendView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // calls sendComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCaseTitle = null;
    target.tvCaseDate = null;
    target.tvCaseState = null;
    target.tvCaseContent = null;
    target.lvComment = null;
    target.etComment = null;

    // Removing the listener first stops the button from keeping the anonymous listener, which
    // refers to the activity, after unbind.
    tvSendView.setOnClickListener(null);
    tvSendView = null;

    this.target = null;
  }
}
