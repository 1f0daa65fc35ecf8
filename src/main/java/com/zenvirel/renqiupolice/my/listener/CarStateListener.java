/*
 * Callback that passes a car entry together with the CheckBox toggled for it, so that car's state
 * can be switched.
 */
package com.zenvirel.renqiupolice.my.listener;

import android.widget.CheckBox;

import com.zenvirel.renqiupolice.my.model.QueryCarInfo;

public interface CarStateListener {

    /**
     * 切换车辆状态
     */
    void onTransform(QueryCarInfo.DataBean carInfo, CheckBox checkBox);
}
