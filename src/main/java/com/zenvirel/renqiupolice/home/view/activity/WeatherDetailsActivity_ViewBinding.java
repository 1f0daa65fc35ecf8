/*
 * Connects a WeatherDetailsActivity to the views of its inflated layout and later releases them.
 * The constructor looks up each required view by id in the source view, casts it and stores it in
 * the activity's matching field, then routes clicks on the back image to the activity's
 * onViewClicked through a debouncing listener. unbind undoes each step: it nulls the same fields,
 * detaches the click listener and drops the activity reference. It can therefore run only once per
 * binding, and only after the constructor has finished.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;

public class WeatherDetailsActivity_ViewBinding<T extends WeatherDetailsActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  protected T target;

  /**
   * The back view, kept so that unbind can remove its click listener.
   */
  private View view2131230988;

  @UiThread
  public WeatherDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvWeatherState = Utils.findRequiredViewAsType(source, R.id.tv_weather_state, "field 'tvWeatherState'", TextView.class);
    target.tvCurrentTmp = Utils.findRequiredViewAsType(source, R.id.tv_current_tmp, "field 'tvCurrentTmp'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvMaxTmp1 = Utils.findRequiredViewAsType(source, R.id.tv_max_tmp1, "field 'tvMaxTmp1'", TextView.class);
    target.tvMinTmp1 = Utils.findRequiredViewAsType(source, R.id.tv_min_tmp1, "field 'tvMinTmp1'", TextView.class);
    target.tvMaxTmp2 = Utils.findRequiredViewAsType(source, R.id.tv_max_tmp2, "field 'tvMaxTmp2'", TextView.class);
    target.tvMinTmp2 = Utils.findRequiredViewAsType(source, R.id.tv_min_tmp2, "field 'tvMinTmp2'", TextView.class);
    target.tvMaxTmp3 = Utils.findRequiredViewAsType(source, R.id.tv_max_tmp3, "field 'tvMaxTmp3'", TextView.class);
    target.tvMinTmp3 = Utils.findRequiredViewAsType(source, R.id.tv_min_tmp3, "field 'tvMinTmp3'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.ivTomorrowIcon = Utils.findRequiredViewAsType(source, R.id.iv_tomorrow_icon, "field 'ivTomorrowIcon'", ImageView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.ivAfterIcon = Utils.findRequiredViewAsType(source, R.id.iv_after_icon, "field 'ivAfterIcon'", ImageView.class);
    target.tvExponent = Utils.findRequiredViewAsType(source, R.id.tv_exponent, "field 'tvExponent'", TextView.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tv_air_quality, "field 'tvAirQuality'", TextView.class);
    target.tvAirPressure = Utils.findRequiredViewAsType(source, R.id.tv_air_pressure, "field 'tvAirPressure'", TextView.class);
    target.tvWindSpeed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tvWindSpeed'", TextView.class);
    target.tvUltraviolet = Utils.findRequiredViewAsType(source, R.id.tv_ultraviolet, "field 'tvUltraviolet'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // Only the view is needed here, because this id feeds a click method rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230988 = view;
    // Repeat clicks in quick succession are dropped, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing into a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCityName = null;
    target.tvWeatherState = null;
    target.tvCurrentTmp = null;
    target.tvDate1 = null;
    target.tvMaxTmp1 = null;
    target.tvMinTmp1 = null;
    target.tvMaxTmp2 = null;
    target.tvMinTmp2 = null;
    target.tvMaxTmp3 = null;
    target.tvMinTmp3 = null;
    target.tvDate2 = null;
    target.ivTomorrowIcon = null;
    target.tvDate3 = null;
    target.ivAfterIcon = null;
    target.tvExponent = null;
    target.tvAirQuality = null;
    target.tvAirPressure = null;
    target.tvWindSpeed = null;
    target.tvUltraviolet = null;
    target.recycler = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;

    this.target = null;
  }
}
