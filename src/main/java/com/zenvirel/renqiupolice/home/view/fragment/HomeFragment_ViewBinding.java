/*
 * Connects the home fragment's inflated layout to its fields and click handlers. The constructor
 * looks up twelve views by resource id and stores them on the target. It then finds nine clickable
 * containers, keeps each in a private field and gives it a debouncing listener that forwards the
 * click to a method on the target. unbind undoes this: it nulls the target's view fields, detaches
 * each listener, clears the kept views and finally drops the target, so it can succeed only once
 * per instance.
 */
package com.zenvirel.renqiupolice.home.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvirel.renqiupolice.R;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind treats null here as proof that
   * it already ran.
   */
  protected T target;

  /**
   * Clickable views are kept here rather than on the target so that unbind can later remove their
   * listeners.
   */
  private View llMore;

  private View lvBus;

  private View llStreetScape;

  private View lvNews;

  private View lvPoliceDetection;

  private View llStopCar;

  private View llMovingCar;

  private View llReportCenter;

  private View llWeatherDetails;

  /**
   * source must already contain every id used below; the quoted text names the field or method in
   * the error raised when a required view is absent or has the wrong type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused local that holds each clickable view while it is saved to its private field and given
    // its listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivTodayWeather = Utils.findRequiredViewAsType(source, R.id.iv_today_weather, "field 'ivTodayWeather'", ImageView.class);
    target.tvTodayState = Utils.findRequiredViewAsType(source, R.id.tv_today_state, "field 'tvTodayState'", TextView.class);
    target.tvTodayTemperature = Utils.findRequiredViewAsType(source, R.id.tv_today_temperature, "field 'tvTodayTemperature'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvTrafficControl = Utils.findRequiredViewAsType(source, R.id.tv_traffic_control, "field 'tvTrafficControl'", TextView.class);
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
    target.simpleMarqueeView2 = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView2, "field 'simpleMarqueeView2'", SimpleMarqueeView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_home_date = Utils.findRequiredViewAsType(source, R.id.tv_home_date, "field 'tv_home_date'", TextView.class);
    // ll_more has no field on the target, only a click handler, so this binding is the only place
    // that keeps the view.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'homeMore'");
    llMore = view;
    // The debouncing listener drops clicks that arrive before the previous click has been
    // dispatched, so a fast double tap calls homeMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on; each handler on the target takes no arguments.
        target.homeMore();
      }
    });
    // The remaining containers follow the same pattern of find, store and attach a listener that
    // calls one target method.
    view = Utils.findRequiredView(source, R.id.lv_bus, "method 'smartBus'");
    lvBus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smartBus();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_street_scape, "method 'streetScape'");
    llStreetScape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.streetScape();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_news, "method 'newsClick'");
    lvNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_police_detection, "method 'policeStation'");
    lvPoliceDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policeStation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stop_car, "method 'parkingPatrol'");
    llStopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.parkingPatrol();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_moving_car, "method 'movingCar'");
    llMovingCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movingCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_center, "method 'reportCenter'");
    llReportCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportCenter();
      }
    });
    // Last clickable view; unbind must detach every view stored here, so adding a binding means
    // adding its cleanup there as well.
    view = Utils.findRequiredView(source, R.id.ll_weather_details, "method 'weatherDetails'");
    llWeatherDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weatherDetails();
      }
    });
  }

  /**
   * Called when the fragment's view goes away, so that the fragment stops referencing the old view
   * hierarchy.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails at once because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears each view field that the constructor assigned; any field added to the constructor
    // needs a matching null here.
    target.banner = null;
    target.ivTodayWeather = null;
    target.tvTodayState = null;
    target.tvTodayTemperature = null;
    target.tvQuality = null;
    target.tvTrafficControl = null;
    target.rv_home = null;
    target.simpleMarqueeView = null;
    target.simpleMarqueeView2 = null;
    target.nestedScrollView = null;
    target.swipeRefreshLayout = null;
    target.tv_home_date = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target and would otherwise link the views back to the fragment.
    llMore.setOnClickListener(null);
    llMore = null;
    lvBus.setOnClickListener(null);
    lvBus = null;
    llStreetScape.setOnClickListener(null);
    llStreetScape = null;
    lvNews.setOnClickListener(null);
    lvNews = null;
    lvPoliceDetection.setOnClickListener(null);
    lvPoliceDetection = null;
    llStopCar.setOnClickListener(null);
    llStopCar = null;
    llMovingCar.setOnClickListener(null);
    llMovingCar = null;
    llReportCenter.setOnClickListener(null);
    llReportCenter = null;
    llWeatherDetails.setOnClickListener(null);
    llWeatherDetails = null;

    // Done last, so that a later unbind call fails the null check above.
    this.target = null;
  }
}
