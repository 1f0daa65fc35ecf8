/*
 * Binds a LocationHolder's two TextViews by id from its item view and clears them on unbind.
 * unbind() throws on a second call.
 */
package com.zenvirel.renqiupolice.map.locationsearch.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class LocationViewBinder$LocationHolder_ViewBinding<T extends LocationViewBinder.LocationHolder> implements Unbinder {
   protected T target;

   @UiThread
   public LocationViewBinder$LocationHolder_ViewBinding(T target, View source) {
      this.target = target;

      // A missing tvPrimary or tvSecond id makes the lookup throw, so the row layout must define
      // both.
      target.tvPrimary = Utils.findRequiredViewAsType(source, R.id.tvPrimary, "field 'tvPrimary'", TextView.class);
      target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      T target = this.target;

      if(target == null)
         throw new IllegalStateException("Bindings already cleared.");

      // Both fields are nulled before the target, so a later unbind() fails fast.
      target.tvPrimary = null;
      target.tvSecond = null;

      this.target = null;
   }
}
