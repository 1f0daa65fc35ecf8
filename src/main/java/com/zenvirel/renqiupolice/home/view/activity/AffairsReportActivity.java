/*
 * Lets the user write a titled report with up to six images and post it as a multipart form.
 * initView resolves the report type and screen title, sets length limits, a live character counter
 * and the image grid. The grid's add cell leads through addImage to the image picker, and
 * onActivityResult rebuilds the shared images list from the picker's results. clickReport checks
 * title and content, then compressImageAndReport asks for confirmation, compresses images on a
 * worker thread and lets the user decide about failed compressions. doReport then uploads, with
 * one SweetAlertDialog carried through every stage.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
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
 * 举报/信息 提交
 */

@Route(path = "/affairs/report", extras = 1)
public class AffairsReportActivity extends BaseActivity {

    /**
     * A LengthFilter cuts the title at this many characters; clickReport separately requires at
     * least 4 after trimming.
     */
    private static final int TITLE_MAX_COUNT = 30;
    /**
     * Also the denominator of the tvCount counter; clickReport requires at least 10 trimmed
     * characters.
     */
    private static final int CONTENT_MAX_COUNT = 1000;
    /**
     * Passed to both the picker's select limit and the grid adapter, so the grid offers at most
     * this many images.
     */
    private static final int IMAGE_MAX_COUNT = 6;

