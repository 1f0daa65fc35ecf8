/*
 * Binds the views of MyDataActivity's layout into the activity's fields and later releases them.
 * The constructor looks up each required view in source and casts it into its field. For the
 * avatar, gender and birthday views it also attaches a debounced click listener that forwards to
 * target.onViewClicked. unbind may run only once after construction; it clears the seven fields,
 * detaches the three listeners and drops the target.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MyDataActivity_ViewBinding<T extends MyDataActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners from these three views; the EditText fields
   * get no listener, so they need no such reference.
   */
  private View ivUserTabClickable;
  private View tvGenderClickable;
  private View tvBirthdayClickable;

  @UiThread
  public MyDataActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if source lacks this id, so a layout that
    // drops the view breaks binding at once rather than later.
    view = Utils.findRequiredView(source, R.id.iv_user_tab, "field 'ivUserTab' and method 'onViewClicked'");
    target.ivUserTab = Utils.castView(view, R.id.iv_user_tab, "field 'ivUserTab'", ImageView.class);
    ivUserTabClickable = view;
    // All three clickable views call the same onViewClicked, so that method must tell them apart
    // by the clicked view. The debouncing base ignores further clicks delivered before the main
    // thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'etSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etResidence = Utils.findRequiredViewAsType(source, R.id.et_residence, "field 'etResidence'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserTab = null;
    target.etNickName = null;
    target.etSignature = null;
    target.tvGender = null;
    target.etEmail = null;
    target.tvBirthday = null;
    target.etResidence = null;

    ivUserTabClickable.setOnClickListener(null);
    ivUserTabClickable = null;
    tvGenderClickable.setOnClickListener(null);
    tvGenderClickable = null;
    tvBirthdayClickable.setOnClickListener(null);
    tvBirthdayClickable = null;

    this.target = null;
  }
}
