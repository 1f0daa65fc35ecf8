/*
 * Binds MessageFragment's three layout views and its login and register controls. The constructor
 * assigns the views and attaches debounced click listeners that call login() and register().
 * unbind nulls the fields, detaches both listeners and may run only once.
 */
package com.zenvirel.renqiupolice.message.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.kennyc.view.MultiStateView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the btnLogin view so that unbind can remove its listener.
   */
  private View view2131230772;

  /**
   * Holds the tvRegister view so that unbind can remove its listener.
   */
  private View view2131231307;

  @UiThread
  public MessageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.llLogin = Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'login'");
    view2131230772 = view;
    // The listener is debounced, so a rapid double tap calls login() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'register'");
    view2131231307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.multiStateView = null;
    target.llLogin = null;
    target.recyclerView = null;

    view2131230772.setOnClickListener(null);
    view2131230772 = null;
    view2131231307.setOnClickListener(null);
    view2131231307 = null;

    this.target = null;
  }
}
