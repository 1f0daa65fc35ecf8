/*
 * Shows one reported problem passed in as a Pic: its text, address, creation day, a grid of its
 * media images and, once the server answers, a timeline of handling steps. initView runs route
 * injection first, because every later step reads the injected pic. It then fills the static views
 * and starts loadProcesses. Tapping a grid cell opens the image previewer at that index over the
 * whole media list.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.model.PicDeal;
import com.zenvirel.renqiupolice.take_picture.model.PicMedia;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.image_previewer.Image;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/take_pic/problem_detail")
public class ProblemDetailActivity extends BaseActivity {
    @Autowired
    String title;
    @Autowired
    Pic pic;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvImages)
    GridView gvImages;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.lvProcesses)
    ListView lvProcesses;

    @Override
    @SuppressLint("SimpleDateFormat")
    protected void initView() {
        // This must come before anything reads title or pic, since it fills both from the intent
        // extras; the lines below rely on the caller having supplied a "pic" parcelable.
        ARouter.getInstance().inject(this);
        setTitle(title, true);

        tvContent.setText(pic.getContent());
        // TextUtils.isEmpty covers both null and an empty string, so either case shows the fixed
        // no-location text.
        tvAddress.setText(TextUtils.isEmpty(pic.getAddress()) ? "无位置信息" : pic.getAddress());
        // Only the day is shown here, while process rows below add hours and minutes.
        tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(pic.getCreateTime()));

        List<PicMedia> images = pic.getMediaList();
        // With no media the grid is set to GONE, so it takes no layout space.
        if (images == null || images.isEmpty()) {
            gvImages.setVisibility(View.GONE);
        } else {
            gvImages.setAdapter(new ImageAdapter(images));
            gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The previewer gets a fresh Image list built from the same media list in the
                    // same order, so the tapped position picks the matching image: with three
                    // media and a tap on the second cell, position 1 opens the second image.
                    ArrayList<Image> images = new ArrayList<>(pic.getMediaList().size());
                    for (PicMedia media : pic.getMediaList()) {
                        images.add(new Image(media.getMediaUrl()));
                    }
                    Navigator.instance().intoImagePreviewer(null, images, position);
                }
            });
        }

        loadProcesses();
    }

    /**
     * Serves the grid by position only; getItem and getItemId return null and 0, so item lookups
     * go through the list itself.
     */
    private static class ImageAdapter extends BaseAdapter {
        private List<PicMedia> images;

        private ImageAdapter(List<PicMedia> images) {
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
            // A new row is inflated on every call, whatever convertView holds, and it is tagged
            // with its position.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_pic_report_image, parent, false);
            convertView.setTag(position);

            ImageView ivImage = convertView.findViewById(R.id.ivImage);
            // The item layout carries a view with id ivDelete, which is hidden because this screen
            // only displays images.
            convertView.findViewById(R.id.ivDelete).setVisibility(View.GONE);
            GlideUtils.getInstance().loadImage(parent.getContext(), ivImage, images.get(position).getMediaUrl());

            return convertView;
        }
    }

    /**
     * Renders handling steps as a vertical timeline with one inflated row per PicDeal. One
     * formatter, created in the constructor, gives every row its time to the minute.
     */
    private static class ProcessAdapter extends BaseAdapter {
        private List<PicDeal> processes;
        private SimpleDateFormat format;

        @SuppressLint("SimpleDateFormat")
        private ProcessAdapter(List<PicDeal> processes) {
            this.processes = processes;
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        @Override
        public int getCount() {
            return processes.size();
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_take_pic_process_list, parent, false);
            PicDeal process = processes.get(position);
            TextView tvDate = convertView.findViewById(R.id.tvDate);
            TextView tvTitle = convertView.findViewById(R.id.tvTitle);
            TextView tvContent = convertView.findViewById(R.id.tvContent);

            tvDate.setText(format.format(process.getDealTime()));
            // A missing title leaves whatever text the row layout defines rather than clearing it.
            if (!TextUtils.isEmpty(process.getDealProcessTitle())) {
                tvTitle.setText(process.getDealProcessTitle());
            }
            tvContent.setText(process.getDealProcessDesc());

            // The connector lines are trimmed at both ends. With three steps, row 0 hides its top
            // line but keeps its space (INVISIBLE), and row 2 removes its bottom line entirely
            // (GONE); a single step gets both treatments.
            if (position == 0)
                convertView.findViewById(R.id.lineTop).setVisibility(View.INVISIBLE);
            if (position == processes.size() - 1)
                convertView.findViewById(R.id.lineBtm).setVisibility(View.GONE);

            return convertView;
        }
    }

    /**
     * Asks for a page size of 20 steps for this picture's id, and only that one page is requested.
     * A failed or empty response leaves the list view as it was; otherwise the view is made
     * visible with a new adapter.
     */
    private void loadProcesses() {
        OkHttpUtils.postString().url(ApiConfig.PROCESSES_LIST)
                .addParams("takeAPictureId", String.valueOf(pic.getTakeAPictureId()))
                .addParams("pageSize", String.valueOf(20))
                .build().execute(new ResponseCallback2<Result<List<PicDeal>>>() {
            @Override
            public void onResponse(Result<List<PicDeal>> response, int id) {
                if (!response.success()) {
                    return;
                }
                List<PicDeal> processes = response.data;
                if (processes == null || processes.isEmpty()) {
                    return;
                }
                lvProcesses.setVisibility(View.VISIBLE);
                lvProcesses.setAdapter(new ProcessAdapter(processes));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_take_pic_problem_detail;
    }
}
