/*
 * Lets the user attach up to nine images from the camera or gallery and submit them as a single
 * upload. The shared images list feeds the grid adapter and the picker and preview screens, and it
 * is read by the compression step. onActivityResult updates the list in place. On submit, commit
 * requires at least one image and then opens a confirmation dialog. Confirming compresses the
 * images on a background executor, returns to the UI thread to settle any failures, and posts the
 * files with the user id. That same dialog shows progress, success or error, and success leads to
 * a success screen.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.builder.PostFormBuilder;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.take_picture.view.TakePicReportActivity;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.widget.image_previewer.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;

/**
 * 光纤预审
 */

@Route(
        path = "/net_safe/optical_verify",
        extras = 3
)
public class OpticalVerifyActivity extends BaseActivity {
    /**
     * Grid that shows the chosen images plus a cell for adding more; the cell type is read from
     * each view's ImageAdapter.Holder tag.
     */
    @BindView(R.id.gvImages)
    GridView gvImages;
    /**
     * The adapter is built over this list and notified after it changes in place; the picker and
     * preview intents receive it, and compression iterates it.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * The request code decides how a result is merged: pick and preview results replace the list,
     * while a take-photo result is added to the end.
     */
    private static final int CODE_PICK_IMAGE = 1024; /* 选择图片 */
    private static final int CODE_PREVIEW_IMAGE = 2048; /* 预览图片 */
    private static final int CODE_TAKE_PHOTO = 3072; /* 拍照 */
    /**
     * The same limit goes to the picker's select limit and to the adapter, so the two agree on
     * nine.
     */
    private static final int IMAGE_MAX_COUNT = 9; /* 图片最大数量 */

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optical_verify;
    }

    @Override
    protected void initView() {
        setTitle("光纤预审", true);
        // The submit action sits in the title bar, and the debouncing listener drops rapid repeat
        // taps.
        setRightView("提交", new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                commit();
            }
        });
        // The limit is set on the picker's shared instance.
        ImagePicker.getInstance().setSelectLimit(IMAGE_MAX_COUNT);
        gvImages.setAdapter(new ImageAdapter(images, IMAGE_MAX_COUNT));
        // A holder of type 1 is the add cell; any other cell opens the preview at its position
        // with the whole list, and the result comes back under CODE_PREVIEW_IMAGE.
        gvImages.setOnItemClickListener((parent, view, position, id) -> {
            // type 1 是添加图片的格子
            if (((ImageAdapter.Holder) view.getTag()).type == 1) {
                addImage();
            } else {
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_image_items", images);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, CODE_PREVIEW_IMAGE);
            }
        });
    }

    private void addImage() {
        // Item 0 is the camera and item 1 is the gallery. Both open the picker grid with the
        // current selection, and the camera choice also sets the TAKE flag.
        new AlertDialog.Builder(this).setTitle("请选择").setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra("IMAGES", images); // 前次已选择过的图片
            if (which == 0) { // 拍照
                intent.putExtra("TAKE", true); // 标记拍照
            }
            startActivityForResult(intent, which == 0 ? CODE_TAKE_PHOTO : CODE_PICK_IMAGE); // 0表示拍照
        }).create().show();
    }

    /**
     * 压缩图片并上报
     */
    private void compressImageAndReport() {
        // The confirm handler below runs the whole pipeline. It keeps changing this one dialog
        // instance through progress, warning, success and error states instead of opening new
        // dialogs.
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE).setTitleText("确认提交?")
                .setContentText("提交成功后无法撤销.").setCancelText(getString(R.string.cancel)).setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        // 压缩图片
                        if (images.size() <= 0) {
                            doReport(Collections.emptyList(), dialog);
                            return;
                        }
                        dialog.showCancelButton(false).setTitleText(getString(R.string.loading)).setContentText("正在压缩图片..").changeAlertType(SweetAlertDialog
                                .PROGRESS_TYPE);
                        // Compression runs off the UI thread. The isFinishing checks before,
                        // between and after images stop the work once the activity is closing.
                        ThreadM.request().execute(() -> {
                            if (isFinishing()) return;
                            // 压缩成功的图片
                            final List<File> files = new ArrayList<>();
                            final List<File> failedFiles = new ArrayList<>(); // 压缩失败的图片
                            // Files under 400 (the inline comment says KB) are left uncompressed,
                            // and output goes to the app cache directory.
                            Luban.Builder builder = Luban.with(OpticalVerifyActivity.this).ignoreBy(400) // 小于400k不压缩
                                    .setTargetDir(getCacheDir().getAbsolutePath());
                            for (ImageItem image : images) {
                                if (isFinishing()) return;
                                try {
                                    // Compresses one image synchronously. On IOException the
                                    // original path is kept in failedFiles, so every image lands
                                    // in exactly one of the two lists.
                                    File file = builder.get(image.path);
                                    files.add(file);
                                } catch (IOException e) {
                                    Log.e(TakePicReportActivity.class.getSimpleName(), "压缩图片异常", e);
                                    failedFiles.add(new File(image.path));
                                }
                            }
                            if (isFinishing()) return;
                            // The dialog must be changed on the UI thread, so the outcome is
                            // handled here.
                            runOnUiThread(() -> {
                                if (isFinishing()) return;
                                if (failedFiles.isEmpty()) {
                                    doReport(files, dialog);
                                } else {
                                    // Example: with 3 images all failing, the dialog asks whether
                                    // to upload the originals, and cancel has no listener, so only
                                    // confirm uploads. With 1 of 3 failing, cancel uploads the 2
                                    // compressed files and confirm uploads all 3.
                                    final boolean allFailed = failedFiles.size() == images.size(); // 是否全部压缩失败
                                    String title = allFailed ? "图片压缩失败!" : failedFiles.size() + "张图片压缩异常!";
                                    String contentText = allFailed ? "是否上传原始图片?" : "上传原始图片/跳过压缩失败图片?";
                                    String cancelText = allFailed ? "否" : "跳过失败";
                                    String confirmText = allFailed ? "是" : "上传原图";
                                    dialog.setTitleText(title).setContentText(contentText).setCancelText(cancelText).setConfirmText(confirmText)
                                            .setCancelClickListener(allFailed ? null : dialog1 -> doReport(files, dialog1))
                                            .setConfirmClickListener(dialog1 -> {
                                                // The original files of the failed images go after
                                                // the compressed ones.
                                                files.addAll(failedFiles);
                                                doReport(files, dialog1);
                                            }).changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                }
                            });
                        });
                    }

                    // The empty-list and warning paths arrive here outside PROGRESS_TYPE, so the
                    // dialog is switched to progress with listeners cleared and buttons hidden to
                    // block a second submit. Every file is added under the same form field name,
                    // "file".
                    private void doReport(List<File> files, SweetAlertDialog dialog) {
                        dialog.setContentText("正在提交..");
                        if (dialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
                            dialog.setTitleText(getString(R.string.loading)).setConfirmText(getString(R.string.confirm)).setCancelClickListener(null)
                                    .setConfirmClickListener(null).showConfirmButton(false).showCancelButton(false).changeAlertType
                                    (SweetAlertDialog.PROGRESS_TYPE);
                        }
                        PostFormBuilder builder = OkHttpUtils.post().url(ApiConfig.OPTICAL_VERIFY_REPORT).addParams("userId", String
                                .valueOf(CommonUtils.getUserId()));
                        for (File file : files) {
                            builder.addFile("file", file.getName(), file);
                        }
                        // Skips sending if the activity began finishing while the form was built.
                        if (isFinishing()) return;
                        builder.build().execute(new ResponseCallback2<Result<Void>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Network or transport failure; the confirm listener is cleared
                                // and the dialog shows an error.
                                dialog.setTitleText("提交失败!").setContentText("请检查网络是否异常").showCancelButton(false).setConfirmClickListener(null).changeAlertType
                                        (SweetAlertDialog.ERROR_TYPE);
                            }

                            @Override
                            public void onResponse(Result<Void> response, int id) {
                                // If the server reports success, confirm dismisses the dialog,
                                // opens the success screen with the current title text and closes
                                // this activity. Otherwise the dialog shows an error.
                                if (isFinishing()) return;
                                if (response.success()) {
                                    dialog.setTitleText("提交成功").setContentText("请耐心等待回复.").setConfirmClickListener(sweetAlertDialog -> {
                                        sweetAlertDialog.dismiss();
                                        Navigator.instance().intoShowSuccess(tv_title.getText().toString(), 0, R.string.net_safe_optical_verify_success_desc);
                                        finish();
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                } else {
                                    dialog.setTitleText("提交失败").setContentText("请重新尝试提交").setConfirmClickListener(null).changeAlertType(SweetAlertDialog
                                            .ERROR_TYPE);
                                }
                            }
                        });
                    }
                });
        // The dialog cannot be dismissed with back, so compression and upload keep their progress
        // dialog until an outcome is shown.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other result code, or with no data, leave the list unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // The picker and preview results replace the whole selection, so the list is cleared
            // first. A camera result skips this and is appended.
            if (requestCode == CODE_PICK_IMAGE || requestCode == CODE_PREVIEW_IMAGE) {
                images.clear();
            }
            images.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            ((ImageAdapter) gvImages.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * At least one image is required before the confirmation dialog opens.
     */
    private void commit() {
        if (images.isEmpty()) {
            ToastUtils.showToast("请添加预审材料");
            return;
        }
        compressImageAndReport();
    }
}