    @BindView(R.id.etTitle)
    TextView etTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages)
    GridView gvImages;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.switchOpen)
    Switch switchOpen;

    /**
     * Filled from the "type" extra by inject, parsed to a number in initView, and sent unchanged
     * as the reportTypeID form field.
     */
    @Autowired(name = "type")
    String reportTypeIDStr = "0";

    //举报类型名称,如果已经传了,就用传的,如果没传,就看id是什么,其他情况就是我要建议
    @Autowired(name = "typeName")
    String reportTypeName;

    /**
     * Request codes told apart in onActivityResult: album pick, preview of selected images, and
     * camera.
     */
    private static final int CODE_PICK_IMAGE = 1024;

    private static final int CODE_PREVIEW_IMAGE = 2048;
    private static final int CODE_TAKE_PHOTO = 3072;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_affairs_center;
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView() {
        // Must run before the type fields are read below, because it overwrites them from the
        // Intent extras.
        ARouter.getInstance().inject(this);

        int reportTypeID;
        // A non-numeric or absent type falls back to 0, e.g. "abc" or null gives 0 and so the
        // suggestion title.
        try {
            reportTypeID = Integer.parseInt(reportTypeIDStr);
        } catch (Exception ignored) {
            reportTypeID = 0;
        }

        String type;
        // A passed name wins; otherwise ID 1 gives the consult title, 2 the complaint title, and
        // any other ID, including 0, the suggestion title.
        if (!TextUtils.isEmpty(reportTypeName)) {
            type = reportTypeName;
        } else if (reportTypeID == 1) {
            type = "我要咨询";
        } else if (reportTypeID == 2) {
            type = "我要投诉";
        } else {
            type = "我要建议";
        }
        // Written back so the success screen opened by doReport shows the same name as the title
        // bar.
        reportTypeName = type;

        setTitle(type, true);
        // The right-hand publish action is the only caller of clickReport.
        setRightView("发布", v -> clickReport());

        // Starts at 0 of the limit; contentWatcher keeps it current while typing.
        tvCount.setText(String.format("%d/%d", 0, CONTENT_MAX_COUNT));
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TITLE_MAX_COUNT)});
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_MAX_COUNT)});
        etContent.addTextChangedListener(contentWatcher);

        ImagePicker.getInstance().setSelectLimit(IMAGE_MAX_COUNT);
        gvImages.setAdapter(new ImageAdapter(images, IMAGE_MAX_COUNT));
        // Holder type 1 marks the add cell; any other cell opens the previewer at its position
        // with the whole images list, answered under CODE_PREVIEW_IMAGE.
        gvImages.setOnItemClickListener((parent, imgView, position, id) -> {
            if (((ImageAdapter.Holder) imgView.getTag()).type == 1) {
                addImage();
            } else {
                Intent intent = new Intent(AffairsReportActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_image_items", images);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, CODE_PREVIEW_IMAGE);
            }
        });
    }

    /**
     * Shared by the grid adapter, the picker intents and the upload; onActivityResult changes it
     * in place, so the adapter only needs notifyDataSetChanged.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("DefaultLocale")
        @Override
        public void afterTextChanged(Editable editable) {
            // Counts trimmed text, so surrounding spaces are not counted: "  abc " shows 3/1000.
            tvCount.setText(String.format("%d/%d", editable.toString().trim().length(), CONTENT_MAX_COUNT));
        }
    };

    private void addImage() {
        // Item 0 opens the picker straight into the camera via the TAKE extra, item 1 the album
        // grid; both pass the current selection.
        new AlertDialog.Builder(this)
                .setTitle("请选择")
                .setItems(new String[]{"拍照", "相册"}, (dialog, which) -> {
                    Intent intent = new Intent(AffairsReportActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", images);
                    if (which == 0) {
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                    }
                    startActivityForResult(intent, which == 0 ? CODE_TAKE_PHOTO : CODE_PICK_IMAGE);
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker's item result with data is handled; cancelled or other results leave the
        // list as it is.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // Album and preview return the full selection, so the list is replaced; a camera
            // result is appended to what is already there.
            if (requestCode == CODE_PICK_IMAGE || requestCode == CODE_PREVIEW_IMAGE) {
                images.clear();
            }
            ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            images.addAll(result);
            ((ImageAdapter) gvImages.getAdapter()).notifyDataSetChanged();
        }
    }

    private void compressImageAndReport(String title, String content, List<ImageItem> images) {
        // Read once when the dialog is built, so toggling the switch while the dialog is open does
        // not change the sent flag.
        final int anonymousFlag = switchOpen.isChecked() ? 1 : 0;

        final SweetAlertDialog sd = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确认发布?")
                .setContentText("发布成功后无法撤销.")
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // With no images the upload starts at once with an empty file list.
                        if (images.size() <= 0) {
                            doReport(Collections.emptyList(), sweetAlertDialog);
                        } else {
                            final SweetAlertDialog ds = sweetAlertDialog;
                            // The same dialog turns into a progress spinner without a cancel
                            // button while compressing.
                            ds.showCancelButton(false).setTitleText(getString(R.string.loading))
                                    .setContentText("正在压缩图片..").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                            // Compression runs off the UI thread; the isFinishing checks stop work
                            // once the activity is closing.
                            ThreadM.request().execute(() -> {
                                if (isFinishing()) return;
                                final List<File> successFiles = new ArrayList<>();
                                final List<File> failedFiles = new ArrayList<>();
                                // Compressed copies are written into the app's cache directory.
                                Luban.Builder lubanBuilder = Luban.with(AffairsReportActivity.this).ignoreBy(400).setTargetDir(getCacheDir().getAbsolutePath());
                                for (ImageItem image : images) {
                                    if (isFinishing()) return;
                                    try {
                                        // A failed image keeps its original file for the user's
                                        // later choice, and the loop goes on with the next image.
                                        File file = lubanBuilder.get(image.path);
                                        successFiles.add(file);
                                    } catch (IOException e) {
                                        Log.e(TakePicReportActivity.class.getSimpleName(), "压缩图片异常", e);
                                        failedFiles.add(new File(image.path));
                                    }
                                }
                                if (isFinishing()) return;
                                // The dialog is a view, so the outcome is handled back on the UI
                                // thread.
                                runOnUiThread(() -> {
                                    if (isFinishing()) return;
                                    if (failedFiles.isEmpty()) { //没失败的 直接提交
                                        doReport(successFiles, ds);
                                    } else { //提示失败了,询问是否提交原图
                                        // Example: 3 images, 1 fails; cancel skips it and uploads
                                        // 2 files, confirm uploads 2 compressed plus 1 original.
                                        // If all 3 fail, confirm uploads the 3 originals.
                                        boolean allFailed = failedFiles.size() == images.size();
                                        String title1 = allFailed ? "图片压缩失败!" : failedFiles.size() + "张图片压缩异常!";
                                        String content = allFailed ? "是否上传原始图片?" : "上传原始图片/跳过压缩失败图片?";
                                        String cancel = allFailed ? "否" : "跳过失败";
                                        String confirm = allFailed ? "是" : "上传原图";
                                        ds.setTitleText(title1).setContentText(content)
                                                .setCancelText(cancel)
                                                .setConfirmText(confirm)
                                                .setCancelClickListener(allFailed ? null : dialog -> doReport(successFiles, dialog))
                                                .setConfirmClickListener(dialog -> {
                                                    successFiles.addAll(failedFiles);
                                                    doReport(successFiles, dialog);
                                                }).changeAlertType(SweetAlertDialog.WARNING_TYPE);
                                    }
                                });
                            });
                        }
                    }

                    // Reuses the caller's dialog; coming from the warning state, it clears both
                    // listeners and hides the buttons so the upload cannot be started twice.
                    private void doReport(List<File> files, SweetAlertDialog sd) {
                        sd.setContentText("正在发布..");
                        if (sd.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
                            sd.setTitleText(getString(R.string.loading))
                                    .setConfirmText(getString(R.string.confirm))
                                    .setCancelClickListener(null).setConfirmClickListener(null)
                                    .showConfirmButton(false)
                                    .showCancelButton(false).changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        }

                        // userId comes from CommonUtils, anonymousFlag is 1 when the switch was on
                        // and 0 otherwise.
                        PostFormBuilder request = OkHttpUtils.post().url(ApiConfig.AFFAIRES_REPORT)
                                .addParams("userId", String.valueOf(CommonUtils.getUserId()))
                                .addParams("title", title)
                                .addParams("content", content)
                                .addParams("anonymousFlag", String.valueOf(anonymousFlag))
                                .addParams("reportTypeID", reportTypeIDStr);
                        // Every file is added under the same field name "file", using its own file
                        // name.
                        for (File file : files) {
                            request.addFile("file", file.getName(), file);
                        }
                        if (isFinishing()) return;
                        request.build().execute(new ResponseCallback2<Result<Void>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Any transport error ends in the error state with the confirm
                                // listener cleared.
                                sd.setTitleText("发布失败!").setContentText("请检查网络是否异常").showCancelButton(false).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            }

                            @Override
                            public void onResponse(Result<Void> response, int id) {
                                // A response arriving after the activity began finishing is
                                // dropped without touching the dialog.
                                if (isFinishing()) {
                                    return;
                                }
                                if (response.success()) {
                                    // Only on success does confirming leave the screen: it
                                    // dismisses, opens the success screen with reportTypeName and
                                    // finishes.
                                    sd.setTitleText("发布成功").setContentText("请耐心等待回复.").setConfirmClickListener(sd1 -> {
                                        sd1.dismiss();
                                        Navigator.instance().intoShowSuccess(reportTypeName, 0, 0);
                                        finish();
                                    }).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                } else {
                                    sd.setTitleText("发布失败").setContentText("请重新尝试发布").setConfirmClickListener(null).changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        });
                    }
                });
        // Not cancelable, so back or outside touches cannot dismiss the dialog mid-upload; only
        // its buttons close it.
        sd.setCancelable(false);
        sd.show();
    }

    public void clickReport() {
        // Checks run in order and stop at the first failure: empty title, short title, empty
        // content, short content.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入标题");
            return;
        }
        if (title.length() < 4) {
            ToastUtils.showToast(getString(R.string.title_length_least));
            return;
        }

        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请描述内容");
            return;
        }
        if (content.length() < 10) {
            ToastUtils.showToast(getString(R.string.content_length_least));
            return;
        }

        compressImageAndReport(title, content, images);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the watcher so it no longer updates tvCount after destruction.
        etContent.removeTextChangedListener(contentWatcher);
    }
}
