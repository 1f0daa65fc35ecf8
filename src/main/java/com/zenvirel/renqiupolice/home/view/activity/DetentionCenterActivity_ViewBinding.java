/*
 * Connects the family and lawyer meeting entries of DetentionCenterActivity to its onViewClicked
 * method, passing the tapped view so the activity can tell the two apart. Both views are kept so
 * unbind can remove their listeners; unbind throws if called twice.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class DetentionCenterActivity_ViewBinding<T extends DetentionCenterActivity> implements Unbinder {
  protected T target;

  private View tvFamilyMeetingView;

  private View tvLawyerMeetingView;

  @UiThread
  public DetentionCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_family_meeting, "method 'onViewClicked'");
    tvFamilyMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, whose id onViewClicked compares against tv_family_meeting.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lawyer_meeting, "method 'onViewClicked'");
    tvLawyerMeetingView = view;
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

    // Clearing the listeners stops later taps from reaching an activity whose binding is gone.
    tvFamilyMeetingView.setOnClickListener(null);
    tvFamilyMeetingView = null;
    tvLawyerMeetingView.setOnClickListener(null);
    tvLawyerMeetingView = null;

    this.target = null;
  }
}
