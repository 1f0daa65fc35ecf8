/*
 * Shows one fibre pre-review (光纤预审) request. The router supplies the record's id in value, and
 * initView posts that id to the server. A good answer fills the state, date and reply text and
 * builds an image grid. The id must be injected before the request body is built, because the body
 * reads value. Tapping a grid image opens the image previewer on the same list at that position.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.my.model.OpticalVerifyInfo;
import com.zenvirel.renqiupolice.utils.BaseListAdapter;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.FullHeightGridView;
import com.zenvirel.renqiupolice.widget.image_previewer.Image;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述:   光纤预审详情
 */
@Route(path = "/government/optical_verify")
public class OpticalVerifyDetailsActivity extends BaseActivity {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.gvImages)
    FullHeightGridView gvImages;

    /**
     * The pre-review id, set by ARouter.inject from the Intent extra "value"; it stays 0 when the
     * extra is absent.
     */
    @Autowired
    int value;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_optical_verify_details;
    }

    @Override
    protected void initView() {
        // Must come before params is filled, or the request would carry the field's default 0
        // instead of the routed id.
        ARouter.getInstance().inject(this);
        setTitle("光纤预审详情", true);
        HashMap<String, Object> params = new HashMap<>();
        // The id travels in the request body under the key fddiPretrialID.
        params.put("fddiPretrialID", value);
        OkHttpUtils.postString()
                .url(ApiConfig.FDDI_PRETRIAL)
                .content(params)
                .build()
                .execute(new ResponseCallback2<Result<OpticalVerifyInfo>>() {
                    @Override
                    public void onResponse(Result<OpticalVerifyInfo> response, int id) {
                        // A failed answer, or a success with no data, shows the server's msg as a
                        // toast and leaves the views as the layout drew them.
                        if (response.success() && response.data != null) {
                            setData(response.data);
                        } else {
                            ToastUtils.showToast(response.msg);
                        }
                    }
                });
    }

    private void setData(OpticalVerifyInfo info) {
        tvResult.setText(info.stateName);
        tvDate.setText(info.createTimeLabel);
        // A null reply is shown as 暂未回复; an empty string is shown as it is.
        tvContent.setText(info.replyContent == null ? "暂未回复" : info.replyContent);
        ArrayList<Image> images = new ArrayList<>();
        // Each media path becomes one Image, and this one list backs both the grid and the
        // previewer.
        for (String path : info.mediaPaths) {
            images.add(new Image(path));
        }
        BaseListAdapter<Image> adapter = new BaseListAdapter<Image>(this) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled row when one is given; otherwise it inflates the
                // report-image item layout.
                View itemView = convertView != null ? convertView
                        : View.inflate(mContext, R.layout.item_take_pic_report_image, null);
                // The item layout carries a delete button, which is hidden here because this
                // screen only displays the images.
                itemView.findViewById(R.id.ivDelete).setVisibility(View.GONE);
                GlideUtils.getInstance().loadImage(mContext, itemView.findViewById(R.id.ivImage), getItem(position).path);
                return itemView;
            }
        };
        adapter.setList(images);
        gvImages.setAdapter(adapter);
        // The tapped position indexes the same images list, so the previewer opens on the image
        // that was tapped.
        gvImages.setOnItemClickListener((parent, view, position, id) ->
                Navigator.instance().intoImagePreviewer(null, images, position));
    }
}
