/*
 * Binds the activity's view fields by id from the given root view, and wires the code button and
 * next button to its onViewClicked handler. Every lookup is required, so a missing view or wrong
 * type fails at bind time. unbind clears the fields and listeners, and a second call throws.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the next button.
   */
  private View view2131230783;

  /**
   * Kept so unbind can detach the click listener from the code button.
   */
  private View view2131231375;

  @UiThread
  public PersonalInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type; the quoted
    // field name appears in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.rbArticleLose = Utils.findRequiredViewAsType(source, R.id.rb_article_lose, "field 'rbArticleLose'", RadioButton.class);
    target.rbElectronics = Utils.findRequiredViewAsType(source, R.id.rb_electronics, "field 'rbElectronics'", RadioButton.class);
    target.rbNonMotor = Utils.findRequiredViewAsType(source, R.id.rb_non_motor, "field 'rbNonMotor'", RadioButton.class);
    target.rbElectromobile = Utils.findRequiredViewAsType(source, R.id.rb_electromobile, "field 'rbElectromobile'", RadioButton.class);
    target.rbWallet = Utils.findRequiredViewAsType(source, R.id.rb_wallet, "field 'rbWallet'", RadioButton.class);
    target.rgArticleType = Utils.findRequiredViewAsType(source, R.id.rg_article_type, "field 'rgArticleType'", RadioGroup.class);
    // The code button is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    view2131231375 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button is only a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etName = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rgGender = null;
    target.etID = null;
    target.etPhone = null;
    target.etCode = null;
    target.rbArticleLose = null;
    target.rbElectronics = null;
    target.rbNonMotor = null;
    target.rbElectromobile = null;
    target.rbWallet = null;
    target.rgArticleType = null;
    target.tvGetCode = null;

    // The listeners are detached and the references dropped so the views no longer call back into
    // the activity.
    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    this.target = null;
  }
}
