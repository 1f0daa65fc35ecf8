/*
 * Fragment showing a bus line's basic facts: start and end stop names, first and last times, and
 * the fare. The host pushes data in through setBusLineInfo and registers an
 * OnSwitchDirectionListener, and a tap on the switch control is passed to that listener. initView
 * does nothing, so the labels keep their layout text until setBusLineInfo runs.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.bus.model.BusLineInfo;

/**
 * 公交线路基础信息
 */
public class BusLineBaseInfoFragment extends BaseFragment {

    @BindView(R.id.tvStartName)
    TextView tvStartName;
    @BindView(R.id.tvEndName)
    TextView tvEndName;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    /**
     * May be null, in which case switchDirection ignores clicks.
     */
    OnSwitchDirectionListener listener;

    public BusLineBaseInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bus_line_base_info;
    }

    @Override
    protected void initView() {

    }

    public void setOnSwitchDirectionListener(OnSwitchDirectionListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setBusLineInfo(BusLineInfo busLineInfo) {
        if (busLineInfo == null) {
            return;
        }

        tvStartName.setText(busLineInfo.origin);
        tvEndName.setText(busLineInfo.destination);
        tvBeginTime.setText("首 " + busLineInfo.startTime);
        tvEndTime.setText("末 " + busLineInfo.endTime);
        // For example, a price of "2" shows as "票价2元"; a null value shows as the text "null"
        // inside the label.
        tvPrice.setText("票价" + busLineInfo.price + "元");
    }

    @OnClick(R.id.tvSwith)
    public void switchDirection() {
        if (listener == null) {
            return;
        }

        listener.onSwitchDirection();
    }

    public interface OnSwitchDirectionListener {

        void onSwitchDirection();
    }
}
