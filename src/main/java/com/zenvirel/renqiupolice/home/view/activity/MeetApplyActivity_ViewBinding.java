/*
 * Sets the form views of MeetApplyActivity, eleven plain fields and three text views that also act
 * as pickers, and routes taps on those three to the activity's onViewClicked with the tapped view.
 * Each picker is looked up once, used both as the field value and as the click source, and kept
 * privately so unbind can remove its listener. Unbind nulls all fourteen fields, detaches the
 * three listeners and forgets the activity; calling it twice throws.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class MeetApplyActivity_ViewBinding<T extends MeetApplyActivity> implements Unbinder {
  protected T target;

  private View tvDetentionView;

  private View tvRelationView;

  private View tvDateView;

  @UiThread
  public MeetApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llLawOffice = Utils.findRequiredViewAsType(source, R.id.ll_law_office, "field 'llLawOffice'", LinearLayout.class);
    // viewLine is bound as a plain View, so whatever view type has id view_line passes the type
    // check.
    target.viewLine = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'viewLine'", View.class);
    target.llCertificate = Utils.findRequiredViewAsType(source, R.id.ll_certificate, "field 'llCertificate'", LinearLayout.class);
    target.llRelation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'llRelation'", LinearLayout.class);
    target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etApplyID = Utils.findRequiredViewAsType(source, R.id.et_apply_ID, "field 'etApplyID'", EditText.class);
    target.etMeetName = Utils.findRequiredViewAsType(source, R.id.et_meet_name, "field 'etMeetName'", EditText.class);
    target.etMeetID = Utils.findRequiredViewAsType(source, R.id.et_meet_ID, "field 'etMeetID'", EditText.class);
    target.etCertificate = Utils.findRequiredViewAsType(source, R.id.et_certificate, "field 'etCertificate'", EditText.class);
    target.etLawOffice = Utils.findRequiredViewAsType(source, R.id.et_law_office, "field 'etLawOffice'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that this same view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_detention, "field 'tvDetention' and method 'onViewClicked'");
    target.tvDetention = Utils.castView(view, R.id.tv_detention, "field 'tvDetention'", TextView.class);
    tvDetentionView = view;
    // All three pickers call the same onViewClicked, which must tell them apart by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_relation, "field 'tvRelation' and method 'onViewClicked'");
    target.tvRelation = Utils.castView(view, R.id.tv_relation, "field 'tvRelation'", TextView.class);
    tvRelationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, so a new bound field needs a matching
    // line in both places.
    target.llLawOffice = null;
    target.viewLine = null;
    target.llCertificate = null;
    target.llRelation = null;
    target.etApplyName = null;
    target.etPhone = null;
    target.etApplyID = null;
    target.etMeetName = null;
    target.etMeetID = null;
    target.etCertificate = null;
    target.etLawOffice = null;
    target.tvDetention = null;
    target.tvRelation = null;
    target.tvDate = null;

    // The stored picker views are needed here because tvDetention, tvRelation and tvDate on the
    // target were just set to null.
    tvDetentionView.setOnClickListener(null);
    tvDetentionView = null;
    tvRelationView.setOnClickListener(null);
    tvRelationView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;

    this.target = null;
  }
}
