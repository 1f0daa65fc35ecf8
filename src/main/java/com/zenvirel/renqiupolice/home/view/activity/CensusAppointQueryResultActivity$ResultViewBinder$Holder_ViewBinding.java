/*
 * Looks up the seven TextViews of one appointment result row and stores them on the Holder, and
 * unbind clears them again. Each lookup throws, naming the field, if its id is missing from the
 * inflated view. The row layout that ResultViewBinder inflates therefore needs all seven ids.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class CensusAppointQueryResultActivity$ResultViewBinder$Holder_ViewBinding<T extends CensusAppointQueryResultActivity.ResultViewBinder.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public CensusAppointQueryResultActivity$ResultViewBinder$Holder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    // From here on the field names and view ids differ: tvUserName binds to tvUserNameValue, and
    // the same holds for the address, date, ID card and mobile fields.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserNameValue, "field 'tvUserName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddressValue, "field 'tvAddress'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDateValue, "field 'tvDate'", TextView.class);
    target.tvIDCard = Utils.findRequiredViewAsType(source, R.id.tvIDCardValue, "field 'tvIDCard'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobileValue, "field 'tvMobile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice, or after the target was already cleared, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvState = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.tvDate = null;
    target.tvIDCard = null;
    target.tvMobile = null;

    this.target = null;
  }
}
