/*
 * Collects an entry/exit appointment form (certificate type, handling unit, date, time slot, ID
 * number, name, phone) and posts it to the appointment endpoint. The name and ID fields are
 * prefilled from cached user info, and the handling units for function 4 are loaded once at start
 * and fetched again when the address field is tapped while the list is still unloaded. Each picker
 * dialog writes its display text into a TextView. The certificate type and unit pickers also put
 * the key the request needs into that view's tag, so the views themselves hold the form state.
 * Date selection goes through a weakly referencing wrapper back to onDateSet, which checks the
 * range and weekday before accepting. submit() validates the fields in a fixed order, asks for
 * confirmation, turns the dialog into a progress view while posting, and on success opens the
 * success page and closes this screen.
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
import com.cazaea.sweetalert.SweetAlertDialog;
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

/**
 * 出入境预约申请的页
 *
 * @see Unit
 */
@Route(path = "/enter_leave_border/appointment",
        extras = 3)
public class EnterLeaveBorderAppointmentActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener {

    /**
     * Shows the chosen unit's name; its tag holds that unit's ID, which submit() unboxes as an int
     * for applyUnitID.
     */
    @BindView(R.id.tvAddressValue)
    TextView tvAddressValue;
    /**
     * The chosen time slot's label; submit() sends this text as-is, since no tag is kept for it.
     */
    @BindView(R.id.tvTimeValue)
    TextView tvTimeValue;
    /**
     * Holds text only after onDateSet accepts a date, formatted as year-month-day with zero-padded
     * month and day; submit() sends that text.
     */
    @BindView(R.id.tvDateValue)
    TextView tvDateValue;
    /**
     * Its tag holds the certificate type code 1 to 3 set by pickApplyType(); submit() treats a
     * null tag as "not chosen".
     */
    @BindView(R.id.tvApplyTypeValue)
    TextView tvApplyTypeValue;

    @BindView(R.id.etIDValue)
    EditText etIDValue;
    @BindView(R.id.etNameValue)
    EditText etNameValue;
    @BindView(R.id.etPhoneValue)
    EditText etPhoneValue;

