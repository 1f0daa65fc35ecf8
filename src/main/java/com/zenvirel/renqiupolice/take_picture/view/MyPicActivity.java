/*
 * Paged list of the current user's photo reports. loadPics asks for page + 1 with ten items per
 * page. Each success appends the items, raises page and decides hasMore. The scroll listener calls
 * loadPics again when the list stops at its bottom while more pages remain. The loading flag,
 * cleared in onAfter, lets only one request run at a time. While the list is empty, a
 * MultiStateView shows the loading, empty or error state, and a tap on the error state retries.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kennyc.view.MultiStateView;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的随手拍: the current user's photo reports, newest first, ten a page, each with its review or
 * handling state; a tap opens its detail.
 */
@Route(path = "/take_pic/my", extras = 1)
public class MyPicActivity extends BaseActivity {
    /**
     * Also serves as the test for hasMore: a page shorter than this is taken to be the last one.
     */
    private static final int PAGE_SIZE = 10;

    private final List<Pic> pics = new ArrayList<>();
    private MultiStateView multiStateView;
    private RecyclerView.Adapter adapter;
    /**
     * The number of pages loaded so far; the next request asks for page + 1, so the first request
     * asks for page 1.
     */
    private int page;
    /**
     * Starts false, so no scroll can trigger a load before the first page has answered.
     */
    private boolean hasMore;
    /**
     * Set when a request starts and cleared in onAfter, so a call that comes in meanwhile is
     * ignored.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_pic;
    }

    @Override
    protected void initView() {
        setTitle("我的随手拍", true);
        multiStateView = findViewById(R.id.multiStateView);
        multiStateView.setOnClickListener(v -> {
            // Retries only from the error state; taps in the loading, empty or content states do
            // nothing.
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_ERROR) loadPics();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new PicAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false when the list cannot move further down, that is,
                // when it rests at the bottom. For example, after a full page of 10 items hasMore
                // is true, so stopping at the bottom requests page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !recyclerView.canScrollVertically(1)) {
                    loadPics();
                }
            }
        });
        loadPics();
    }

    private void loadPics() {
        if (loading) return;
        loading = true;
        // The full-screen loading state appears only for the first page; later pages load under
        // the list that is already shown.
        if (pics.isEmpty()) multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        OkHttpUtils.postString().url(ApiConfig.MY_PIC)
                .addParams("userId", String.valueOf(CommonUtils.getUserId()))
                .addParams("pageNum", String.valueOf(page + 1))
                .addParams("pageSize", String.valueOf(PAGE_SIZE))
                .build().execute(new CommonResponseCallback<Result<List<Pic>>>() {
            @Override
            public void onResponse(Result<List<Pic>> result, int id) {
                super.onResponse(result, id);
                // An answer that arrives after the screen has begun closing is dropped, so no
                // views are touched.
                if (isFinishing()) return;
                if (!result.success() || result.data == null) {
                    failed(result.msg);
                    return;
                }
                // For example, 10 items give true and 7 give false, which stops scroll loading. If
                // the last page holds exactly 10, one more request follows and returns fewer
                // items, which sets this to false.
                hasMore = result.data.size() >= PAGE_SIZE;
                pics.addAll(result.data);
                // The inserted range starts at the old size: with 10 rows shown and 10 new items,
                // rows 10 to 19 are announced.
                adapter.notifyItemRangeInserted(pics.size() - result.data.size(), result.data.size());
                // Raised only on success, so a page that failed is asked for again on the next
                // attempt.
                page++;
                // Shows EMPTY only when the very first page came back with no items.
                multiStateView.setViewState(pics.isEmpty() ? MultiStateView.VIEW_STATE_EMPTY : MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures take the same path as server errors, with a fixed message.
                if (!isFinishing()) failed("网络异常");
            }

            @Override
            public void onAfter(int id) {
                // Clearing the flag here, rather than in onResponse or onError, lets the next load
                // start however the request ended.
                loading = false;
            }
        });
    }

    private void failed(String msg) {
        // With nothing listed, the error state (tap to retry) replaces the list. Otherwise the
        // loaded items stay and only a toast appears, showing 服务异常 when the server gave no
        // message.
        if (pics.isEmpty()) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else {
            ToastUtils.showToast(msg == null ? "服务异常" : msg);
        }
    }

    private class PicAdapter extends RecyclerView.Adapter<PicHolder> {
        @SuppressLint("SimpleDateFormat")
        private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @NonNull
        @Override
        public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PicHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_pic, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PicHolder holder, int position) {
            Pic pic = pics.get(position);
            // A report without images shows the app logo; otherwise its first image stands for the
            // report.
            if (pic.getMediaList() == null || pic.getMediaList().isEmpty()) {
                GlideUtils.getInstance().loadImage(MyPicActivity.this, holder.ivImage, R.mipmap.logo);
            } else {
                GlideUtils.getInstance().loadImage(MyPicActivity.this, holder.ivImage, pic.getMediaList().get(0).getMediaUrl());
            }
            holder.tvDesc.setText(pic.getContent());
            holder.tvDate.setText(format.format(pic.getCreateTime()));
            // Problem reports show 问题处理 whatever their review state; other categories show the
            // text from approveStateText.
            holder.tvState.setText(pic.isProblem() ? "问题处理" : pic.approveStateText());
            // The listener is set on every bind, so a recycled row opens the report it shows now.
            holder.itemView.setOnClickListener(v -> Navigator.instance().intoTakePicDetail("我的随手拍", pic));
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }
    }

    /**
     * Looks up the four child views once per row, so binding does not search the layout each time.
     */
    private static class PicHolder extends RecyclerView.ViewHolder {
        private final ImageView ivImage;
        private final TextView tvDesc;
        private final TextView tvDate;
        private final TextView tvState;

        private PicHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }
}
