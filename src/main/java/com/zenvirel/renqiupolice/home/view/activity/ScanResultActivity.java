/*
 * Shows a scanned vehicle's plate and lets the user reach its owner by an SMS notice, an app push
 * notice, or a short-lived virtual phone number. initView reads plateNumber and userId from the
 * launch intent, starts observing LocationLiveData, and then asks for missing runtime permissions.
 * Each location update overwrites longitude, latitude and cityLocation, which pushMsg sends with
 * the notice and which must have arrived at least once before any notice can go out. virtualPhone
 * needs no location; its callback opens the dialer with the number the server returns.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.home.model.VirtualPhoneInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ScanResultActivity extends BaseActivity {


    @BindView(R.id.tv_plate_number)
    TextView tvPlateNumber;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Taken from the intent extra of the same name; setData needs it non-null and at least two
     * characters long.
     */
    private String plateNumber;
    private String userId;
    /**
     * Stays 0.0 until the first location update; pushMsg only checks cityLocation, so both
     * coordinates are filled by the same update that sets it.
     */
    private double longitude;
    private double latitude;
    /**
     * Null until LocationLiveData delivers a fix; pushMsg treats null as "no location yet" and
     * refuses to send.
     */
    private String cityLocation;
    private String permissionInfo;
    /**
     * Request code passed to requestPermissions so the system's answer can be matched to this
     * request.
     */
    private final int SDK_PERMISSION_REQUEST = 127;


    /**
     * The extra keys written here must match the ones setData reads back.
     */
    public static void startActivity(Activity context, String plateNumber, String userId) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("plateNumber", plateNumber);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle.setText("扫码挪车");
        // The location observer is registered before permissions are requested, so it is already
        // attached when LocationLiveData starts delivering fixes.
        setData();
        getPermissions();
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
    }


    /**
     * Runs only on Android 6.0 (API 23) and above, where runtime permissions exist. Both location
     * permissions are queued whenever they are not granted, while storage and phone state go
     * through addPermission, which leaves out any permission the system says needs a rationale;
     * everything queued goes out in one request.
     */
    private void getPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> pNeedRequest = new ArrayList<>();
            // 地理位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                pNeedRequest.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                pNeedRequest.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 存储权限
            if (addPermission(pNeedRequest, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 手机状态
            if (addPermission(pNeedRequest, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // With every permission already granted the list is empty and no dialog is shown.
            if (pNeedRequest.size() > 0) {
                requestPermissions(pNeedRequest.toArray(new String[pNeedRequest.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * 添加项目运行需要的权限集合
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns false only when the permission is missing and was added to the list; it returns
        // true both when the permission is already granted and when a rationale should be shown,
        // and in neither case is it added to the request.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        plateNumber = getIntent().getStringExtra("plateNumber");
        userId = getIntent().getStringExtra("userId");
        // The first two characters are split from the rest with a middle dot, e.g. "AB12345"
        // becomes "AB·12345"; a shorter or null extra makes substring throw.
        String prefix = plateNumber.substring(0, 2);
        String end = plateNumber.substring(2);
        tvPlateNumber.setText(prefix + "·" + end);

        // The observer is tied to this activity's lifecycle, and every new fix overwrites the
        // fields, so pushMsg always sends the latest one.
        LocationLiveData.get().observe(this, location -> {
            longitude = location.longitude;
            latitude = location.latitude;
            //获取定位结果
            cityLocation = location.address.address;   //获取详细地址信息
        });
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }


    @OnClick({R.id.tv_sms, R.id.tv_push, R.id.rl_phone})
    public void onViewClicked(View view) {
        // tv_sms sends msgType "0", tv_push sends msgType "1", and rl_phone asks for a virtual
        // number instead of sending a notice.
        switch (view.getId()) {
            case R.id.tv_sms:
                pushMsg("0");
                break;
            case R.id.tv_push:
                pushMsg("1");
                break;
            case R.id.rl_phone:
                virtualPhone();
                break;
        }
    }

    private void virtualPhone() {
        Map<String, Object> params = new HashMap<>();
        // The caller's own id goes as currentUserId, while userId is the vehicle owner's id taken
        // from the intent.
        params.put("currentUserId", String.valueOf(CommonUtils.getUserId()));
        params.put("plateNumber", plateNumber);
        params.put("userId", userId);
        OkHttpUtils.postString()
                .url(ApiConfig.VIRTUAL_PHONE).content(params).build()
                .execute(new VirtualPhoneCallback(this, VirtualPhoneInfo.class));
    }

    /**
     * The parent class is given VirtualPhoneInfo.class, which is what makes the cast in onResponse
     * hold.
     */
    private class VirtualPhoneCallback extends ResponseCallback {

        private VirtualPhoneCallback(Activity context, Class resultClass) {
            super(context, resultClass);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
        }

        @Override
        public void onResponse(Object response, int id) {

            VirtualPhoneInfo virtualPhoneInfo = (VirtualPhoneInfo) response;
            // Code 0 means success; any other code shows the server's own message and opens no
            // dialer.
            if (virtualPhoneInfo.getCode() == 0) {
                VirtualPhoneInfo.DataBean dataBean = virtualPhoneInfo.getData();
                int bindTime = dataBean.getBindTime();
                String virtualMobile = dataBean.getVirtualMobile();
                ScanResultActivity.this.call(virtualMobile);
                // bindTime is in seconds, and the toast warns that the number stops working if the
                // call is not placed within that time.
                ToastUtils.showToast(ScanResultActivity.this, "请在" + bindTime + "秒内拨打，否则号码失效");
            } else {
                ToastUtils.showToast(ScanResultActivity.this, virtualPhoneInfo.getMsg());
            }
        }
    }

    /**
     * The progress dialog opens only after the location check, so an early return leaves nothing
     * to dismiss; the error path and the response path both close it.
     */
    private void pushMsg(String type) {
        if (cityLocation == null) {
            ToastUtils.showToast(this, "获取位置信息失败");
            return;
        }
        showDialog(this);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("plateNumber", plateNumber);
        // Coordinates go as decimal strings through string concatenation, e.g. 116.25 becomes
        // "116.25".
        params.put("longitude", longitude + "");
        params.put("msgType", type);
        params.put("location", cityLocation);
        params.put("latitude", latitude + "");
        OkHttpUtils.postString().url(ApiConfig.PUSH_MESSAGE)
                .content(params).build().execute(new ResponseCallback2<BaseInfo>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ScanResultActivity.this.dismissDialog();
            }

            @Override
            public void onResponse(BaseInfo baseInfo, int id) {
                // The dialog is closed before the code is checked, so it also closes when the
                // server reports a failure.
                ScanResultActivity.this.dismissDialog();
                if (baseInfo.getCode() == 0) {
                    // "0" selects the SMS wording and any other type the push wording; a failed
                    // push suggests calling or texting the owner instead.
                    if ("0".equals(type)) {
                        ToastUtils.showToast(ScanResultActivity.this, "发送成功");
                    } else {
                        ToastUtils.showToast(ScanResultActivity.this, "推送成功");
                    }
                } else {
                    if ("0".equals(type)) {
                        ToastUtils.showToast(ScanResultActivity.this, "发送失败");
                    } else {
                        ToastUtils.showToast(ScanResultActivity.this, "推送失败，请通过电话或者短信的方式联系车主");
                    }
                }
            }
        });
    }

    private void call(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to start
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }
}
