/*
 * Shows a QR code built from the string passed in the start intent, and lets the user save the
 * displayed card to the gallery. startActivity stores the string under the key qrCodeStr, which
 * initView reads to draw a 400 by 400 bitmap, passing the decoded logo resource as well. A long
 * press on the background opens a one-item dialog whose listener snapshots that background with
 * createViewBitmap and saves it. A plain tap on the same view closes the screen.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.compresshelper.ImageUtil;
import com.zenvirel.renqiupolice.widget.SelectDialog;
import com.jaeger.library.StatusBarUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.iv_QR)
    ImageView ivQR;
    @BindView(R.id.ll_qr_bg)
    LinearLayout llQrBg;
    //保存对话框
    private SelectDialog.SelectDialogListener listener = new SelectDialog.SelectDialogListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ImageUtil.saveImageToGallery(QrCodeActivity.this, createViewBitmap(llQrBg))) {
                ToastUtils.showToast("保存成功");
            } else {
                ToastUtils.showToast("保存失败");
            }
        }
    };

    public static void startActivity(Activity activity,String qrCodeStr){
        Intent intent = new Intent(activity,QrCodeActivity.class);
        intent.putExtra("qrCodeStr",qrCodeStr);
        activity.startActivity(intent);
    }
    @Override
    protected void initView() {
        if (getIntent()!=null){
            Bitmap bitmap = CodeUtils.createImage(getIntent().getStringExtra("qrCodeStr"), 400, 400, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
            ivQR.setImageBitmap(bitmap);
        }

        // Returning true consumes the long press, so the tap handler bound to this same view,
        // onBack, does not also fire and close the screen.
        llQrBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                List<String > items = new ArrayList<>();
                items.add("保存到相册");
                showPhotoDialog(listener, items);
                return true;
            }
        });
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * 显示底部选择对话框
     *
     * @param items     选项列表
     */
    private SelectDialog showPhotoDialog(SelectDialog.SelectDialogListener listener, List<String> items) {
        SelectDialog dialog =
                new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, items);
        // The dialog is shown only while the activity is not finishing, but it is returned either
        // way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * view\转bitmap
     */
    public Bitmap createViewBitmap(View view) {

        Bitmap bitmap = Bitmap
                .createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @OnClick(R.id.ll_qr_bg)
    void onBack(){
        finish();
    }
}
