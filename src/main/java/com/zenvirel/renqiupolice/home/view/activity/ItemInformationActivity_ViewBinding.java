/*
 * Binds ItemInformationActivity's fields to views in a given root view. Every lookup is required,
 * so a view missing from the layout fails the binding. The time text view gets a debounced click
 * handler that calls onViewClicked. unbind nulls every bound field and removes that click handler.
 * A second unbind call throws, because target is already null.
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
import com.zenvirel.renqiupolice.widget.FullHeightGridView;

public class ItemInformationActivity_ViewBinding<T extends ItemInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the time view so unbind can remove its click listener after the target's field has been
   * cleared.
   */
  private View view2131231433;

  @UiThread
  public ItemInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rbBeStolen = Utils.findRequiredViewAsType(source, R.id.rb_be_stolen, "field 'rbBeStolen'", RadioButton.class);
    target.rbLose = Utils.findRequiredViewAsType(source, R.id.rb_lose, "field 'rbLose'", RadioButton.class);
    target.rbIndeterminacy = Utils.findRequiredViewAsType(source, R.id.rb_indeterminacy, "field 'rbIndeterminacy'", RadioButton.class);
    target.rgArticle = Utils.findRequiredViewAsType(source, R.id.rg_article, "field 'rgArticle'", RadioGroup.class);
    // Looked up once as a plain View because it serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view2131231433 = view;
    // DebouncingOnClickListener ignores a rapid repeated click, so a double tap does not open two
    // date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSite = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'etSite'", EditText.class);
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'etDescribe'", EditText.class);
    target.etSupplement = Utils.findRequiredViewAsType(source, R.id._et_supplement, "field 'etSupplement'", EditText.class);
    target.gvScene = Utils.findRequiredViewAsType(source, R.id.gv_scene, "field 'gvScene'", FullHeightGridView.class);
    target.gvArchetype = Utils.findRequiredViewAsType(source, R.id.gv_archetype, "field 'gvArchetype'", FullHeightGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target becomes null at the end of unbind, so this guards against a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rbBeStolen = null;
    target.rbLose = null;
    target.rbIndeterminacy = null;
    target.rgArticle = null;
    target.tv_time = null;
    target.etSite = null;
    target.etDescribe = null;
    target.etSupplement = null;
    target.gvScene = null;
    target.gvArchetype = null;

    // Removing the listener drops its reference to target, then the view reference itself is
    // cleared.
    view2131231433.setOnClickListener(null);
    view2131231433 = null;

    this.target = null;
  }
}
