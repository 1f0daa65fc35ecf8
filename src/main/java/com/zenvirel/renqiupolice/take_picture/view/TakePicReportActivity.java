/*
 * Collects a short text report, up to nine photos and the current location, then uploads them as
 * one multipart form. initView wires the character counter, the image grid and a location
 * observer. Tapping the grid's add cell opens a camera/gallery chooser, and picker or preview
 * results come back through onActivityResult into the shared images list that the grid displays.
 * Publishing runs clickReport's checks, then a confirmation dialog that compresses each image on a
 * background thread and lets the user upload originals or skip the failed ones. It then posts the
 * form, reusing that same dialog to show progress, success or error.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.builder.PostFormBuilder;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;
import com.zenvirel.renqiupolice.utils.location.MyLocation;
import com.zenvirel.renqiupolice.widget.image_previewer.ImageAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import top.zibin.luban.Luban;

/**
 * Reachable through ARouter at the /take_pic/report path.
 */
@Route(path = "/take_pic/report", extras = 1)
public class TakePicReportActivity extends BaseActivity {

    /**
     * Used both as the picker's selection limit and as the grid adapter's cap, so the two agree on
     * nine.
     */
    private static final int IMAGE_MAX_COUNT = 9;
    /**
     * Serves as the EditText length filter and as the counter's denominator, e.g. "37/200".
     */
    private static final int CONTENT_MAX_COUNT = 200;
    /**
     * Request codes tell onActivityResult which screen answered: gallery and preview results
     * replace the list, camera results are appended.
     */
    private static final int CODE_PICK_IMAGE = 1024;
    private static final int CODE_PREVIEW_IMAGE = 2048;
    private static final int CODE_TAKE_PHOTO = 3072;

    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvImages)
    GridView gvImages;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * One list object shared with ImageAdapter, so changing it and calling notifyDataSetChanged
     * refreshes the grid; it is also sent to the picker and preview screens as the current
     * selection.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();

    /**
     * Set only by the LocationLiveData observer; while it is still null, clickReport refuses to
     * publish.
     */
    private MyLocation location;

    @SuppressLint("DefaultLocale")
    @Override
    protected void initView() {
        setTitle("随手拍", true);
        setRightView("发布", view -> clickReport());
        // The limit is set on the shared ImagePicker instance before any picker screen is opened
        // from here.
        ImagePicker.getInstance().setSelectLimit(IMAGE_MAX_COUNT);
        // Shows 0 until the watcher reports the first change.
        tvCount.setText(String.format("%d/%d", 0, CONTENT_MAX_COUNT));
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CONTENT_MAX_COUNT)});
        etContent.addTextChangedListener(contentWatcher);
        gvImages.setAdapter(new ImageAdapter(images, IMAGE_MAX_COUNT));
        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tag is the holder that ImageAdapter attached to the cell; its type decides
                // between adding and previewing.
                ImageAdapter.Holder holder = (ImageAdapter.Holder) view.getTag();
                // type 1 is the "add image" cell
                if (holder.type == 1) {
                    addImage();
                } else {
                    Intent intent = new Intent(TakePicReportActivity.this, ImagePreviewActivity.class);
                    // Opens the preview at the tapped position with the whole list; its answer
                    // arrives under CODE_PREVIEW_IMAGE and replaces the selection.
                    intent.putExtra("selected_image_position", position);
                    intent.putExtra("extra_image_items", images);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, CODE_PREVIEW_IMAGE);
                }
            }
        });
        // The observer is bound to this activity's lifecycle, and each emission replaces the
        // stored fix and shows its address text.
        LocationLiveData.get().observe(this, location -> {
            this.location = location;
            tvAddress.setText(location.address.address);
        });
    }

    private void addImage() {
        // In the chooser, which is 0 for the first item (camera) and 1 for the second (gallery).
        new AlertDialog.Builder(this).setTitle("请选择")
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(TakePicReportActivity.this, ImageGridActivity.class);
                        // Passes the current selection so the picker knows what is already chosen.
                        intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
                        if (which == 0) {
                            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true);
                        }
                        // The request code records the path taken, so onActivityResult can append
                        // for the camera and replace for the gallery.
                        startActivityForResult(intent, which == 0 ? CODE_TAKE_PHOTO : CODE_PICK_IMAGE);
                    }
                }).create().show();
    }

    @OnClick(R.id.tvAddress)
    public void pickAddress() {
    }

    public void clickReport() {
        // Snapshot of the fix; this same object is captured for the whole upload, even if the
        // observer emits again meanwhile.
        MyLocation location = this.location;
        if (location == null) {
            ToastUtils.showToast("定位失败，一会儿在试试吧..");
            return;
        }
        // Trimming makes whitespace-only input count as empty, and the length check runs on the
        // trimmed text: "  abc " becomes 3 characters and is rejected, while 4 pass.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("内容不能为空");
            return;
        } else if (content.length() < 4) {
            ToastUtils.showToast("稍微多写点呗，最少4个字哦..");
            return;
        }
        List<ImageItem> images = this.images;
        if (images.isEmpty()) {
            ToastUtils.showToast("先拍两张照片呗..");
            return;
        }
        compressImageAndReport(location, content, images);
    }

    private void compressImageAndReport(MyLocation location, String content, List<ImageItem> images) {
        // Nothing is compressed or uploaded until the user confirms here.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("确认发布?")
                .setContentText("发布成功后不可以撤销哦.")
                .setCancelText(getString(R.string.cancel))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // Turns the same dialog into a progress spinner and hides cancel while
                        // compression runs.
                        sweetAlertDialog.showCancelButton(false)
                                .setTitleText(getString(R.string.loading))
                                .setContentText("正在压缩图片..").changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        // Compression runs off the main thread. isFinishing is checked before the
                        // loop, before each image, after it, and again on the UI thread, so work
                        // stops once the activity is closing.
                        ThreadM.request().execute(() -> {
                            if (isFinishing()) return;
                            List<File> compressed = new ArrayList<>();
                            List<File> failed = new ArrayList<>();
                            // ignoreBy(400) tells Luban to leave files under 400 KB uncompressed;
                            // output goes to the app cache dir.
                            Luban.Builder luban = Luban.with(TakePicReportActivity.this)
                                    .ignoreBy(400).setTargetDir(getCacheDir().getAbsolutePath());
                            for (ImageItem image : images) {
                                if (isFinishing()) return;
                                try {
                                    // Compresses synchronously. On an IOException the original
                                    // file is kept in failed, so the user can still choose to
                                    // upload it.
                                    compressed.add(luban.get(image.path));
                                } catch (IOException e) {
                                    Log.e(TakePicReportActivity.class.getSimpleName(), "压缩图片异常", e);
                                    failed.add(new File(image.path));
                                }
                            }
                            if (isFinishing()) return;
                            // Dialog updates have to happen on the main thread.
                            runOnUiThread(() -> {
                                if (isFinishing()) return;
                                if (failed.isEmpty()) {
                                    doReport(compressed, sweetAlertDialog);
                                } else {
                                    // Example with 3 images and 1 failure: not all failed, so
                                    // cancel uploads the 2 compressed files and confirm uploads
                                    // those 2 plus the 1 original. If all 3 fail, compressed is
                                    // empty, cancel gets no handler, and confirm uploads the 3
                                    // originals.
                                    boolean allFailed = failed.size() == images.size();
                                    String title = allFailed ? "图片压缩失败!" : failed.size() + "张图片压缩异常!";
                                    String contentText = allFailed ? "是否上传原始图片?" :
                                            "上传原始图片/跳过压缩失败图片?";
                                    String cancelText = allFailed ? "否" : "跳过失败";
                                    String confirmText = allFailed ? "是" : "上传原图";
                                    sweetAlertDialog.setTitleText(title)
                                            .setContentText(contentText)
                                            .setCancelText(cancelText)
                                            .setConfirmText(confirmText)
                                            .setCancelClickListener(allFailed ? null :
                                                    new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            doReport(compressed, sweetAlertDialog);
                                                        }
                                                    })
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    // Originals go after the compressed files, so the
                                                    // upload order can differ from the selection order.
                                                    compressed.addAll(failed);
                                                    doReport(compressed, sweetAlertDialog);
                                                }
                                            }).changeAlertType(SweetAlertDialog.NORMAL_TYPE);
                                }
                            });
                        });
                    }

                    // Shows "publishing" text. Coming from the failure prompt (NORMAL_TYPE), it
                    // also clears both listeners, hides both buttons and switches back to a
                    // spinner so no second upload can be started.
                    private void doReport(List<File> files, SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.setContentText("正在发布..");
                        if (sweetAlertDialog.getAlerType() != SweetAlertDialog.PROGRESS_TYPE) {
                            sweetAlertDialog.setTitleText(getString(R.string.loading))
                                    .setConfirmText(getString(R.string.confirm))
                                    .setCancelClickListener(null)
                                    .setConfirmClickListener(null)
                                    .showConfirmButton(false)
                                    .showCancelButton(false)
                                    .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        }
                        // Uses the content and location captured in clickReport. Longitude is sent
                        // as coordX and latitude as coordY.
                        PostFormBuilder formBuilder = OkHttpUtils.post().url(ApiConfig.TAKE_PIC)
                                .addParams("userId", String.valueOf(CommonUtils.getUserId()))
                                .addParams("content", content)
                                .addParams("address", location.address.address)
                                .addParams("coordX", String.valueOf(location.longitude))
                                .addParams("coordY", String.valueOf(location.latitude));
                        for (File image : files) {
                            // Every file is added under the same mediaFiles field, named after the
                            // file itself.
                            formBuilder.addFile("mediaFiles", image.getName(), image);
                        }
                        if (isFinishing()) return;
                        // Three outcomes: a network error, a success that offers closing the
                        // screen, and a server-side failure; the last two only update the dialog
                        // while the activity is still open.
                        formBuilder.build().execute(new ResponseCallback2<Result<Void>>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // The activity stays open, so the user can try again with the same
                                // text and images.
                                sweetAlertDialog.setTitleText("发布失败!")
                                        .setContentText("请检查网络是否异常")
                                        .showCancelButton(false)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                            }

                            @Override
                            public void onResponse(Result<Void> result, int id) {
                                if (isFinishing()) return;
                                if (result.success()) {
                                    sweetAlertDialog.setTitleText("发布成功！")
                                            .setContentText("请耐心等待审核.")
                                            .setConfirmClickListener(sweetAlertDialog -> {
                                                sweetAlertDialog.dismiss();
                                                finish();
                                            })
                                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                } else {
                                    sweetAlertDialog.setTitleText("发布失败..")
                                            .setContentText("请重新尝试发布")
                                            .setConfirmClickListener(null)
                                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                                }
                            }
                        });
                    }

                });
        // Back presses do not dismiss it, so the flow ends only through its own buttons.
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.show();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only picker results that carry data are handled; any other result leaves the selection
        // untouched.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            if (requestCode == CODE_PICK_IMAGE || requestCode == CODE_PREVIEW_IMAGE) {
                images.clear();
            }
            // Unchecked cast: the extra is expected to be an ArrayList of ImageItem.
            images.addAll((ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS));
            ((ImageAdapter) gvImages.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the counter watcher from the content field.
        etContent.removeTextChangedListener(contentWatcher);
    }

    /**
     * Only afterTextChanged does work. It counts the trimmed text, so "  hi  " shows 2/200 while
     * the length filter counts all 6 characters.
     */
    private TextWatcher contentWatcher = new TextWatcher() {
        @SuppressLint("DefaultLocale")
        @Override
        public void afterTextChanged(Editable s) {
            tvCount.setText(String.format("%d/%d", s.toString().trim().length(), CONTENT_MAX_COUNT));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };


    @Override
    protected int getLayoutId() {
        // Layout resource for this screen.
        return R.layout.activity_take_pic_report;
    }
}
