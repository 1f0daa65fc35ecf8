/*
 * Connects an AboutActivity to its inflated views. The constructor looks up the version TextView
 * and the three interactive views, and routes their events to the activity's handlers. unbind
 * reverses each of these steps. Each interactive view is kept in a field so unbind can detach its
 * listener. unbind works only once; a second call throws.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the tvUserAgreement, tvServiceAgreement and ivLauncher views, which
   * unbind needs in order to remove their listeners.
   */
  private View view2131231325;

  private View view2131231312;

  private View view2131230980;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserAgreement, "method 'clickUserAgreement'");
    view2131231325 = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps opens the
    // agreement page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceAgreement, "method 'clickServiceAgreement'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLauncher, "method 'clickLauncher'");
    view2131230980 = view;
    // The launcher view gets a plain long-click listener with no debouncing. The handler's return
    // value is passed through as the consumed flag.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.clickLauncher();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;

    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131230980.setOnLongClickListener(null);
    view2131230980 = null;

    // The target is cleared last, after every listener is removed, so the null check above detects
    // a finished unbind.
    this.target = null;
  }
}
