/*
 * Shows one type of news as a paged list with pull-to-refresh inside a multi-state view. The type
 * comes from the fragment arguments. loadData asks the activity-scoped view model for the current
 * page, appends the rows, and adds a trailing load-more item when a full page came back. That
 * item's callback and swipe refresh lead back into loadData and onRefresh. These share the items
 * list, the page counter and the loadMore.loading flag, which keeps the two kinds of request from
 * running together. Tapping a row opens its page in a browser.
 */
package com.zenvirel.renqiupolice.news.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.news.model.NewsBean;
import com.zenvirel.renqiupolice.news.vm.NewsViewModel;
import com.zenvirel.renqiupolice.take_picture.LoadMoreBinder;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.widget.recyclerview.LineDivider;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreBinder.LoadMoreCallback {
    /**
     * Bundle key under which newInstance stores the news type that onCreate reads back.
     */
    private static final String TYPE = "type";

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiStateView msv;

    private MultiTypeAdapter adapter;
    /**
     * Backing list handed to the adapter. It holds NewsBean rows and at most one loadMore marker,
     * always placed after the newest rows.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * One marker item reused for every page. Its loading flag is true while a request started by
     * loadData is pending.
     */
    private LoadMoreBinder.LoadMore loadMore;

    private NewsViewModel viewModel;
    private String mType;
    /**
     * Next page to request, starting at 1. loadData increments it after each successful append,
     * and onRefresh sets it to 2 after reloading page 1.
     */
    private int page = 1;
    /**
     * True when the last page returned at least ApiConfig.PAGE_SIZE rows, meaning another page may
     * exist.
     */
    private boolean hasMore;

    public static NewsFragment newInstance(String type) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves mType and viewModel unset when there is no host activity or no arguments.
        if (getActivity() == null || getArguments() == null) return;
        mType = getArguments().getString(TYPE);

        // Scoped to the activity, so all NewsFragments in the same activity share one
        // NewsViewModel instance.
        viewModel = ViewModelProviders.of(getActivity()).get(NewsViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView() {
        // A new marker is created each time the view is built. loadData and onRefresh add this
        // same instance to items.
        loadMore = new LoadMoreBinder.LoadMore();

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LineDivider lineDivider = new LineDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.common_divider_h),
                getResources().getColor(R.color.bg_divider));
        recyclerView.addItemDecoration(lineDivider);

        // The adapter wraps the fragment's own items list, so the screen updates through changes
        // to items followed by a notify call.
        adapter = new MultiTypeAdapter(items);
        adapter.register(NewsBean.class, new NewsBinder(this));
        // The load-more row calls back into onLoadMore on this fragment.
        adapter.register(LoadMoreBinder.LoadMore.class, new LoadMoreBinder(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's root view must be a MultiStateView, or this cast throws ClassCastException.
        msv = (MultiStateView) view;
        // Tapping the state view retries only from the error or empty state. Taps during loading
        // are ignored, and once content shows, the listener removes itself.
        msv.setOnClickListener(v -> {
            if (msv.getViewState() == MultiStateView.VIEW_STATE_LOADING) return;
            if (msv.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
                msv.setOnClickListener(null);
                return;
            }

            msv.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadData();
        });
        // items outlives the view, so a rebuilt view shows the rows already loaded instead of
        // fetching again.
        if (items.isEmpty()) {
            loadData();
        } else {
            msv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }


    /**
     * Requests the page held in page and merges the result into items.
     */
    private void loadData() {
        loadMore.loading = true;
        // Each call observes a new LiveData with the fragment as owner, and its observer runs
        // whenever that LiveData emits.
        viewModel.getNews(mType, page).observe(this, newsBeans -> {
            if (swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);

            loadMore.loading = false;
            // The old load-more row is removed before appending, so it never ends up between
            // pages.
            if (items.contains(loadMore)) {
                int index = items.indexOf(loadMore);
                items.remove(index);
                adapter.notifyItemRemoved(index);
            }

            // Null means the request failed. Only a failed first page switches to the error state.
            // A later failure leaves the rows as they are, now without a load-more row.
            if (newsBeans == null) {
                if (page == 1) msv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                return;
            }

            // An empty first page shows the empty state. An empty later page falls through and
            // appends nothing.
            if (page == 1 && newsBeans.isEmpty()) {
                msv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                return;
            }
            msv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            // If PAGE_SIZE were 20, a page of 20 rows sets hasMore and adds the marker, while a
            // page of 13 ends paging.
            hasMore = newsBeans.size() >= ApiConfig.PAGE_SIZE;

            // Example: with 20 rows shown and the old marker already removed, 20 new rows plus the
            // marker give positionStart 20 and itemCount 21.
            int positionStart = items.size();
            items.addAll(newsBeans);
            int itemCount = newsBeans.size();
            if (hasMore) {
                items.add(loadMore);
                itemCount++;
            }

            adapter.notifyItemRangeInserted(positionStart, itemCount);
            page++;
        });
    }

    @Override
    public void onRefresh() {
        // A refresh is refused while loadData is in flight, because both would write items and
        // page.
        if (loadMore.loading) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Always reloads page 1. A failed or empty result leaves the current rows untouched.
        viewModel.getNews(mType, 1).observe(this, newsBeans -> {
            swipeRefreshLayout.setRefreshing(false);
            if (newsBeans == null || newsBeans.isEmpty()) return;

            hasMore = newsBeans.size() >= ApiConfig.PAGE_SIZE;
            items.clear();
            items.addAll(newsBeans);
            if (hasMore) items.add(loadMore);
            // The whole list was replaced, so one full change notification is used instead of
            // range updates.
            adapter.notifyDataSetChanged();

            // Page 1 is now on screen, so the next load-more asks for page 2.
            page = 2;
        });
    }

    @Override
    public void onLoadMore() {
        // Ignored while a page load or a pull refresh is running, so this path never starts a
        // second page request.
        if (loadMore.loading || swipeRefreshLayout.isRefreshing()) return;
        loadData();
    }

    static class NewsBinder extends ItemViewBinder<NewsBean, NewsBinder.NewsHolder> implements View.OnClickListener {

        /**
         * One Glide request template, tied to the fragment's lifecycle and reused for every row's
         * image.
         */
        private final RequestBuilder<Drawable> builder;

        NewsBinder(Fragment fragment) {
            // apply receives a clone, so this builder's options are a copy of the shared defaults
            // rather than the shared instance.
            builder = Glide.with(fragment).asDrawable().apply(GlideUtils.getInstance().defaultOption().clone());
        }

        @NonNull
        @Override
        protected NewsHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
            NewsHolder holder = new NewsHolder(layoutInflater.inflate(R.layout.item_news_list, viewGroup, false));
            // The binder itself is the single click listener for every row, and it finds the row's
            // NewsBean through the view tag.
            holder.itemView.setOnClickListener(this);
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull NewsHolder holder, @NonNull NewsBean item) {
            // image layout: 0 = small image beside the text, 1 = big image; only the small one is used
            int imageStyle = 0;
            // Stores the bound item for onClick. Rebinding a recycled view overwrites it.
            holder.itemView.setTag(item);
            holder.tvTitle.setText(item.title);
            holder.tvOther.setText(item.source + "   " + item.publishTime);

            // Rows whose pictureFlag is not 1 hide both image areas. A recycled view needs this
            // because its previous item may have shown one.
            if (item.pictureFlag != 1) {
                holder.whSmallImage.setVisibility(View.GONE);
                holder.ivBigImage.setVisibility(View.GONE);
            } else {
                switch (imageStyle) {
                    case 0:
                        holder.whSmallImage.setVisibility(View.VISIBLE);
                        // whSmallImage is the area made visible, while the picture itself loads
                        // into ivSmallImage.
                        builder.load(item.img).into(holder.ivSmallImage);

                        holder.ivBigImage.setVisibility(View.GONE);
                        break;
                    case 1:
                        holder.whSmallImage.setVisibility(View.GONE);
                        holder.ivBigImage.setVisibility(View.VISIBLE);
                        builder.load(item.img).into(holder.ivBigImage);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Relies on the tag set in onBindViewHolder.
            NewsBean news = (NewsBean) v.getTag();
            Navigator.instance().intoBrowser(news.title, news.pagePath);
        }

        static class NewsHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvTitle)
            TextView tvTitle;
            @BindView(R.id.tvOther)
            TextView tvOther;
            @BindView(R.id.whSmallImage)
            View whSmallImage;
            @BindView(R.id.ivSmallImage)
            ImageView ivSmallImage;
            @BindView(R.id.ivBigImage)
            ImageView ivBigImage;

            NewsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
