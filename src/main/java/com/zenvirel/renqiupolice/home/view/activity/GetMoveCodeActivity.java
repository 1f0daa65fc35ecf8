/*
 * Shows a move-car QR code: the code string arrives through the intent extra set by
 * startActivity() and is rendered at 400 by 400 with the app logo in the middle. The current
 * user's nickname and avatar are shown and updated through a lifecycle-bound observer. Back closes
 * the page, the complete button opens MoveCarActivity and closes this one, and tapping the code
 * opens QrCodeActivity with the same string.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.model.UserInfo;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.uuzuche.lib_zxing.activity.CodeUtils;

//扫码挪车的二维码展示页
public class GetMoveCodeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_QR)
    ImageView ivQR;
    @BindView(R.id.iv_head_portrai)
    ImageView ivHeadPortrai;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    private Bitmap mBitmap = null;
    private String qrCodeStr;

    /**
     * Launch helper that puts the string under the "qrCodeStr" key read by initView().
     */
    public static void startActivity(Activity activity, String qrCodeStr) {
        Intent intent = new Intent(activity, GetMoveCodeActivity.class);
        intent.putExtra("qrCodeStr", qrCodeStr);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_move_code;
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
    }

    @Override
    protected void initView() {
        tvTitle.setText("扫码挪车");
        qrCodeStr = getIntent().getStringExtra("qrCodeStr");
        // The bitmap is kept in mBitmap and shown in ivQR; qrCodeStr is also kept for reopening
        // the code in QrCodeActivity.
        mBitmap = CodeUtils.createImage(qrCodeStr, 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        ivQR.setImageBitmap(mBitmap);
        // The observer is tied to this activity's lifecycle and skips null values, so the header
        // fills in whenever user info is present.
        UserInfoLiveData.get().observe(this, userInfo -> {
            if (userInfo != null) {
                tvUserName.setText(userInfo.nickName);
                GlideUtils.getInstance().loadHead(GetMoveCodeActivity.this, ivHeadPortrai, userInfo.userAvatar);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_QR,R.id.btn_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Opens the move-car screen and finishes, so back from there does not return to this
            // code page.
            case R.id.btn_complete:
                MoveCarActivity.startActivity(GetMoveCodeActivity.this);
                finish();
                break;
            case R.id.iv_QR:
                QrCodeActivity.startActivity(GetMoveCodeActivity.this, qrCodeStr);
                break;
        }
    }
}
