/*
 * Drives the main screen opened on tab 0 against the replies started by StandIns.start(). It
 * checks the date, weather, plate rule, notices, banner and function grid, and which screen each
 * entry opens. It also checks that pull-to-refresh shows new server values and keeps the old ones
 * when every call fails. The weather checks cover an unknown city, missing air quality and the
 * forecast on the details page. Tests that change the shared replies put them back in a finally
 * block, because the servers are started once for the whole class and later tests read the same
 * data.
 */
package com.zenvirel.renqiupolice.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.Routes;
import com.zenvirel.renqiupolice.StandIns;
import com.zenvirel.renqiupolice.Wait;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.home.view.activity.BaiduNaviActivity;
import com.zenvirel.renqiupolice.home.view.activity.HomeMoreActivity;
import com.zenvirel.renqiupolice.home.view.activity.PoliceMapActivity;
import com.zenvirel.renqiupolice.home.view.activity.WeatherDetailsActivity;
import com.zenvirel.renqiupolice.standin.Home;
import com.zenvirel.renqiupolice.standin.Replies;
import com.zenvirel.renqiupolice.standin.Weather;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.widget.browser.BrowserActivity;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunction;
import com.zenvirel.renqiupolice.widget.simple_function_list.SimpleFunctionListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;

/** The home tab (tab 0 of the main screen), the service menus its grid opens and the weather details it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @BeforeClass
    public static void servers() {
        StandIns.start();
    }

    private static MainActivity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump_posotion", 0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The temperature and plate texts are filled only after their network replies arrive, so
        // waiting for both makes sure the tab has finished loading before any test asserts on it.
        Wait.until(() -> text(a, R.id.tv_today_temperature).equals("16-28℃") && text(a, R.id.tv_traffic_control).equals("今日限行：" + plates()));
        return a;
    }

    private static String plates() {
        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so on a Wednesday the
        // rule is read under the key "3". That matches the key the refresh test overwrites.
        return StandIns.police().module(Home.class).plateRules.getString(String.valueOf(LocalDate.now().getDayOfWeek().getValue()));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodayAndOpensItsPages() {
        MainActivity a = home();
        assertEquals(CommonUtils.getDateAndWeek(), text(a, R.id.tv_home_date));
        assertEquals("良", text(a, R.id.tv_quality));
        assertEquals(CommonUtils.getCurrentTime() ? "多云" : "晴", text(a, R.id.tv_today_state));
        SimpleMarqueeView<String> even = a.findViewById(R.id.simpleMarqueeView), odd = a.findViewById(R.id.simpleMarqueeView2);
        // The notices come in asynchronously and are split across two marquees, three in the first
        // and two in the second; clicking the second must open the notice with id 2.
        Wait.until(() -> even.getChildCount() == 3 && odd.getChildCount() == 2);
        Routes.toThisApp();
        odd.performClick();
        Intent notice = Routes.next(BrowserActivity.class);
        assertEquals("户籍窗口春节期间办公时间安排", notice.getStringExtra("title"));
        assertEquals(ApiConfig.SERVER_API + "/view/notice/noticeDetail.html?id=2", notice.getStringExtra("url"));
        // The banner keeps its ViewPager in a private field named pager, which is read by
        // reflection. Its adapter is set only once the news list arrives, hence the null check
        // inside the wait.
        ViewPager banner = ReflectionHelpers.getField(a.findViewById(R.id.banner), "pager");
        Wait.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        banner.getChildAt(0).performClick();
        assertEquals(ApiConfig.SERVER_API + "/view/news/newsDetail.html?id=101", Routes.next(BrowserActivity.class).getStringExtra("url"));

        RecyclerView grid = a.findViewById(R.id.rv_home);
        // The grid holds 17 entries. Position 8 opens parking navigation, and the title row of
        // position 7 opens the all-functions screen at group 1, the case HomeMoreTest checks from
        // the other side.
        assertEquals(17, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        Routes.next(BaiduNaviActivity.class);
        grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.ll_title).performClick();
        assertEquals(1, Routes.next(HomeMoreActivity.class).getIntExtra("locateGroup", -1));
        // The street-scape entry is clicked only after a logged-in user exists, and in that state
        // it is expected to open the police map.
        Forms.login("13800000601");
        a.findViewById(R.id.ll_street_scape).performClick();
        Routes.next(PoliceMapActivity.class);
    }

    @Test
    public void theGridOpensTheServiceMenus() {
        MainActivity a = home();
        Routes.toThisApp();
        RecyclerView grid = a.findViewById(R.id.rv_home);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent menu = Routes.next(SimpleFunctionListActivity.class);
        assertEquals("出入境", menu.getStringExtra("title"));
        ArrayList<SimpleFunction> functions = menu.getParcelableArrayListExtra("funcs");
        // The entry at position 1 hands the list screen its five functions as a parcelable list;
        // the third of them is the appointment query with isAppointment=false.
        assertEquals(5, functions.size());
        assertEquals("/enter_leave_border/appointment_query?isAppointment=false", functions.get(2).target);
    }

    @Test
    public void pullToRefreshReloadsAndStopsWhenTheCallsFail() {
        MainActivity a = home();
        SwipeRefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is private, so it is read from mListener and called directly, just
        // as a swipe would call it.
        SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener");
        Home home = StandIns.police().module(Home.class);
        String today = String.valueOf(LocalDate.now().getDayOfWeek().getValue());
        String before = home.plateRules.getString(today);
        try {
            home.plateRules.put(today, "3和8");
            // The spinner is switched on by hand before onRefresh, because otherwise isRefreshing
            // is already false and the wait below would pass before any reply had come back.
            refresh.setRefreshing(true);
            listener.onRefresh();
            Wait.until(() -> !refresh.isRefreshing());
            assertEquals("今日限行：3和8", text(a, R.id.tv_traffic_control));

            // Both police endpoints that answer with a failure reply and a weather handler that
            // throws are tried, so the refresh must stop in both cases. The assertions after it
            // show that the old plate and temperature texts stay in place instead of being
            // cleared.
            for (String path : new String[]{"getLimitNumber", "publicNoticeList", "homeAreaList"}) {
                StandIns.police().on("/Police-web/app/" + path, call -> Replies.fail("系统维护中"));
            }
            StandIns.weather().on("/v5/weather", call -> {
                throw new IllegalStateException("down");
            });
            refresh.setRefreshing(true);
            listener.onRefresh();
            Wait.until(() -> !refresh.isRefreshing());
            assertEquals("今日限行：3和8", text(a, R.id.tv_traffic_control));
            assertEquals("16-28℃", text(a, R.id.tv_today_temperature));
        } finally {
            // The original rule is restored and the modules are added back even when an assertion
            // fails, so later tests in the class see the seeded replies.
            home.plateRules.put(today, before);
            StandIns.police().add(home);
            StandIns.weather().add(new Weather());
        }
    }

    @Test
    public void anUnknownCityOrNoAirQualityLeavesTheHomeTabWorking() {
        try {
            // With a status of "unknown city" the home tab gets no weather to show, so there is no
            // text to wait for. Instead the test waits until the HTTP client has no calls running.
            StandIns.weather().on("/v5/weather", call -> JSON.parse("{\"HeWeather5\":[{\"status\":\"unknown city\"}]}"));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("jump_posotion", 0);
            MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            Wait.until(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
            // The started-activity queue is emptied first, so the null check below sees only what
            // the weather click itself would start, which is nothing.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            a.findViewById(R.id.ll_weather_details).performClick();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

            Weather noAirQuality = new Weather();
            ((JSONObject) ReflectionHelpers.getField(noAirQuality, "cities")).getJSONObject("renqiu").remove("aqi");
            StandIns.weather().add(noAirQuality);
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
            Wait.until(() -> text(a, R.id.tv_today_temperature).equals("16-28℃"));
            assertEquals("", text(a, R.id.tv_quality));
            a.findViewById(R.id.ll_weather_details).performClick();
            WeatherDetailsActivity details = Robolectric.buildActivity(WeatherDetailsActivity.class, Routes.next(WeatherDetailsActivity.class)).setup().get();
            assertEquals("", text(details, R.id.tv_air_quality));
        } finally {
            StandIns.weather().add(new Weather());
        }
    }

    @Test
    public void weatherDetailsShowTheFetchedForecast() {
        MainActivity a = home();
        a.findViewById(R.id.ll_weather_details).performClick();
        Intent intent = Routes.next(WeatherDetailsActivity.class);
        WeatherDetailsActivity details = Robolectric.buildActivity(WeatherDetailsActivity.class, intent).setup().get();
        assertEquals("任丘", text(details, R.id.tv_city_name));
        assertEquals("多云", text(details, R.id.tv_weather_state));
        // The third forecast column shows the weekday two days from today, taken through the same
        // CommonUtils.getWeek that the screen uses, so the check holds on any day it runs.
        assertEquals(CommonUtils.getWeek(LocalDate.now().plusDays(2).toString()), text(details, R.id.tv_date3));
        assertEquals("21", text(details, R.id.tv_max_tmp3));
        assertEquals(R.mipmap.duoyun_details, shadowOf(((ImageView) details.findViewById(R.id.iv_tomorrow_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.yu_details, shadowOf(((ImageView) details.findViewById(R.id.iv_after_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("1012百帕", text(details, R.id.tv_air_pressure));
        assertEquals("西南风  13米/秒", text(details, R.id.tv_wind_speed));
        RecyclerView hours = details.findViewById(R.id.recycler);
        // The details screen shows six hourly rows from the fetched forecast.
        assertEquals(6, hours.getAdapter().getItemCount());
        details.findViewById(R.id.iv_back).performClick();
        // idles the looper too, so that ButterKnife takes clicks again in the next test
        Wait.until(details::isFinishing);
    }
}
