/*
 * Wires RouteFragment's views. It looks up each required view in source, stores the five TextViews
 * and the RecyclerView in the fragment's fields, and attaches debounced click listeners that call
 * searchLocation, search, homeOrCompany, switchStartEnd or homeOrCompanyEdit. Each view field
 * keeps a clicked view so that unbind can detach its listener. unbind clears the fragment's
 * fields, removes all eight listeners and drops the target, so it may run only once.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class RouteFragment_ViewBinding<T extends RouteFragment> implements Unbinder {
  protected T target;

  private View view2131231313;

  private View view2131231273;

  private View view2131231310;

  private View view2131231278;

  private View view2131231262;

  private View view2131230984;

  private View view2131230974;

  private View view2131230971;

  @UiThread
  public RouteFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names both the field
    // and the click method the view feeds.
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'searchLocation'");
    // castView throws if the view found is not a TextView.
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    view2131231313 = view;
    // The clicked view is passed on so that searchLocation can tell start from end by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'searchLocation'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLocation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'search'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Both address fields call homeOrCompany, which picks home or company by the view's id.
    view = Utils.findRequiredView(source, R.id.tvHomeAddress, "field 'tvHomeAddress' and method 'homeOrCompany'");
    target.tvHomeAddress = Utils.castView(view, R.id.tvHomeAddress, "field 'tvHomeAddress'", TextView.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCompanyAddress, "field 'tvCompanyAddress' and method 'homeOrCompany'");
    target.tvCompanyAddress = Utils.castView(view, R.id.tvCompanyAddress, "field 'tvCompanyAddress'", TextView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompany(p0);
      }
    });
    // The list has no click handler, so it is looked up and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The three icons get only click handlers; they are kept here just so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.ivSwitch, "method 'switchStartEnd'");
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchStartEnd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHomeEdit, "method 'homeOrCompanyEdit'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompanyEdit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCompanyEdit, "method 'homeOrCompanyEdit'");
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeOrCompanyEdit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStart = null;
    target.tvEnd = null;
    target.tvSearch = null;
    target.tvHomeAddress = null;
    target.tvCompanyAddress = null;
    target.recyclerView = null;

    // Removing the listeners drops their reference to target, so views that outlive the binding no
    // longer hold the fragment.
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;

    this.target = null;
  }
}
