/*
 * Lets the user edit their profile. initView fills the form from UserInfoLiveData and switches the
 * shared ImagePicker to single cropped picks, which onDestroy reverses. Taps on gender, birthday
 * and avatar open a choice dialog, a date picker or the image picker, and the picked avatar is
 * previewed and kept in file. Submitting requires a non-blank nickname and posts the form, adding
 * the compressed avatar if one was picked. On code 0 it signals UserInfoLiveData and leaves the
 * screen.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.builder.PostFormBuilder;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.compresshelper.CompressHelper;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

@Route(path = "/my/data", extras = 1)
public class MyDataActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Request code for the image picker, checked again in onActivityResult.
     */
    private static final int CODE_PICK_IMAGE = 0x400;
    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.et_residence)
    EditText etResidence;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_user_tab)
    ImageView ivUserTab;

    private ArrayList<ImageItem> images = null;
    /**
     * Points at the picked avatar, set in onActivityResult; while it is null, no new avatar is
     * uploaded.
     */
    private File file = null;
    /**
     * Gender as sent to the server: 1 or 0, or -1 when the stored gender is null.
     */
    private int genderIndex;

    private View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Because of trim, a nickname made only of spaces counts as empty.
            if (etNickName.getText().toString().trim().isEmpty()) {
                ToastUtils.showToast("请输入昵称");
                return;
            }
            commitData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_message;
    }

    @Override
    protected void initView() {
        setTitle("我的资料 ", true);

        setRightView("提交", rightListener);

        UserInfoLiveData.get().observe(this, info -> {
            if (info != null) {
                etNickName.setText(info.nickName);
                etResidence.setText(info.residence);
                etEmail.setText(info.email);
                etSignature.setText(info.userSignature);
                // A stored value of 0 shows 女 and 1 shows 男, while null or any other value leaves
                // the field blank.
                tvGender.setText(info.gender != null ? (("0".equals(info.gender)) ? "女" : "1".equals(info.gender) ? "男" : "") : "");
                // A null gender maps to -1, which commitData then sends unchanged unless the user
                // picks a gender.
                genderIndex = info.gender == null ? -1 : Integer.parseInt(info.gender);
                tvBirthday.setText(info.birthday);
                GlideUtils.getInstance().loadHead(this, ivUserTab, info.userAvatar);
            }
        });

        // ImagePicker.getInstance() is shared, so these settings stay in effect until onDestroy
        // turns crop off and multi-select on again.
        ImagePicker.getInstance().setCrop(true);
        ImagePicker.getInstance().setMultiMode(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setMultiMode(true);
    }

    private void commitData() {
        PostFormBuilder builder = OkHttpUtils.post().url(ApiConfig.UPDATE_USER)
                .addParams("userId", "" + CommonUtils.getUserId())
                .addParams("nickName", etNickName.getText().toString().trim())
                .addParams("birthday", tvBirthday.getText().toString().trim())
                .addParams("gender", "" + genderIndex)
                .addParams("email", etEmail.getText().toString().trim())
                .addParams("userSignature",etSignature.getText().toString().trim())
                .addParams("residence", etResidence.getText().toString().trim());
        // The avatar is compressed before upload and sent as the part named file under the
        // compressed file's name; without a pick, only the text fields are sent.
        if (file != null){
            File compressedImageFile = CompressHelper.getDefault(this).compressToFile(file);
            builder.addFile("file",compressedImageFile.getName(),compressedImageFile);
        }
        builder.build()
                .execute(new ResponseCallback2<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        // On code 0, UserInfoLiveData is notified of the change before the screen
                        // closes and the success toast is shown.
                        if (response.getCode() == 0) {
                            UserInfoLiveData.get().notifyUserInfoChanged();
                            onBackPressed();
                            ToastUtils.showToast("修改成功");
                        } else {
                            ToastUtils.showToast("修改失败");
                        }
                    }
                });
    }

    @OnClick({R.id.tv_gender, R.id.tv_birthday, R.id.iv_user_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gender:
                setGenderIndex();
                break;
            case R.id.tv_birthday:
                setDate();
                break;
            case R.id.iv_user_tab:
                setTab();
                break;
        }
    }

    private void setGenderIndex() {
        final String[] items = new String[]{"男", "女"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvGender.setText(items[which]);
                // the server codes male as 1 and female as 0
                genderIndex = which == 0 ? 1 : 0;
            }
        }).show();
    }

    private void setDate() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens at today's date plus seven days, not at the saved birthday.
        calendar.add(Calendar.DAY_OF_YEAR, 7);
        // The activity is passed in through MyOnDateSetListener, which holds it only weakly.
        new DatePickerDialog(this,
                new MyOnDateSetListener(this), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so a month of 2 is written as 3, and no part is
        // zero-padded.
        tvBirthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    /**
     * Forwards date picks to a weakly held listener, so the dialog's callback does not keep the
     * activity alive; picks that arrive after that listener has been collected are dropped.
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

    private void setTab() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("请选择")
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reapplies the one-image limit and cropping before each launch.
                        ImagePicker.getInstance().setSelectLimit(1);
                        ImagePicker.getInstance().setCrop(true);
                        Intent intent = new Intent(MyDataActivity.this, ImageGridActivity.class);
                        // The first choice adds the TAKE extra, and the album choice launches the
                        // picker without it.
                        if (which == 0) {
                            intent.putExtra("TAKE", true);
                        }
                        startActivityForResult(intent, CODE_PICK_IMAGE);
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the picker's items result for this request when data is present; the first
        // picked image is previewed and its path is stored for the next submit.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == CODE_PICK_IMAGE) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            String path = images.get(0).path;
            GlideUtils.getInstance().loadHead(this, ivUserTab, path);
            file = new File(path);
        }
    }
}
