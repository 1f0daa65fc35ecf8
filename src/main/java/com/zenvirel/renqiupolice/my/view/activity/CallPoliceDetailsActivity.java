/*
 * Shows one non-urgent police report, identified by the int value passed through the route.
 * initView injects that id, then loadData posts it to the NON_URGENT endpoint. On success, the
 * callback stores the report, its two picture lists and the latest reply in fields, and setData
 * fills the personal info, the reply, the incident fields and the two image grids from them.
 * Tapping a grid image opens the previewer over all images of that grid, starting at the tapped
 * one.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.my.model.NonUrgentInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.FullHeightGridView;
import com.zenvirel.renqiupolice.widget.image_previewer.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/government/call_police")
public class CallPoliceDetailsActivity extends BaseActivity {

    /**
     * Report id, filled from the intent extra "value" by ARouter injection. It stays 0 when the
     * extra is absent, and is sent as nonUrgentID.
     */
    @Autowired
    int value;

    //个人信息
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_ID)
    TextView tvID;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //回复
    @BindView(R.id.tv_content)
    TextView tvContent;


    //非紧急报警信息
    @BindView(R.id.tv_goods_state)
    TextView tvGoodsState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_supplement)
    TextView tvSupplement;
    @BindView(R.id.gvImages1)
    FullHeightGridView gvImages1;
    @BindView(R.id.gvImages2)
    FullHeightGridView gvImages2;
    //标题
    @BindView(R.id.tv_scene)
    TextView tvScene;
    @BindView(R.id.tv_original)
    TextView tvOriginal;

    /**
     * These four fields are set only in the load callback and read by setData, which runs right
     * after they are assigned.
     */
    private NonUrgentInfo.DataBean.NonUrgentBean nonUrgent;
    private List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaGoodPicsBean> nuMediaGoodPics;
    private List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaPlacePicsBean> nuMediaPlacePics;
    private NonUrgentInfo.DataBean.RecentReplyBean recentReply;

    @Override
    protected void initView() {
        //注入数据
        ARouter.getInstance().inject(this);
        // The injection above must come before loadData, because the request reads value.
        setTitle("我的报警", true);
        loadData();
    }

    /**
     * The callback has three outcomes. A non-zero code toasts the server message. Code 0 with null
     * data toasts a no-info notice. Code 0 with data caches its parts and renders them.
     */
    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nonUrgentID", value);
        OkHttpUtils.postString()
                .url(ApiConfig.NON_URGENT)
                .content(params)
                .build()
                .execute(new ResponseCallback2<NonUrgentInfo>() {
                    @Override
                    public void onResponse(NonUrgentInfo response, int id) {
                        if (response.getCode() == 0){
                            if (response.getData() != null) {
                                NonUrgentInfo.DataBean data = response.getData();
                                nonUrgent = data.getNonUrgent();
                                // Both picture lists come from the single media object of the
                                // response.
                                nuMediaGoodPics = data.getNonUrgentMedia().getNuMediaGoodPics();
                                nuMediaPlacePics = data.getNonUrgentMedia().getNuMediaPlacePics();
                                recentReply = data.getRecentReply();
                                setData();
                            } else {
                                ToastUtils.showToast("暂无信息");
                            }
                        } else {
                            ToastUtils.showToast(response.getMsg());
                        }
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        //有图片时才显示对应标题
        tvScene.setVisibility(nuMediaGoodPics.isEmpty() ? View.GONE : View.VISIBLE);
        tvOriginal.setVisibility(nuMediaPlacePics.isEmpty() ? View.GONE : View.VISIBLE);

        // An empty victim name shows the label with a placeholder, not a blank.
        tvName.setText(nonUrgent.getVictimName().isEmpty() ? "报警人：无" : "报警人：" + nonUrgent.getVictimName());
        String idCard = nonUrgent.getVictimIDCard();
        // An ID shorter than 10 characters shows whole. Otherwise the first 10 characters show,
        // followed by "...". For example, an 18-character ID shows 10 characters plus "...", and
        // an ID of exactly 10 characters also gets "..." appended.
        tvID.setText("身份证号：" + (idCard.length() < 10 ? idCard : idCard.substring(0,10) + "..."));
        // Gender code 1 shows male. Any other value, such as 0 or 2, shows female.
        tvGender.setText(nonUrgent.getVictimGender() == 1 ? "性别:男" : "性别:女");
        tvPhone.setText("报警电话:" + nonUrgent.getPhone());

        // When there is no recent reply, a not-yet-replied message replaces the reply text.
        tvContent.setText(recentReply == null ? "暂未回复" : recentReply.getReplyContent());

        tvGoodsState.setText(nonUrgent.getGoodsTypeName());
        tvDate.setText(nonUrgent.getLoseTime());
        tvSite.setText(nonUrgent.getAddress());
        tvBrand.setText(nonUrgent.getGoodsBrand());
        tvSupplement.setText(nonUrgent.getRemark());

        // Goods pictures fill gvImages1 and place pictures fill gvImages2. Each grid's adapter and
        // click handler read the same list, so a tapped position indexes the right picture.
        gvImages1.setAdapter(new GoodsImageAdapter(nuMediaGoodPics));
        gvImages1.setOnItemClickListener((parent, view, position, id) -> {
            // The preview list is rebuilt from the media paths on every tap. For example, a tap on
            // position 2 of a three-picture grid opens the previewer at the third of three images.
            // The first previewer argument is null.
            ArrayList<Image> images = new ArrayList<>(nuMediaGoodPics.size());
            for (NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaGoodPicsBean media : nuMediaGoodPics) {
                images.add(new Image(media.getMeidaPath()));
            }
            Navigator.instance().intoImagePreviewer(null, images, position);
        });

        gvImages2.setAdapter(new PlaceImageAdapter(nuMediaPlacePics));
        gvImages2.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Image> images = new ArrayList<>(nuMediaPlacePics.size());
            for (NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaPlacePicsBean media : nuMediaPlacePics) {
                images.add(new Image(media.getMeidaPath()));
            }
            Navigator.instance().intoImagePreviewer(null, images, position);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call_police_details;
    }

    /**
     * Grid adapter over place pictures. Each cell inflates a fresh report-image item and hides its
     * delete button, so the grid is read-only. getItem and getItemId return null and 0; only
     * getCount and getView use the list.
     */
    private static class PlaceImageAdapter extends BaseAdapter {

        private List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaPlacePicsBean> images;

        private PlaceImageAdapter(List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaPlacePicsBean> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_pic_report_image, parent, false);
            itemView.setTag(position);
            ImageView ivImage = itemView.findViewById(R.id.ivImage);
            View ivDelete = itemView.findViewById(R.id.ivDelete);

            ivDelete.setVisibility(View.GONE);
            // An empty media path loads the bundled default picture instead of requesting an empty
            // address.
            if (!images.get(position).getMeidaPath().isEmpty()) {
                GlideUtils.getInstance().loadImage(parent.getContext(), ivImage, (images.get(position).getMeidaPath()));
            } else {
                GlideUtils.getInstance().loadImage(parent.getContext(), ivImage, R.mipmap.car_default);
            }

            return itemView;
        }
    }

    /**
     * Same cell layout and image loading as PlaceImageAdapter, but over the goods pictures.
     */
    private static class GoodsImageAdapter extends BaseAdapter {
        private List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaGoodPicsBean> images;

        private GoodsImageAdapter(List<NonUrgentInfo.DataBean.NonUrgentMediaBean.NuMediaGoodPicsBean> images) {
            this.images = images;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_pic_report_image, parent, false);
            itemView.setTag(position);
            ImageView ivImage = itemView.findViewById(R.id.ivImage);
            View ivDelete = itemView.findViewById(R.id.ivDelete);

            ivDelete.setVisibility(View.GONE);
            if (!images.get(position).getMeidaPath().isEmpty()) {
                GlideUtils.getInstance().loadImage(parent.getContext(), ivImage, (images.get(position).getMeidaPath()));
            } else {
                GlideUtils.getInstance().loadImage(parent.getContext(), ivImage, R.mipmap.car_default);
            }

            return itemView;
        }
    }
}
