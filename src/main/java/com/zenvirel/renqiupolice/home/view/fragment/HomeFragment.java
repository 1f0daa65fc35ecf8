/*
 * Builds the home screen: the date, a weather summary, the traffic restriction line, an image
 * banner, two notice marquees and a grid of function entries, with click handlers that hand
 * navigation to Navigator. initView fills the date and the function grid locally and sends four
 * network requests, whose callbacks write into the bound views; pull-to-refresh sends the same
 * four requests again. The shared refreshCount counts those callbacks, so the refresh spinner
 * stops only after all four have reported, whether by success or by error. The weather callback
 * also keeps the last good forecast in weatherInfo, which the weather icon click passes to the
 * details screen. Banner autoplay follows the fragment's start, stop and hidden state.
 */
package com.zenvirel.renqiupolice.home.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback3;
import com.zenvirel.renqiupolice.base.BaseLazyFragment;
import com.zenvirel.renqiupolice.base.CommonWebActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.home.adapter.HomeFunctionAdapter;
import com.zenvirel.renqiupolice.home.model.BannerListInfo;
import com.zenvirel.renqiupolice.home.model.BannerResult;
import com.zenvirel.renqiupolice.home.model.DefaultFunctionConfig;
import com.zenvirel.renqiupolice.home.model.HomeFunctionItem;
import com.zenvirel.renqiupolice.home.model.NoticeResult;
import com.zenvirel.renqiupolice.home.model.TrafficControlInfo;
import com.zenvirel.renqiupolice.home.model.WeatherInfo;
import com.zenvirel.renqiupolice.home.view.activity.WeatherDetailsActivity;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.GlideImageLoader;
import com.zenvirel.renqiupolice.utils.LogUtils;
import com.zenvirel.renqiupolice.widget.recyclerview.LineDivider;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseLazyFragment {
    @BindView(R.id.tv_traffic_control)
    TextView tvTrafficControl;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_home_date)
    TextView tv_home_date;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_today_temperature)
    TextView tvTodayTemperature;
    @BindView(R.id.tv_today_state)
    TextView tvTodayState;
    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    @BindView(R.id.simpleMarqueeView)
    SimpleMarqueeView simpleMarqueeView;
    @BindView(R.id.simpleMarqueeView2)
    SimpleMarqueeView simpleMarqueeView2;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_today_weather)
    ImageView ivTodayWeather;
    /**
     * The grid has two columns; a title row spans both and a content item takes one.
     */
    private final int LINE_COUNT = 2;
    /**
     * Type codes compared against HomeFunctionItem.getType in the span lookup of setFunctionItem.
     */
    private final int ITEM_TITLE = 0;
    private final int ITEM_CONTENT = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Stores args under the key "args" in the arguments bundle, which the framework restores when
     * it re-creates the fragment.
     */
    public static HomeFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        bundle.putString("args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.tv_more)
    void homeMore() {
        Navigator.instance().intoHomeMore(0);
    }

    @OnClick(R.id.smart_bus)
    void smartBus() {
        Navigator.instance().intoBus();
    }

    @OnClick(R.id.street_scape)
    void streetScape() {
        Navigator.instance().intoPoliceMap();
    }

    @OnClick(R.id.news)
    void newsClick() {
        Navigator.instance().intoNews();
    }

    @OnClick(R.id.police_station)
    void policeStation() {
        Navigator.instance().intoDetection();
    }

    @OnClick(R.id.parking_patrol)
    void parkingPatrol() {
        Navigator.instance().intoStopCar();
    }

    @OnClick(R.id.moving_car)
    void movingCar() {
        Navigator.instance().intoHomeMoveCar();
    }

    @OnClick(R.id.report_center)
    void reportCenter() {
        // Opens the in-app browser with a fixed title and the address from ApiConfig.
        Navigator.instance().intoBrowser("咨询投诉", ApiConfig.CONSULT_COMPLAIN);
    }

    private HomeFunctionAdapter adapter;
    private ArrayList<HomeFunctionItem> list;
    /**
     * Starts at 3 for four pending requests. setRefreshStatus lowers it on each of the first three
     * callbacks, and the fourth, finding 0, stops the spinner.
     */
    private int refreshCount = 3;
    private WeatherInfo weatherInfo;

    @OnClick(R.id.iv_today_weather)
    void weatherDetails() {
        // Nothing to show until a forecast has arrived
        if (weatherInfo != null) {
            WeatherDetailsActivity.startActivity(getActivity(), weatherInfo);
        }
    }

    @Override
    protected void initView() {
        tv_home_date.setText(CommonUtils.getDateAndWeek());
        // The four requests run in parallel and their callbacks may arrive in any order; each
        // success and error handler calls setRefreshStatus once.
        netWorkWeather();
        netWorkTrafficControl();
        getBanner();
        getNoticeData();
        // The function grid comes from local configuration, so it is built only here and not on
        // refresh.
        setFunctionItem();
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reset before the requests go out, so that four more callbacks are needed before the
            // spinner stops.
            refreshCount = 3;
            netWorkWeather();
            netWorkTrafficControl();
            getBanner();
            getNoticeData();
        });
    }

    /**
     * Splits the notices between the two marquees by index: with five notices, indexes 0, 2 and 4
     * feed the first and 1 and 3 feed the second. Titles and page paths are kept in parallel
     * lists, so a clicked position finds its own path.
     */
    private void setNoticeData(List<NoticeResult.NoticeItem> noticeItems) {
        List<String> textAList = new ArrayList<>();
        List<String> textBList = new ArrayList<>();
        List<String> textAPagePathList = new ArrayList<>();
        List<String> textBPagePathList = new ArrayList<>();
        // Even-indexed notices go to the first marquee, odd-indexed to the second
        for (int i = 0; i < noticeItems.size(); i++) {
            if (i % 2 == 0) {
                textAList.add(noticeItems.get(i).getTitle());
                textAPagePathList.add(noticeItems.get(i).getPagePath());
            } else {
                textBList.add(noticeItems.get(i).getTitle());
                textBPagePathList.add(noticeItems.get(i).getPagePath());
            }
        }
        // Each call builds new factories and listeners from new lists, so a refresh replaces the
        // previous notices instead of appending to them.
        SimpleMF<String> marqueeFactory = new SimpleMF<>(getActivity());
        marqueeFactory.setData(textAList);
        simpleMarqueeView.setMarqueeFactory(marqueeFactory);
        simpleMarqueeView.startFlipping();
        simpleMarqueeView.setOnItemClickListener((OnItemClickListener<TextView, String>) (view, data, position) -> {
            // A notice with an empty path is shown, but clicking it does nothing; otherwise the
            // path opens in the web screen with the notice title as its heading.
            if (!TextUtils.isEmpty(textAPagePathList.get(position))) {
                CommonWebActivity.startActivity(getActivity(), textAPagePathList.get(position), textAList.get(position));
            }
        });
        SimpleMF<String> marqueeFactory2 = new SimpleMF<>(getActivity());
        marqueeFactory2.setData(textBList);
        simpleMarqueeView2.setMarqueeFactory(marqueeFactory2);
        simpleMarqueeView2.startFlipping();
        simpleMarqueeView2.setOnItemClickListener((OnItemClickListener<TextView, String>) (view, data, position) -> {
            if (!TextUtils.isEmpty(textBPagePathList.get(position))) {
                CommonWebActivity.startActivity(getActivity(), textBPagePathList.get(position), textBList.get(position));
            }
        });
    }

    /**
     * Counts down completed requests. Once the counter is already 0, the next call ends the
     * pull-to-refresh animation if one is running. During the first load from initView no refresh
     * is running, so the final call changes nothing.
     */
    private void setRefreshStatus() {
        LogUtils.i("before:" + refreshCount);
        if (refreshCount > 0) {
            refreshCount--;
        } else {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        LogUtils.i("after:" + refreshCount);
    }

    private void netWorkTrafficControl() {
        // The callback parses the reply into TrafficControlInfo and updates tvTrafficControl.
        OkHttpUtils.postString()
                .url(ApiConfig.TRAFFIC_CONTROL)
                .build()
                .execute(new TrafficControlCallBack(getActivity(), TrafficControlInfo.class));
    }

    private void netWorkWeather() {
        // The city and key are fixed in the query string, and WeatherCallBack receives the reply
        // already parsed into WeatherInfo.
        OkHttpUtils.get()
                .url(ApiConfig.WEATHER_SERVER + "/v5/weather?city=renqiu&key=YOUR_HEWEATHER_KEY")
                .build()
                .execute(new WeatherCallBack());
    }

    private void getNoticeData() {
        // NoticeCallBack parses the reply into NoticeResult and fills the two marquees.
        OkHttpUtils.post().url(ApiConfig.GET_NOTICE)
                .build()
                .execute(new NoticeCallBack(getActivity(), NoticeResult.class));
    }

    private void setFunctionItem() {
        // Nested scrolling is turned off, so the grid scrolls with the surrounding
        // NestedScrollView rather than on its own.
        rv_home.setNestedScrollingEnabled(false);
        list = DefaultFunctionConfig.getHomeRecyclerData();
        adapter = new HomeFunctionAdapter(getActivity(), list);
        rv_home.setAdapter(adapter);
        LineDivider lineDivider = new LineDivider(getActivity(), LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.common_divider_h), getResources().getColor(R.color.bg_third));
        rv_home.addItemDecoration(lineDivider);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), LINE_COUNT);
        // Example: items typed title, content, content, title give a full-width row, then a row of
        // two cells, then another full-width row. An unknown type also takes the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (list.get(position).getType()) {
                    case ITEM_TITLE:
                        return LINE_COUNT;
                    case ITEM_CONTENT:
                        return 1;
                    default:
                        return LINE_COUNT;
                }

            }
        });
        rv_home.setLayoutManager(gridLayoutManager);
    }

    @SuppressLint("SetTextI18n")
    private void setWeatherData() {
        // A city without air quality data has no aqi in the answer
        WeatherInfo.HeWeather5Bean.AqiBean aqi = weatherInfo.getHeWeather5().get(0).getAqi();
        String qlty = aqi == null ? "" : aqi.getCity().getQlty();
        // Only the first daily forecast entry is read, for both the temperatures and the condition
        // text.
        WeatherInfo.HeWeather5Bean.DailyForecastBean dailyForecastBean = weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(0);
        String max = dailyForecastBean.getTmp().getMax();
        String min = dailyForecastBean.getTmp().getMin();
        tvQuality.setText(qlty);
        // Shown as min-max: a min of 12 and a max of 25 give "12-25℃".
        tvTodayTemperature.setText(min + "-" + max + "℃");
        String txt_d = dailyForecastBean.getCond().getTxt_d();
        String txt_n = dailyForecastBean.getCond().getTxt_n();
        // When CommonUtils.getCurrentTime() returns true the night description is shown; otherwise
        // the day description is shown.
        if (CommonUtils.getCurrentTime()) {
            tvTodayState.setText(txt_n);
        } else {
            tvTodayState.setText(txt_d);
        }


        // The icon is chosen from the text just shown, so it follows the same day or night choice.
        // Every test compares whole strings, so at most one group matches. A text that matches no
        // group leaves the icon from the previous update or from the layout.
        String weatherState = tvTodayState.getText().toString().trim();
        if (weatherState.equals("晴")) {
            ivTodayWeather.setImageResource(R.mipmap.qing);
        }
        if (weatherState.equals("阴")) {
            ivTodayWeather.setImageResource(R.mipmap.yin);
        }
        if (weatherState.equals("晴间多云") || weatherState.equals("多云") || weatherState.equals("少云")) {
            ivTodayWeather.setImageResource(R.mipmap.duoyun);
        }
        if (weatherState.equals("有风") || weatherState.equals("平静") || weatherState.equals("微风") || weatherState.equals("和风") || weatherState.equals("清风") || weatherState.equals("强风/劲风") || weatherState.equals("疾风") || weatherState.equals("大风") || weatherState.equals("烈风") || weatherState.equals("风暴") || weatherState.equals("狂爆风") || weatherState.equals("飓风") || weatherState.equals("龙卷风") || weatherState.equals("热带风暴")) {
            ivTodayWeather.setImageResource(R.mipmap.feng);
        }
        if (weatherState.equals("阵雨") || weatherState.equals("强阵雨") || weatherState.equals("雷阵雨") || weatherState.equals("强雷阵雨") || weatherState.equals("雷阵雨伴有冰雹") || weatherState.equals("小雨") || weatherState.equals("中雨") || weatherState.equals("大雨") || weatherState.equals("极端降雨") || weatherState.equals("毛毛雨/细雨") || weatherState.equals("暴雨") || weatherState.equals("大暴雨") || weatherState.equals("特大暴雨") || weatherState.equals("冻雨")) {
            ivTodayWeather.setImageResource(R.mipmap.yu);
        }
        if (weatherState.equals("小雪") || weatherState.equals("中雪") || weatherState.equals("大雪") || weatherState.equals("暴雪") || weatherState.equals("雨夹雪") || weatherState.equals("雨雪天气") || weatherState.equals("阵雨夹雪") || weatherState.equals("阵雪")) {
            ivTodayWeather.setImageResource(R.mipmap.xue);
        }
        if (weatherState.equals("薄雾") || weatherState.equals("雾") || weatherState.equals("霾")) {
            ivTodayWeather.setImageResource(R.mipmap.wu);
        }
        if (weatherState.equals("扬沙") || weatherState.equals("浮尘") || weatherState.equals("沙尘暴") || weatherState.equals("强沙尘暴")) {
            ivTodayWeather.setImageResource(R.mipmap.sha);
        }
        // These three texts fall back to the same icon as the first group.
        if (weatherState.equals("热") || weatherState.equals("冷") || weatherState.equals("未知")) {
            ivTodayWeather.setImageResource(R.mipmap.qing);
        }
    }

    /**
     * ResponseCallback3 is parameterised with WeatherInfo, so onResponse receives the parsed
     * object directly.
     */
    private class WeatherCallBack extends ResponseCallback3<WeatherInfo> {

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            setRefreshStatus();
        }

        @Override
        public void onResponse(WeatherInfo response, int id) {
            // An error status ("unknown city", "invalid key"...) comes without the forecast
            if ("ok".equals(response.getHeWeather5().get(0).getStatus())) {
                // Only a status of "ok" replaces weatherInfo, so a failed update keeps the last
                // good forecast for the details screen.
                weatherInfo = response;
                setWeatherData();
            }
            // Runs whatever the status was, so a non-ok answer still counts toward stopping the
            // spinner.
            setRefreshStatus();
        }
    }

    /**
     * Both the error and success paths count once toward refreshCount. On success, the marquees
     * are replaced only when code is 0 and the list has at least one item, so an empty list keeps
     * whatever they showed before.
     */
    private class NoticeCallBack extends ResponseCallback {
        NoticeCallBack(Context context, Class clazz) {
            super(context, clazz);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            setRefreshStatus();
        }

        @Override
        public void onResponse(Object response, int id) {
            // Counted first, so the spinner bookkeeping advances even when the data is then
            // ignored.
            setRefreshStatus();
            NoticeResult result = (NoticeResult) response;
            if (result.getCode() == 0) {
                if (result.getData() != null && result.getData().size() > 0) {
                    setNoticeData(result.getData());
                }
            }
        }
    }

    /**
     * Shows the restriction text only when code is 0 and data is present; otherwise the view keeps
     * its previous text.
     */
    private class TrafficControlCallBack extends ResponseCallback {

        TrafficControlCallBack(Context context, Class clazz) {
            super(context, clazz);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            setRefreshStatus();
        }

        @Override
        public void onResponse(Object response, int id) {
            setRefreshStatus();
            TrafficControlInfo result = (TrafficControlInfo) response;
            if (result.getCode() == 0) {
                if (result.getData() != null) {
                    tvTrafficControl.setText("今日限行：" + result.getData().getLimit_number());
                }

            }
        }
    }

    private void getBanner() {
        // ResponseCallback2 is parameterised with BannerResult, so no cast is needed in
        // onResponse.
        OkHttpUtils.post().url(ApiConfig.GET_HOME_BANNER)
                .build()
                .execute(new ResponseCallback2<BannerResult>() {
                    @Override
                    public void onResponse(BannerResult response, int id) {
                        setRefreshStatus();
                        if (response.getCode() == 0) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                setBannerData(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request only counts toward the spinner; the banner keeps its
                        // current images.
                        setRefreshStatus();
                    }
                });
    }

    /**
     * Builds parallel URL and title lists in item order, then configures the banner and calls
     * start() last. The click listener indexes listInfos with the same position, so image i opens
     * the page path of item i when that path is not empty.
     */
    private void setBannerData(ArrayList<BannerListInfo> listInfos) {
        List<String> imageUrlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < listInfos.size(); i++) {
            imageUrlList.add(listInfos.get(i).getMediaPath());
            titleList.add(listInfos.get(i).getTitle());
        }

        // 设置banner样式
        banner.setImages(imageUrlList)
                .setBannerTitles(titleList)
                .setBannerStyle(0)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(position -> {
                    if (!TextUtils.isEmpty(listInfos.get(position).getPagePath())) {
                        CommonWebActivity.startActivity(getActivity(), listInfos.get(position).getPagePath(), listInfos.get(position).getTitle());
                    }
                })
                .start();
    }

    @Override
    public void onStart() {
        // Autoplay runs only while the fragment is started and visible: onStop and
        // onHiddenChanged(true) stop it, and onStart and onHiddenChanged(false) resume it.
        super.onStart();
//        开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
//       结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing a fragment do not call onStop or onStart, so this keeps the carousel
        // from running behind another fragment.
        if (hidden) {
            banner.stopAutoPlay();
        } else {
            banner.startAutoPlay();
        }
    }
}
