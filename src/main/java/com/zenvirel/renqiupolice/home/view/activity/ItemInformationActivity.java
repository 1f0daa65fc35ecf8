/*
 * Collects a lost or stolen item report: a radio choice, a date, a place, text fields and two
 * image sets (scene and item), each shown in a grid with an add tile. Picked, photographed or
 * previewed images come back through onActivityResult, and the shared pictureType field tells it
 * which list to update. On submit, input is validated and the user confirms. Then every image is
 * compressed on a worker thread, and on the UI thread the form is posted with the person details
 * from the launching Bundle. If any image fails to compress, nothing is sent.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.builder.PostFormBuilder;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ThreadM;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.FullHeightGridView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import top.zibin.luban.Luban;

public class ItemInformationActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Used both as the picker's selection limit and as the cap on cells in each image grid.
     */
    private static final int IMAGE_MAX_COUNT = 9;
    /**
     * The camera result is appended to the current list. Album and preview results replace it,
     * because they return the whole selection.
     */
    private static final int CODE_PICK_IMAGE = 1024;
    private static final int CODE_PREVIEW_IMAGE = 2048;
    private static final int CODE_TAKE_PHOTO = 3072;
    /**
     * SCENE and ARCHETYPE pick which of the two image lists an action applies to.
     */
    private static final int SCENE = 0;
    private static final int ARCHETYPE = 1;
    private static final int CONTENT_MAX_COUNT = 200;
    /**
     * onActivityResult gets no list identity of its own, so this must be set to the target list
     * before each picker or preview is launched.
     */
    private int pictureType;
    /**
     * 0 means no radio button has been chosen yet, and loadCommit refuses to submit in that case.
     * The choices set it to 1, 2 or 3.
     */
    private int victimType = 0;

    @BindView(R.id.rb_be_stolen)
    RadioButton rbBeStolen;
    @BindView(R.id.rb_lose)
    RadioButton rbLose;
    @BindView(R.id.rb_indeterminacy)
    RadioButton rbIndeterminacy;
    @BindView(R.id.rg_article)
    RadioGroup rgArticle;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_site)
    EditText etSite;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id._et_supplement)
    EditText etSupplement;
    @BindView(R.id.gv_scene)
    FullHeightGridView gvScene;
    @BindView(R.id.gv_archetype)
    FullHeightGridView gvArchetype;

    /**
     * Each ImageAdapter holds these same list objects, so changing a list and then notifying its
     * adapter is enough to refresh the grid.
     */
    private ArrayList<ImageItem> sceneImages = new ArrayList<>();
    private ArrayList<ImageItem> archetypeImages = new ArrayList<>();

    private View.OnClickListener rightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadCommit();
        }
    };

    /**
     * The request code 1 matches the check in onActivityResult. The Bundle must carry the victim
     * and goods keys that doReport reads.
     */
    public static void startActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, ItemInformationActivity.class);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_item_information;
    }

    @Override
    protected void initView() {
        setTitle("线上报警", true);
        setRightView("提交", rightListener);
        ImagePicker.getInstance().setSelectLimit(IMAGE_MAX_COUNT);
        setVictimType();
        gvScene.setAdapter(new ImageAdapter(sceneImages));
        gvScene.setOnItemClickListener(sceneListener);
        gvArchetype.setAdapter(new ImageAdapter(archetypeImages));
        gvArchetype.setOnItemClickListener(archetypeListener);
    }

    private void setVictimType() {
        rgArticle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the three radio buttons to the victimType values 1, 2 and 3 that are sent
                // to the server.
                switch (checkedId) {
                    case R.id.rb_be_stolen:
                        victimType = 1;
                        break;
                    case R.id.rb_lose:
                        victimType = 2;
                        break;
                    case R.id.rb_indeterminacy:
                        victimType = 3;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private AdapterView.OnItemClickListener sceneListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The Holder tag was set in newHolder. Type 1 is the add tile, and any other type is
            // an existing image that opens in preview.
            ImageAdapter.Holder holder = (ImageAdapter.Holder) view.getTag();
            if (holder.type == 1) {
                addImage(SCENE);
            } else {
                pictureType = SCENE;
                Intent intent = new Intent(ItemInformationActivity.this, ImagePreviewActivity.class);
                // These string keys are read by ImagePreviewActivity. The full scene list is sent,
                // so the preview can return the edited selection.
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_image_items", sceneImages);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, CODE_PREVIEW_IMAGE);
            }
        }
    };

    private AdapterView.OnItemClickListener archetypeListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ImageAdapter.Holder holder = (ImageAdapter.Holder) view.getTag();
            if (holder.type == 1) {
                addImage(ARCHETYPE);
            } else {
                pictureType = ARCHETYPE;
                Intent intent = new Intent(ItemInformationActivity.this, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_image_items", archetypeImages);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, CODE_PREVIEW_IMAGE);
            }
        }
    };

    /**
     * In the dialog, index 0 opens the grid in camera mode under CODE_TAKE_PHOTO, and index 1
     * opens the album under CODE_PICK_IMAGE.
     */
    private void addImage(final int type) {
        pictureType = type;
        new AlertDialog.Builder(this).setTitle("请选择").setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ItemInformationActivity.this, ImageGridActivity.class);
                // Passes the current list so the picker opens with the images already chosen.
                intent.putExtra("IMAGES", getImageItems(type));
                if (which == 0) intent.putExtra("TAKE", true);
                startActivityForResult(intent, which == 0 ? CODE_TAKE_PHOTO : CODE_PICK_IMAGE);
            }
        }).create().show();
    }

    /**
     * Returns the live list, not a copy. An unknown type yields a new empty list.
     */
    private ArrayList<ImageItem> getImageItems(int type) {
        ArrayList<ImageItem> items = new ArrayList<>();
        switch (type) {
            case SCENE:
                items = sceneImages;
                break;
            case ARCHETYPE:
                items = archetypeImages;
                break;
            default:
                break;
        }
        return items;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 is passed back to this screen's own caller, and the screen
        // then closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            // Picking from the album or previewing returns the full selection, so the old list is replaced
            if (requestCode == CODE_PICK_IMAGE || requestCode == CODE_PREVIEW_IMAGE) {
                if (pictureType == SCENE) {
                    sceneImages.clear();
                }
                if (pictureType == ARCHETYPE) {
                    archetypeImages.clear();
                }
            }
            // For a camera result the list was not cleared above, so the new photo is added after
            // the existing images.
            switch (pictureType) {
                case SCENE:
                    sceneImages.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    ((ImageAdapter) gvScene.getAdapter()).notifyDataSetChanged();
                    break;
                case ARCHETYPE:
                    archetypeImages.addAll((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
                    ((ImageAdapter) gvArchetype.getAdapter()).notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows one list as image cells followed by a single add tile, up to IMAGE_MAX_COUNT cells.
     * Delete clicks remove images straight from the shared list.
     */
    private static class ImageAdapter extends BaseAdapter implements View.OnClickListener {

        private List<ImageItem> images;

        private ImageAdapter(List<ImageItem> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            // For example, 3 images give 4 cells with the add tile last, while 9 images give 9
            // image cells and no add tile.
            return Math.min(images.size() + 1, IMAGE_MAX_COUNT);
        }

        @Override
        public Object getItem(int position) {
            // When the list is full, every position is an image. Otherwise only the trailing
            // position is the add tile, which returns null.
            return (images.size() == IMAGE_MAX_COUNT || position < images.size()) ? images.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is an image cell and type 1 is the add tile. The click listeners rely on this
            // numbering.
            return (images.size() == IMAGE_MAX_COUNT || position < images.size()) ? 0 : 1;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            Holder holder;
            // A recycled view is reused only if it has the same type. An image cell and the add
            // tile use different layouts.
            if (convertView != null) {
                holder = (Holder) convertView.getTag();
                if (holder.type != viewType) holder = newHolder(viewType, parent);
            } else holder = newHolder(viewType, parent);
            // Stored on each bind so that a delete click removes the image now shown in this cell.
            holder.position = position;
            if (viewType == 0) {
                GlideUtils.getInstance().loadImage(parent.getContext(), holder.ivImage, images.get(position).path);
            }
            return holder.itemView;
        }

        private Holder newHolder(int viewType, ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate((viewType == 0 ? R.layout.item_take_pic_report_image : R.layout.item_take_pic_report_add_image), parent, false);
            Holder holder = new Holder();
            holder.itemView = view;
            holder.type = viewType;
            if (viewType == 0) {
                holder.ivImage = view.findViewById(R.id.ivImage);
                holder.ivDelete = view.findViewById(R.id.ivDelete);
                // Only image cells have a delete icon. The adapter is the one listener shared by
                // all of them.
                holder.ivDelete.setOnClickListener(this);
            }
            view.setTag(holder);
            return holder;
        }

        @Override
        public void onClick(View v) {
            // Relies on the delete icon's direct parent being the inflated item root that carries
            // the Holder tag. Position -1 means the holder was never bound.
            Holder holder = (Holder) ((ViewGroup) v.getParent()).getTag();
            if (holder != null && holder.position >= 0) {
                images.remove(holder.position);
                notifyDataSetChanged();
            }
        }

        private static class Holder {
            View itemView;
            ImageView ivImage;
            ImageView ivDelete;
            /**
             * -1 until getView first binds this holder.
             */
            int position = -1;
            int type;
        }

    }

    @OnClick(R.id.tv_time)
    public void onViewClicked() {
        setTimeData();
    }

    private void setTimeData() {
        Calendar calendar = Calendar.getInstance();
        // The dialog opens on today's date. Its result reaches onDateSet through the weak wrapper
        // below.
        new DatePickerDialog(this, new MyOnDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months start at 0, hence the +1. The text is not zero-padded, so month index
        // 2 and day 5 give "-3-5".
        tv_time.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
    }

    /**
     * Checks the fields in order (type, time, place) and shows a toast for the first one missing.
     * Images and the other text fields are optional.
     */
    private  void loadCommit(){
        if(victimType==0){
            ToastUtils.showToast("请选择物品是被盗或丢失还是不确定？");
            return;
        }
        if(tv_time.getText().toString().trim().isEmpty()){
            ToastUtils.showToast("请选择丢失时间");
            return;
        }
        if (etSite.getText().toString().trim().isEmpty()){
            ToastUtils.showToast("请输入丢失地点");
            return;
        }

        new android.app.AlertDialog.Builder(this)
                .setTitle("确认提交报警信息吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        compressImage();
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    private void compressImage() {
        // Avoids showing the progress dialog on a screen that is already closing.
        if (this.isFinishing()) {
            return;
        }
        showDialog(this);

        List<File> uploadSceneFiles = new ArrayList<>();
        List<File> uploadArchetypeFiles = new ArrayList<>();
        // Created on the UI thread, filled only by the worker, and read only after the
        // runOnUiThread hand-off.
        List<File> zipFails = new ArrayList<>();

        // Compressed off the main thread; the upload or the failure is handled back on it
        ThreadM.request().execute(() -> {
            // Luban writes the compressed copies to the cache directory. ignoreBy(400) leaves
            // files below its 400 KB threshold uncompressed.
            Luban.Builder builder = Luban.with(this).ignoreBy(400).setTargetDir(this.getCacheDir().getAbsolutePath());
            if (!sceneImages.isEmpty()) {
                for (ImageItem item : sceneImages) {
                    try {
                        File file = builder.get(item.path);
                        uploadSceneFiles.add(file);
                    } catch (IOException e) {
                        Log.e(ItemInformationActivity.class.getSimpleName(), "压缩图片异常", e);
                        zipFails.add(new File(item.path));
                    }
                }
            }
            if (!archetypeImages.isEmpty()) {
                for (ImageItem item : archetypeImages) {
                    try {
                        File file = builder.get(item.path);
                        uploadArchetypeFiles.add(file);
                    } catch (IOException e) {
                        Log.e(ItemInformationActivity.class.getSimpleName(), "压缩图片异常", e);
                        zipFails.add(new File(item.path));
                    }
                }
            }
            runOnUiThread(() -> {
                // A single failure cancels the whole report. The dialog is closed here only
                // because doReport, which would close it, is not called.
                if (zipFails.isEmpty()) {
                    doReport(uploadSceneFiles, uploadArchetypeFiles);
                } else {
                    dismissDialog();
                    ToastUtils.showToast(zipFails.size() + "张图片压缩异常!");
                }
            });
        });
    }

    private void doReport(List<File> sceneFiles, List<File> archetypeFiles) {
        // Reads the person details put in the "bundle" extra by startActivity. Numeric values are
        // sent as strings.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String victimName = bundle.getString("victimName");
        String victimIDCard = bundle.getString("victimIDCard");
        String phone = bundle.getString("phone");
        int victimGender = bundle.getInt("victimGender");
        int goodsTypeID = bundle.getInt("goodsTypeID");

        // Sends the form to INSERT_NON_URGENT. The reporter is the current user, and goodsBrand
        // carries the description field.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(ApiConfig.INSERT_NON_URGENT)
                .addParams("reporterID",CommonUtils.getUserId()+"")
                .addParams("victimName",victimName)
                .addParams("victimGender",victimGender+"")
                .addParams("victimIDCard",victimIDCard)
                .addParams("phone",phone)
                .addParams("goodsTypeID",goodsTypeID+"")
                .addParams("victimType",victimType+"")
                .addParams("loseTime",tv_time.getText().toString().trim())
                .addParams("address",etSite.getText().toString().trim())
                .addParams("goodsBrand",etDescribe.getText().toString().trim())
                .addParams("remark",etSupplement.getText().toString());

        // Each image becomes its own multipart file under a shared field name, one name for scene
        // images and one for item images.
        if (!sceneFiles.isEmpty()) {
            for (File file : sceneFiles) {
                builder.addFile("sceneMediaFiles", file.getName(), file);
            }
        }
        if (!archetypeFiles.isEmpty()) {
            for (File file : archetypeFiles) {
                builder.addFile("goodsMediaFiles", file.getName(), file);
            }
        }
        builder.build().execute(new ResponseCallback2<BaseInfo>() {
            @Override
            public void onAfter(int id) {
                // Runs after the request completes either way, so the progress dialog opened in
                // compressImage is always closed.
                dismissDialog();
            }

            @Override
            public void onResponse(BaseInfo response, int id) {
                // Code 0 means the report was accepted. The result screen is opened, but this
                // screen stays until a result comes back for request code 1.
                if (response.getCode()==0) {
                    CallPoliceResultActivity.startActivity(ItemInformationActivity.this);
                } else {
                    ToastUtils.showToast("提交失败");
                }
            }

        });
    }

    /**
     * Holds the listener only weakly, so the date dialog's callback does not keep the activity
     * alive. If the activity has been collected, the date is dropped.
     */
    private static class MyOnDateSetListener implements DatePickerDialog.OnDateSetListener {

        private WeakReference<DatePickerDialog.OnDateSetListener> listener;

        MyOnDateSetListener(DatePickerDialog.OnDateSetListener listener) {
            this.listener = new WeakReference<>(listener);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            if (listener == null || listener.get() == null) {
                return;
            }
            listener.get().onDateSet(view, year, month, dayOfMonth);
        }
    }

}
