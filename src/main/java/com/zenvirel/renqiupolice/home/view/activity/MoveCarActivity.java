/*
 * Offers three ways in, scanning, typing a plate and applying, plus a list of the user's cars that
 * already have a code. onResume reloads that list each time, filling codes and the adapter
 * together so a row position names the same car in both. A tap shows that car's code and a long
 * press asks before deleting it. A scanned code goes to LicensePlateActivity.queryOwner, the same
 * lookup used for typed plates.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.my.model.QueryCarInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//扫码挪车：扫码、输入车牌找车主，申请和查看我的挪车码
@Route(path = "/home/moveCar")
public class MoveCarActivity extends BaseActivity {
    /**
     * Request code that marks the scanner's result in onActivityResult.
     */
    private static final int REQUEST_SCAN = 1;
    @BindView(R.id.lv_my_code)
    ListView lvMyCode;
    //我的车辆中有挪车码的
    private List<QueryCarInfo.DataBean> codes = new ArrayList<>();
    /**
     * Holds only plate strings; codes holds the matching cars at the same positions.
     */
    private ArrayAdapter<String> adapter;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, MoveCarActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an instance already in the task, closing screens
        // above it, instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_car;
    }

    @Override
    protected void initView() {
        setTitle("扫码挪车", true);
        adapter = new ArrayAdapter<>(this, R.layout.item_select);
        lvMyCode.setAdapter(adapter);
        // position indexes codes, valid only because codes and the adapter are rebuilt in the same
        // order.
        lvMyCode.setOnItemClickListener((parent, view, position, id) ->
                GetMoveCodeActivity.startActivity(this, codes.get(position).getQrCodeStr()));
        lvMyCode.setOnItemLongClickListener((parent, view, position, id) -> {
            QueryCarInfo.DataBean car = codes.get(position);
            new AlertDialog.Builder(this)
                    .setTitle("确定删除" + car.getPlateNumber() + "的挪车码吗？")
                    .setPositiveButton("确定", (dialog, which) -> deleteCode(car))
                    .setNegativeButton("取消", null)
                    .show();
            // Returning true consumes the long press so the ordinary item click does not also
            // fire.
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made while another screen was on top.
        loadMyCodes();
    }

    @OnClick({R.id.ll_scan, R.id.ll_plate, R.id.ll_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_scan:
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.ll_plate:
                Navigator.instance().intoLicensePlate();
                break;
            case R.id.ll_apply:
                Navigator.instance().intoApplyFor();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // Only a successful decode is looked up; a cancelled scan or failed decode does
            // nothing.
            if (bundle != null && bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                LicensePlateActivity.queryOwner(this, ApiConfig.QUERY_QR, "qrCodeStr", bundle.getString(CodeUtils.RESULT_STRING));
            }
        }
    }

    private void loadMyCodes() {
        // A user id of zero or below skips the request, and the list keeps whatever it showed.
        if (CommonUtils.getUserId() <= 0) {
            return;
        }
        OkHttpUtils.postString().url(ApiConfig.QUERYCAR)
                .addParams("userId", CommonUtils.getUserId() + "")
                .build().execute(new ResponseCallback2<QueryCarInfo>() {
            @Override
            public void onResponse(QueryCarInfo response, int id) {
                if (!response.isSuccess() || lvMyCode == null) {
                    return;
                }
                codes.clear();
                adapter.clear();
                for (QueryCarInfo.DataBean car : response.getData()) {
                    // Cars without a qrCodeStr are left out of both lists; three cars of which one
                    // has a code give one row.
                    if (!TextUtils.isEmpty(car.getQrCodeStr())) {
                        codes.add(car);
                        adapter.add(car.getPlateNumber());
                    }
                }
            }
        });
    }

    private void deleteCode(QueryCarInfo.DataBean car) {
        OkHttpUtils.postString().url(ApiConfig.DELETE_QR)
                .addParams("userId", CommonUtils.getUserId() + "")
                .addParams("qrCodeStr", car.getQrCodeStr())
                .build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onResponse(BaseInfo response, int id) {
                ToastUtils.showToast(response.isSuccess() ? "删除成功" : response.getMsg());
                // The list is reloaded even after a failed delete, so it shows what the server
                // still holds.
                loadMyCodes();
            }
        });
    }
}
