/*
 * Builds a plate number from a province abbreviation plus typed characters and asks the server for
 * that car's owner. The three static helpers are shared: MoveCarActivity calls queryOwner with a
 * scanned code, this screen with the plate. A found owner opens ScanResultActivity with the plate
 * number and user id from the reply; otherwise the server's message is shown.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.widget.SelectDialog;

import java.util.Arrays;
import java.util.List;

//挪车 - 输入车牌号查找车主
@Route(path = "/moveCar/plateNumber", extras = 1)
public class LicensePlateActivity extends BaseActivity {
    //车牌的省份简称
    private static final List<String> PROVINCES = Arrays.asList("冀", "京", "津", "晋", "蒙", "辽", "吉", "黑",
            "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云",
            "藏", "陕", "甘", "青", "宁", "新");
    @BindView(R.id.et_plate_numbe)
    EditText etPlateNumbe;
    @BindView(R.id.tv_provincial_name)
    TextView tvProvincialName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license_plate;
    }

    @Override
    protected void initView() {
        setTitle("车牌挪车", true);
    }

    @OnClick(R.id.rl_car_number_select)
    void numberSelect() {
        selectProvince(this, tvProvincialName);
    }

    @OnClick(R.id.tvQuery)
    void onViewClicked() {
        String plateNumber = plateNumber(tvProvincialName, etPlateNumbe);
        if (plateNumber != null) {
            queryOwner(this, ApiConfig.QUERY_VIR_PHONE, "plateNumber", plateNumber);
        }
    }

    /** 选择车牌的省份简称 */
    static void selectProvince(Activity activity, TextView province) {
        // The tapped position indexes PROVINCES, the same list the dialog shows, so both stay in
        // the same order.
        new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                (parent, view, position, id) -> province.setText(PROVINCES.get(position)), PROVINCES).show();
    }

    /** 省份简称加输入的号码，未输入时提示并返回null */
    static String plateNumber(TextView province, EditText number) {
        // Trimming and upper-casing turn typed " a12345 " into "A12345"; with 冀 shown, the result
        // is "冀A12345".
        String rest = number.getText().toString().trim().toUpperCase();
        if (rest.isEmpty()) {
            ToastUtils.showToast("请输入车牌号");
            return null;
        }
        // Whatever the province view shows is prepended, so if no province was picked the plate
        // starts with that view's initial text.
        return province.getText() + rest;
    }

    /** 按挪车码或车牌号查找车主，找到后去通知车主 */
    static void queryOwner(BaseActivity activity, String url, String key, String value) {
        // The dialog opened here is closed in the callback's onAfter, not in onResponse.
        activity.showDialog(activity);
        OkHttpUtils.postString().url(url).addParams(key, value)
                .build().execute(new ResponseCallback2<Result<JSONObject>>() {
            @Override
            public void onResponse(Result<JSONObject> response, int id) {
                if (response.success()) {
                    // The reply data must carry plateNumber and userId strings; both are passed on
                    // to the result screen.
                    ScanResultActivity.startActivity(activity, response.data.getString("plateNumber"), response.data.getString("userId"));
                } else {
                    ToastUtils.showToast(response.msg);
                }
            }

            @Override
            public void onAfter(int id) {
                activity.dismissDialog();
            }
        });
    }
}
