/*
 * Runs an appointment form where the user picks a certificate category, a date, a handling unit
 * and a time slot, types an ID number, name and phone, and submits from the title-bar button. Each
 * picker writes its choice into a TextView's text, and the category and unit pickers also write a
 * value into its tag. submit reads those views back, checks them in screen order and posts
 * everything in one request. The unit list is fetched in initView and cached in units, so
 * pickAddress can reuse it and only refetches when that first call has not filled it.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.home.model.Unit;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.UnitUtil;
import com.zenvirel.renqiupolice.utils.compresshelper.StringUtil;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/census/appointment", extras = 3)
public class CensusAppointmentActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Assigned by CensusAppointmentActivity_ViewBinding when the layout is bound. The category and
     * unit views also carry their picked value in the view tag.
     */
    @BindView(R.id.tvApplyTypeValue)
    TextView tvApplyTypeValue;
    @BindView(R.id.tvDateValue)
    TextView tvDateValue;
    @BindView(R.id.tvAddressValue)
    TextView tvAddressValue;
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    @BindView(R.id.etIDValue)
    EditText etIDValue;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.etPhoneValue)
    EditText etPhoneValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_leave_border_appointment;
    }

    /**
     * Sets the title and a debounced submit button, prefills name and ID from cached user info,
     * and starts loading units so the address field can be settled early.
     */
    @Override
    protected void initView() {
        setTitle("预约申请", true);
        setRightView("提交", new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                submit();
            }
        });

        // Prefill happens only when user info is already present; otherwise the user types both
        // fields.
        UserInfo userInfo = UserInfoLiveData.get().getValue();
        if (userInfo != null) {
            etNameValue.setText(userInfo.name);
            etIDValue.setText(userInfo.identification);
        }

        // There is no onError override here, so a failed request leaves units null and pickAddress
        // will fetch again with a loading dialog.
        UnitUtil.get().getUnitByFunction(5,
                new ResponseCallback2<List<Unit>>() {
                    @Override
                    public void onResponse(List<Unit> response, int id) {
                        units = response;
                        // With exactly one unit there is nothing to choose. The field is filled
                        // and tagged with that unit's ID for submit, and its arrow and click
                        // listener are removed so it stays fixed. With zero or several units the
                        // field is left for the user.
                        if (response.size() == 1) {
                            tvAddressValue.setText(response.get(0).getUnitName());
                            tvAddressValue.setTag(response.get(0).getUnitID());
                            tvAddressValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            tvAddressValue.setOnClickListener(null);
                        }
                    }
                });
    }

    @OnClick(R.id.tvApplyTypeValue)
    public void pickApplyType() {
        final String[] items = new String[]{"身份证", "居住证"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    tvApplyTypeValue.setText(items[which]);
                    // The tag is the index plus one, so the first item sends 1 and the second
                    // sends 2 as applyCertificateType. submit treats a missing tag as not yet
                    // chosen.
                    tvApplyTypeValue.setTag(Integer.valueOf(which + 1));
                })
                .show();
    }

    /**
     * Stays null until a unit response arrives; initView, pickAddress and doPickAddress all share
     * it.
     */
    private List<Unit> units;

    @OnClick(R.id.tvAddressValue)
    public void pickAddress() {
        if (units != null) {
            doPickAddress();
        } else {
            // Reached when the initial load has not finished or has failed. This request shows
            // loading and a toast on error, and on success it caches the list and opens the picker
            // at once.
            UnitUtil.get().getUnitByFunction(5,
                    new ResponseCallback2<List<Unit>>() {
                        @Override
                        public void onBefore(Request request, int id) {
                            showLoading();
                        }

                        @Override
                        public void onAfter(int id) {
                            dismissLoading();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast("获取办理地点数据失败");
                        }

                        @Override
                        public void onResponse(List<Unit> response, int id) {
                            units = response;
                            doPickAddress();
                        }
                    });
        }
    }

    /**
     * Expects units to be non-null. Names are listed in the same order as units, so the chosen
     * index maps back to the matching unit ID.
     */
    private void doPickAddress() {
        if (units.isEmpty()) {
            ToastUtils.showToast("对不起, 当前无机构数据, 无法预约.");
            return;
        }
        // A single null entry blocks the whole picker, just like an empty list, because calling
        // getUnitName on it below would throw.
        for (Unit unit : units) {
            if (unit == null) {
                ToastUtils.showToast("对不起, 当前无机构数据, 无法预约.");
                return;
            }
        }
        final String[] items = new String[units.size()];
        for (int i = 0; i < units.size(); i++) {
            items[i] = units.get(i).getUnitName();
        }
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    tvAddressValue.setText(items[which]);
                    // Text and tag are set together. submit checks only the text, then casts this
                    // tag to Integer.
                    tvAddressValue.setTag(units.get(which).getUnitID());
                })
                .show();
    }

    @OnClick(R.id.tvDateValue)
    public void pickDate() {
        Calendar calendar = Calendar.getInstance();
        // 默认从明天开始
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // The dialog opens on tomorrow's date. The activity is passed wrapped in
        // MyOnDateSetListener, so the dialog holds it only weakly; onDateSet does the range
        // checks.
        new DatePickerDialog(this, new MyOnDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @OnClick(R.id.tvTimeValue)
    public void pickTime() {
        final String[] items = new String[]{"上午8:30至10:00", "上午10:00至11:30", "下午2:00至3:30", "下午3:30至5:00"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    // Only the label text is kept, and submit sends that text as
                    // appointmentTimeArea, so these labels are what the server receives.
                    tvTimeValue.setText(items[which]);
                })
                .show();
    }

    /**
     * Checks fields in screen order and stops at the first problem with a toast, so the user fixes
     * one field at a time. Only when every check passes does it show loading and post the form;
     * onAfter hides the loading indicator whatever the outcome.
     */
    private void submit() {
        Object tag = tvApplyTypeValue.getTag();
        if (tag == null) {
            ToastUtils.showToast("请选择办理证件类别");
            return;
        }
        CharSequence date = tvDateValue.getText();
        // onDateSet sets this text only after its checks pass, so non-empty text means a date was
        // accepted at some point.
        if (StringUtil.isEmpty(date.toString())) {
            ToastUtils.showToast("请选择预约日期");
            return;
        }
        if (StringUtil.isEmpty(tvAddressValue.getText().toString())) {
            ToastUtils.showToast("请选择办理地点");
            return;
        }
        CharSequence time = tvTimeValue.getText();
        if (StringUtil.isEmpty(time.toString())) {
            ToastUtils.showToast("请选择办理预约时间段");
            return;
        }
        // ID and phone are trimmed before they are checked and sent; CommonUtils decides the
        // format rules.
        String id = etIDValue.getText().toString().trim();
        if (StringUtil.isEmpty(id)) {
            ToastUtils.showToast("请输入身份证号");
            return;
        } else if (!CommonUtils.verifyId(id)) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }
        String name = etNameValue.getText().toString().trim();
        if (StringUtil.isEmpty(name)) {
            ToastUtils.showToast("请输入预约人姓名");
            return;
        }
        String mobile = etPhoneValue.getText().toString().trim();
        if (StringUtil.isEmpty(mobile)) {
            ToastUtils.showToast("请输入预约人联系电话");
            return;
        } else if (!CommonUtils.verifyMobile(mobile)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }

        // The null check above guarantees a tag, and pickApplyType stores only the Integer values
        // 1 or 2.
        int applyType = (Integer) tag;
        // initView and doPickAddress always set this tag together with the text, so a non-empty
        // address text means a tag is present.
        int addressId = (Integer) tvAddressValue.getTag();
        showLoading();
        // The same user ID is sent under both the userId and userID keys.
        String userId = String.valueOf(CommonUtils.getUserId());
        // 身份证类型为1 - 身份证
        OkHttpUtils.postString()
                .url(ApiConfig.CENSUS_APPOINTMENT)
                .addParams("userId", userId)
                .addParams("userID", userId)
                .addParams("userName", name)
                .addParams("userPhone", mobile)
                .addParams("applyUnitID", String.valueOf(addressId))
                .addParams("applyCertificateType", String.valueOf(applyType))
                .addParams("userCertificateTypeID", String.valueOf(1))
                .addParams("userCertificateNo", id)
                .addParams("appointmentDateLabel", date.toString())
                .addParams("appointmentTimeArea", time.toString())
                .build().execute(new ResponseCallback2<Result<Void>>() {
            @Override
            public void onAfter(int id) {
                dismissLoading();
            }

            @Override
            public void onResponse(Result<Void> response, int id) {
                // The response can arrive after the user has left; returning then avoids
                // navigating from a closing activity.
                if (isFinishing()) {
                    return;
                }
                // On success the success screen opens and this form closes. On any other result
                // the form stays filled so the user can retry.
                if (response.success()) {
                    Navigator.instance().intoShowSuccess("预约申请", 0,
                            R.string.enter_leave_border_appointment_success);
                    finish();
                } else {
                    ToastUtils.showToast("预约失败");
                }
            }
        });
    }

    /**
     * Accepts only a weekday from tomorrow up to about 90 days ahead. A rejected pick marks the
     * field with an error and a toast, and leaves the field's previous text unchanged.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Both bounds keep the current time of day. pick is created afterwards and keeps its own
        // time of day, so tomorrow's date lands at or just after now and passes, while today's
        // date falls before now and is rejected.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_YEAR, 1);
        Calendar max = Calendar.getInstance();
        max.add(Calendar.DAY_OF_YEAR, 90);

        Calendar pick = Calendar.getInstance();
        pick.set(year, month, dayOfMonth);

        if (pick.before(now) || pick.after(max)) {
            tvDateValue.setError(" ");
            ToastUtils.showToast("只能预约24小时后,三个月内的日期");
            return;
        }

        // The weekday is computed from the picked date itself, so a Saturday or Sunday is refused
        // even when it is inside the range.
        int dayOfWeek = pick.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY) {
            tvDateValue.setError(" ");
            ToastUtils.showToast("请选择工作日预约");
            return;
        }

        tvDateValue.setError(null);
        // DatePicker months are zero-based, hence month + 1. For example, month 2 and day 5 become
        // "-03-05" after the year, and this string is later sent as appointmentDateLabel.
        tvDateValue.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, dayOfMonth));
    }

    /**
     * Forwards dialog callbacks to a listener it holds only through a WeakReference, so the dialog
     * does not keep the activity reachable. Once the activity is collected, the callback is
     * dropped without any effect.
     */
    private static class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        private WeakReference<DatePickerDialog.OnDateSetListener> listener;

        MyOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (listener != null && listener.get() != null) {
                listener.get().onDateSet(view, year, month, dayOfMonth);
            }
        }
    }
}
