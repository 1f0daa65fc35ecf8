/*
 * Binds DetentionDetailsActivity's eleven TextViews and three LinearLayouts by id from the root
 * view, and in unbind nulls all fourteen fields and drops the target. No click listeners are
 * attached, so nothing else needs undoing. A second unbind throws IllegalStateException because
 * the first one cleared target.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class DetentionDetailsActivity_ViewBinding<T extends DetentionDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DetentionDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: if the layout lacks one of these ids, or the view has another
    // type, construction fails. This holds even for rows that setData later hides, so hidden rows
    // must stay in the layout.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
    target.tvMeetingID = Utils.findRequiredViewAsType(source, R.id.tv_meeting_ID, "field 'tvMeetingID'", TextView.class);
    target.tvDetention = Utils.findRequiredViewAsType(source, R.id.tv_detention, "field 'tvDetention'", TextView.class);
    target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLawyerCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_lawyerCertificateNo, "field 'tvLawyerCertificateNo'", TextView.class);
    // The row containers are cast to LinearLayout, so changing a row's view type in the layout
    // breaks this binding.
    target.llLawyerCertificateNo = Utils.findRequiredViewAsType(source, R.id.ll_lawyerCertificateNo, "field 'llLawyerCertificateNo'", LinearLayout.class);
    target.tvLawFirm = Utils.findRequiredViewAsType(source, R.id.tv_lawFirm, "field 'tvLawFirm'", TextView.class);
    target.llLawFirm = Utils.findRequiredViewAsType(source, R.id.ll_lawFirm, "field 'llLawFirm'", LinearLayout.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check relies on this.target being set to null at the end of unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvResult = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvID = null;
    target.tvMeetingName = null;
    target.tvMeetingID = null;
    target.tvDetention = null;
    target.tvRelation = null;
    target.tvTime = null;
    target.tvLawyerCertificateNo = null;
    target.llLawyerCertificateNo = null;
    target.tvLawFirm = null;
    target.llLawFirm = null;
    target.llRelation = null;

    this.target = null;
  }
}