    //出入境办理点列表
    private List<Unit> units;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_leave_border_appointment;
    }

    @Override
    protected void initView() {
        setTitle("预约申请", true);
        // The title bar's submit button runs the same validation and request path as submit(),
        // wrapped in a debouncing listener.
        setRightView("提交", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                submit();
            }
        });

        //根据缓存的用户信息初始化
        UserInfo userInfo = UserInfoLiveData.get().getValue();
        // With no cached user info, the name and ID fields stay empty for the user to type.
        if (userInfo != null) {
            etNameValue.setText(userInfo.name);
            etIDValue.setText(userInfo.identification);
        }

      /*
        获取出入境办理点信息, 机构编号4是 出入境办证大厅
      */

        UnitUtil.get().getUnitByFunction(4,
                new ResponseCallback2<List<Unit>>() {
                    @Override
                    public void onResponse(List<Unit> response, int id) {
                        //可能只有一个机构
                        units = response;
                        // A single unit is preselected and locked: its name and ID are filled in,
                        // the trailing indicator is removed and the click listener dropped. With
                        // several units the user picks through pickAddress(). This callback
                        // handles only the response, so a failed load leaves units null and the
                        // next tap on the address retries.
                        if (units.size() == 1) {
                            tvAddressValue.setText(units.get(0).getUnitName());
                            //将数据的键暂时放到UI控件的tag里面,避免另起一个集合去存储实际数据
                            tvAddressValue.setTag(units.get(0).getUnitID());
                            tvAddressValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            //取消点击事件
                            tvAddressValue.setOnClickListener(null);
                        }
                    }
                });
    }

    @OnClick(R.id.tvApplyTypeValue)
    public void pickApplyType() {
        // Array order defines the codes: the tag stored is the index plus one.
        String[] items = {"护照", "港澳通行证", "台湾通行证"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
           /*
           办证类别从1开始：
           护照：1
           港澳通行证：2
          台湾通行证：3
         */
                    tvApplyTypeValue.setText(items[which]);
                    // For example, tapping 港澳通行证 (index 1) stores tag 2, later sent as
                    // applyCertificateType "2".
                    tvApplyTypeValue.setTag(which + 1);
                }).show();
    }

    @OnClick(R.id.tvAddressValue)
    public void pickAddress() {
        // A non-null list means an earlier load succeeded. Otherwise the list is fetched with a
        // loading indicator and the picker opens once it arrives. On error only a toast is shown
        // and units stays null, so tapping again retries.
        if (units != null) {
            doPickAddress();
        } else {
            //直接调用获取出入境办理点信息, 机构编号4是 出入境办证大厅
            UnitUtil.get().getUnitByFunction(4,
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
     * 显示办理地点选择弹窗
     */
    private void doPickAddress() {
        // An empty list, or any null entry, aborts with a toast before building the dialog,
        // because every entry's name is needed for the item list.
        if (units.isEmpty()) {
            ToastUtils.showToast("对不起, 当前无机构数据, 无法预约.");
            return;
        } else {
            for (Unit unit : units) {
                if (unit == null) {
                    ToastUtils.showToast("对不起, 当前无机构数据, 无法预约.");
                    return;
                }
            }
        }
        // items[i] mirrors units.get(i), so the dialog's which index maps straight back to the
        // unit whose ID goes into the tag.
        String[] items = new String[units.size()];
        for (int i = 0; i < units.size(); i++) {
            items[i] = units.get(i).getUnitName();
        }
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    tvAddressValue.setText(items[which]);
                    tvAddressValue.setTag(units.get(which).getUnitID());
                }).show();
    }

    @OnClick(R.id.tvDateValue)
    public void pickDate() {
        //默认显示明天的日期
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on tomorrow, the earliest day onDateSet will accept.
        calendar.add(Calendar.DATE, +1);
        // The activity is passed through MyOnDateSetListener, which holds it only weakly, so the
        // dialog's callback does not keep the activity alive.
        new DatePickerDialog
                (this, new MyOnDateSetListener(this),
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.tvTimeValue)
    public void pickTime() {
        // Only the label is stored, and that exact string becomes appointmentTimeArea in the
        // request.
        String[] items = {"上午8:30至10:00", "上午10:00至11:30", "下午2:00至3:30", "下午3:30至5:00"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    tvTimeValue.setText(items[which]);
                }).show();
    }


    /**
     * Checks run in a fixed order and the first failure shows its toast and returns, so the user
     * sees one message at a time. Only when every check passes is the confirmation dialog shown;
     * nothing is sent before the user confirms.
     */
    private void submit() {
        /*
             第一步先校验表单填写是否合法
        */
        Object tag = tvApplyTypeValue.getTag();
        // A null tag means no certificate type was picked; the tag is read again after validation
        // as the type code.
        if (tag == null) {
            ToastUtils.showToast("请选择办理证件类别");
            return;
        }

        String needToAppointDate = tvDateValue.getText().toString();
        if (StringUtil.isEmpty(needToAppointDate)) {
            ToastUtils.showToast("请选择预约日期");
            return;
        }

        // The address is checked by its text. Its tag is set together with the text in initView()
        // and doPickAddress(), so a non-empty text implies a unit ID tag.
        if (StringUtil.isEmpty(tvAddressValue.getText().toString())) {
            ToastUtils.showToast("请选择办理地点");
            return;
        }

        String needToAppointTime = tvTimeValue.getText().toString();
        if (StringUtil.isEmpty(needToAppointTime)) {
            ToastUtils.showToast("请选择办理预约时间段");
            return;
        }

        String idValue = etIDValue.getText().toString().trim();
        if (StringUtil.isEmpty(idValue)) {
            ToastUtils.showToast("请输入身份证号");
            return;
        }

        // The format check runs only after the emptiness check, so an empty field gets the "please
        // enter" message rather than "incorrect".
        if (!CommonUtils.verifyId(idValue)) {
            ToastUtils.showToast("请输入正确的身份证号");
            return;
        }

        String nameValue = etNameValue.getText().toString().trim();
        if (StringUtil.isEmpty(nameValue)) {
            ToastUtils.showToast("请输入预约人姓名");
            return;
        }

        String phoneValue = etPhoneValue.getText().toString().trim();
        if (StringUtil.isEmpty(phoneValue)) {
            ToastUtils.showToast("请输入预约人联系电话");
            return;
        }

        if (!CommonUtils.verifyMobile(phoneValue)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }

        // 此处执行提交操作
        final int applyType = (int) tag;
        // The unboxing cast relies on the tag set from getUnitID() alongside the address text.
        final int appointPoint = (int) tvAddressValue.getTag();
        final String userId = String.valueOf(CommonUtils.getUserId());
        // The values above are captured before the dialog, so edits made while it is open are not
        // sent.
        new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("确定提交")
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(sweetAlertDialog -> {
                    // The same dialog becomes a non-cancelable spinner with no buttons, so it
                    // cannot be dismissed while the request is running.
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitleText(getString(R.string.loading))
                            .showCancelButton(false)
                            .showConfirmButton(false)
                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                    // userId and userID carry the same value; the date and time are sent as their
                    // display strings.
                    OkHttpUtils.postString()
                            .url(ApiConfig.ENTER_LEAVE_BORDER_APPOINTMENT)
                            .addParams("userId", userId)

                            .addParams("userID", userId)
                            .addParams("userName", nameValue)
                            .addParams("userPhone", phoneValue)

                            .addParams("applyUnitID", String.valueOf(appointPoint))
                            .addParams("applyCertificateType", String.valueOf(applyType))
                            .addParams("userCertificateTypeID", String.valueOf(1)) //当前设置为身份证
                            .addParams("userCertificateNo", idValue)
                            .addParams("appointmentDateLabel", needToAppointDate)
                            .addParams("appointmentTimeArea", needToAppointTime)
                            .build()
                            .execute(new ResponseCallback2<Result<Void>>() {
                                @Override
                                public void onResponse(Result<Void> response, int id) {
                                    // A response that arrives after the screen started finishing
                                    // is ignored, and the dialog is left untouched.
                                    if (EnterLeaveBorderAppointmentActivity.this.isFinishing()) {
                                        return;
                                    }
                                    sweetAlertDialog.dismiss();
                                    // On success the success page opens and this screen finishes,
                                    // so going back does not return to the filled form. On failure
                                    // the dialog is dismissed and the form stays for another try.
                                    if (response.success()) {
                                        Navigator.instance().intoShowSuccess("预约申请",0,R.string.enter_leave_border_appointment_success);
                                        finish();
                                    } else {
                                        ToastUtils.showToast("预约失败");
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // On a network error the progress dialog switches to an error
                                    // style with a confirm button whose click listener is cleared.
                                    sweetAlertDialog
                                            .setTitleText("网络异常,请稍微在试")
                                            .setConfirmClickListener(null)
                                            .showConfirmButton(true)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            });
                })
                .show();
    }


    /**
     * Accepts only dates from now plus one day up to now plus 90 days, and rejects Saturdays and
     * Sundays. A rejected date flags the field and shows a toast while keeping the previous text.
     * The picker's month is zero-based, so month 8 and day 5 are written as "-09-05".
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        /*
         * 只能预约三个月之内的. 周六周日不能预约
         * */
        Calendar startDateCalendar = Calendar.getInstance();
        // Both bounds keep the current time of day. The picked calendar also keeps it and is
        // created later, so picking tomorrow is not "before" the start and passes. Picking today
        // falls a day short and is rejected.
        startDateCalendar.add(Calendar.DATE, +1);
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.add(Calendar.DAY_OF_YEAR, 30 * 3);

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        if (calendar.before(startDateCalendar) || calendar.after(endDateCalendar)) {
            // A blank message still shows the error indicator on the field; a valid pick clears it
            // below.
            tvDateValue.setError(" ");
            ToastUtils.showToast("只能预约24小时后,三个月内的日期");
            return;
        }
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
            tvDateValue.setError(" ");
            ToastUtils.showToast("请选择工作日预约");
            return;
        }

        //选择正确的日期清0错误
        tvDateValue.setError(null);
        tvDateValue.setText(String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, dayOfMonth));
    }


    /**
     * Forwards the picker callback to a weakly held listener; once that listener has been
     * collected, the call is dropped.
     */
    private static class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        private WeakReference<DatePickerDialog.OnDateSetListener> listener;

        MyOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // get() is read twice, so the check and the call each fetch the referent.
            if (listener != null && listener.get() != null) {
                listener.get().onDateSet(view, year, month, dayOfMonth);
            }
        }
    }
}
