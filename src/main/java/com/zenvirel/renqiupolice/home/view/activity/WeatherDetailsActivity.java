/*
 * Shows a detailed weather screen for a WeatherInfo passed through the launching Intent.
 * startActivity puts the object under the key "weatherInfo", and initView reads it back before
 * anything else uses it. setData fills the fixed text and icon views from the first HeWeather5
 * entry, and setRecyclerViewData builds a row list that begins with the current conditions
 * followed by each hourly forecast, displayed by MyAdapter. getImageResource maps a condition text
 * to an icon and is shared by the forecast icons and the hourly rows.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.model.TimeFrameInfo;
import com.zenvirel.renqiupolice.home.model.WeatherInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：详细天气
 */
@Route(path = "/weather/details")
public class WeatherDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_weather_state)
    TextView tvWeatherState;
    @BindView(R.id.tv_current_tmp)
    TextView tvCurrentTmp;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_max_tmp1)
    TextView tvMaxTmp1;
    @BindView(R.id.tv_min_tmp1)
    TextView tvMinTmp1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_max_tmp2)
    TextView tvMaxTmp2;
    @BindView(R.id.tv_min_tmp2)
    TextView tvMinTmp2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_max_tmp3)
    TextView tvMaxTmp3;
    @BindView(R.id.tv_min_tmp3)
    TextView tvMinTmp3;
    @BindView(R.id.tv_exponent)
    TextView tvExponent;
    @BindView(R.id.tv_air_quality)
    TextView tvAirQuality;
    @BindView(R.id.tv_air_pressure)
    TextView tvAirPressure;
    @BindView(R.id.tv_wind_speed)
    TextView tvWindSpeed;
    @BindView(R.id.tv_ultraviolet)
    TextView tvUltraviolet;
    @BindView(R.id.iv_tomorrow_icon)
    ImageView ivTomorrowIcon;
    @BindView(R.id.iv_after_icon)
    ImageView ivAfterIcon;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Set once in initView; setData and setRecyclerViewData both dereference it, so they must run
     * after it is read.
     */
    private WeatherInfo weatherInfo;

    /**
     * The extra key here must match the one read in initView; the info travels as a Serializable
     * extra.
     */
    public static void startActivity(Activity activity, WeatherInfo info) {
        Intent intent = new Intent(activity, WeatherDetailsActivity.class);
        intent.putExtra("weatherInfo", info);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather_details;
    }

    @Override
    protected void initStatusBar() {
        // Replaces the base status bar setup with a translucent one for this screen.
        translucentStatusBar();
    }

    @Override
    protected void initView() {
        // A missing extra gives null here, and the two calls below would then throw
        // NullPointerException.
        weatherInfo = (WeatherInfo) getIntent().getSerializableExtra("weatherInfo");
        setData();
        setRecyclerViewData();
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        // Only index 0 of getHeWeather5() is ever read, so that list must be non-empty.
        tvCityName.setText(weatherInfo.getHeWeather5().get(0).getBasic().getCity()); // 城市名
        tvWeatherState.setText(weatherInfo.getHeWeather5().get(0).getNow().getCond().getTxt()); // 当前天气状态
        tvCurrentTmp.setText(weatherInfo.getHeWeather5().get(0).getNow().getTmp()); // 当前温度
        // Reads daily_forecast indices 0, 1 and 2, so the forecast needs at least three days or
        // get() throws IndexOutOfBoundsException.
        tvDate1.setText(CommonUtils.getWeek(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(0).getDate())); // 第一天日期
        tvDate2.setText(CommonUtils.getWeek(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(1).getDate())); // 第二天日期
        tvDate3.setText(CommonUtils.getWeek(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(2).getDate())); // 第三天日期
        tvMaxTmp1.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(0).getTmp().getMax()); // 第一天最高温度
        tvMinTmp1.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(0).getTmp().getMin()); // 第一天最低温度
        tvMaxTmp2.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(1).getTmp().getMax()); // 第二天最高温度
        tvMinTmp2.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(1).getTmp().getMin()); // 第二天最低温度
        tvMaxTmp3.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(2).getTmp().getMax()); // 第三天最高温度
        tvMinTmp3.setText(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(2).getTmp().getMin()); // 第三天最低温度
        // Icons exist only for the second and third forecast days, taken from their daytime
        // condition text.
        ivTomorrowIcon.setImageResource(getImageResource(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(1).getCond().getTxt_d())); // 明天icon
        ivAfterIcon.setImageResource(getImageResource(weatherInfo.getHeWeather5().get(0).getDaily_forecast().get(2).getCond().getTxt_d())); // 后天icon

        tvExponent.setText(weatherInfo.getHeWeather5().get(0).getSuggestion().getDrsg().getTxt()); // 天气指数
        WeatherInfo.HeWeather5Bean.AqiBean aqi = weatherInfo.getHeWeather5().get(0).getAqi(); // none for a city without air quality data
        // aqi being null leaves the field blank; getCity() is still assumed non-null when aqi
        // exists.
        tvAirQuality.setText(aqi == null ? "" : aqi.getCity().getQlty()); // 空气质量
        // Plain string concatenation, so a null pressure value would display as "null百帕".
        tvAirPressure.setText(weatherInfo.getHeWeather5().get(0).getNow().getPres() + "百帕"); // 气压
        tvWindSpeed.setText(weatherInfo.getHeWeather5().get(0).getNow().getWind().getDir()
                    + "  " + weatherInfo.getHeWeather5().get(0).getNow().getWind().getSpd() + "米/秒"); // 风速
        tvUltraviolet.setText(weatherInfo.getHeWeather5().get(0).getSuggestion().getUv().getBrf()); // 紫外线
    }

    private void setRecyclerViewData(){
        List<WeatherInfo.HeWeather5Bean.HourlyForecastBean> hourlyList = weatherInfo.getHeWeather5().get(0).getHourly_forecast();
        WeatherInfo.HeWeather5Bean.NowBean nowBean = weatherInfo.getHeWeather5().get(0).getNow();
        List<TimeFrameInfo> list = new ArrayList<>();
        // The first row always uses the current conditions labelled "现在", so eight hourly entries
        // produce nine rows.
        list.add(new TimeFrameInfo("现在",nowBean.getCond().getTxt(),nowBean.getTmp()));
        for (WeatherInfo.HeWeather5Bean.HourlyForecastBean hourlyForecastBean : hourlyList) {
            // substring(11) drops the first 11 characters; if the date reads as yyyy-MM-dd HH:mm
            // this keeps HH:mm, and a shorter string throws StringIndexOutOfBoundsException.
            list.add(new TimeFrameInfo(hourlyForecastBean.getDate().substring(11), hourlyForecastBean.getCond().getTxt(), hourlyForecastBean.getTmp()));
        }
        recycler.setAdapter(new MyAdapter(list));
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Plain adapter over the TimeFrameInfo rows built in setRecyclerViewData; it keeps the list it
     * was given.
     */
    class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<TimeFrameInfo> list;

        public MyAdapter(List<TimeFrameInfo> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 加载布局
            View view = View.inflate(WeatherDetailsActivity.this, R.layout.item_weather_details, null);
            // 将布局当做参数传给MyViewHolder,并实例化MyViewHolder
            return new MyViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // 设置数据
            holder.tv_time_frame.setText(list.get(position).getTimeFrame());
            holder.tv_tmp.setText(list.get(position).getTmp());
            // The row icon comes from the same state-to-icon mapping as the day icons, so an
            // unknown state shows the fallback icon.
            holder.iv_icon.setImageResource(getImageResource(list.get(position).getState()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_time_frame;
        private TextView tv_tmp;
        private ImageView iv_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_time_frame = itemView.findViewById(R.id.tv_time_frame);
            tv_tmp = itemView.findViewById(R.id.tv_tmp);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * state must be non-null because equals is called on it. Conditions are tested in order with
     * exact string matches, so "雷阵雨" returns yu_details and "霾" returns wu_details.
     */
    private int getImageResource(String state) {
        if (state.equals("晴")) {
            return R.mipmap.qing_details;
        } else if (state.equals("阴")) {
            return R.mipmap.yin_details;
        } else if (state.equals("晴间多云") || (state.equals("多云")) || (state.equals("少云"))) {
            return R.mipmap.duoyun_details;
        } else if ((state.equals("有风")) || (state.equals("平静")) || (state.equals("微风")) ||
                (state.equals("和风")) || (state.equals("清风")) || (state.equals("强风/劲风")) ||
                (state.equals("疾风")) || (state.equals("大风")) || (state.equals("烈风")) ||
                (state.equals("风暴")) || (state.equals("狂爆风")) || (state.equals("飓风")) ||
                (state.equals("龙卷风")) || (state.equals("热带风暴"))) {
            return R.mipmap.feng_details;
        } else if ((state.equals("阵雨")) || (state.equals("强阵雨")) || (state.equals("雷阵雨")) ||
                (state.equals("强雷阵雨")) || (state.equals("雷阵雨伴有冰雹")) || (state.equals("小雨")) ||
                (state.equals("中雨")) || (state.equals("大雨")) || (state.equals("极端降雨")) ||
                (state.equals("毛毛雨/细雨")) || (state.equals("暴雨")) || (state.equals("大暴雨")) ||
                (state.equals("特大暴雨")) || (state.equals("冻雨"))) {
            return R.mipmap.yu_details;
        } else if ((state.equals("小雪")) || (state.equals("中雪")) || (state.equals("大雪")) ||
                (state.equals("暴雪")) || (state.equals("雨夹雪")) || (state.equals("雨雪天气")) ||
                (state.equals("阵雨夹雪")) || (state.equals("阵雪"))) {
            return R.mipmap.xue_details;
        } else if ((state.equals("薄雾")) || (state.equals("雾")) || (state.equals("霾"))) {
            return R.mipmap.wu_details;
        } else if ((state.equals("扬沙")) || (state.equals("浮尘")) || (state.equals("沙尘暴")) ||
                (state.equals("强沙尘暴"))) {
            return R.mipmap.sha_details;
        } else {
            // Any text not listed above, including an empty string, falls back to the same icon as
            // "晴".
            return R.mipmap.qing_details;
        }
    }
}
