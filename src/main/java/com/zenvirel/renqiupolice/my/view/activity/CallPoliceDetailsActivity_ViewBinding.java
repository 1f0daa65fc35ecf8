/*
 * Looks up each view that CallPoliceDetailsActivity displays and stores it in the matching field:
 * twelve TextViews and two FullHeightGridViews. Each lookup is required, so a layout missing any
 * of these ids fails at bind time instead of later in setData. unbind nulls all fourteen fields
 * and then the target, and works only once.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.widget.FullHeightGridView;

public class CallPoliceDetailsActivity_ViewBinding<T extends CallPoliceDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CallPoliceDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGoodsState = Utils.findRequiredViewAsType(source, R.id.tv_goods_state, "field 'tvGoodsState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tvSite'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvSupplement = Utils.findRequiredViewAsType(source, R.id.tv_supplement, "field 'tvSupplement'", TextView.class);
    // The grids are typed as FullHeightGridView, the class whose adapters and item-click listeners
    // setData sets.
    target.gvImages1 = Utils.findRequiredViewAsType(source, R.id.gvImages1, "field 'gvImages1'", FullHeightGridView.class);
    target.gvImages2 = Utils.findRequiredViewAsType(source, R.id.gvImages2, "field 'gvImages2'", FullHeightGridView.class);
    target.tvScene = Utils.findRequiredViewAsType(source, R.id.tv_scene, "field 'tvScene'", TextView.class);
    target.tvOriginal = Utils.findRequiredViewAsType(source, R.id.tv_original, "field 'tvOriginal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it again throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, each view field of the activity is null, so code that touches them
    // must run before unbind.
    target.tvName = null;
    target.tvGender = null;
    target.tvID = null;
    target.tvPhone = null;
    target.tvContent = null;
    target.tvGoodsState = null;
    target.tvDate = null;
    target.tvSite = null;
    target.tvBrand = null;
    target.tvSupplement = null;
    target.gvImages1 = null;
    target.gvImages2 = null;
    target.tvScene = null;
    target.tvOriginal = null;

    // The target is cleared last, so the null check above recognizes a finished unbind.
    this.target = null;
  }
}
