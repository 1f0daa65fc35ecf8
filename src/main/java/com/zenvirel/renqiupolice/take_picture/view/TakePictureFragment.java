/*
 * Shows a tabbed screen of picture posts, with one swipeable page per fixed picture type, a back
 * button and a button that opens the report screen. Each page is a PicFragment that loads its
 * type's posts from the server one page at a time into a two-column staggered grid. It supports
 * pull-to-refresh and loads more when scrolled to the end. A MultiStateView on each page shows
 * loading, error, empty or content states. Tapping a post opens its detail screen, and a RESULT_OK
 * coming back reloads the list from the first page.
 */
package com.zenvirel.renqiupolice.take_picture.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvirel.renqiupolice.MainActivity;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.Result;
import com.zenvirel.renqiupolice.api.builder.PostStringBuilder;
import com.zenvirel.renqiupolice.api.callback.CommonResponseCallback;
import com.zenvirel.renqiupolice.base.BaseLazyFragment;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.take_picture.model.Pic;
import com.zenvirel.renqiupolice.take_picture.model.PicMedia;
import com.zenvirel.renqiupolice.take_picture.model.PicType;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserStateLiveData;
import com.kennyc.view.MultiStateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;
import okhttp3.Request;

public class TakePictureFragment extends BaseLazyFragment {
    /**
     * Request code passed when opening a post's detail screen; PicFragment.onActivityResult
     * refreshes on RESULT_OK without checking the code.
     */
    private static final int CODE_PIC_DETAIL = 1024;

    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_picture;
    }

    @Override
    protected void initView() {
        // Compares the exact class, so the back button is hidden only when MainActivity itself
        // hosts the fragment, not a subclass of it.
        if (getActivity() != null && getActivity().getClass() == MainActivity.class) {
            ivBack.setVisibility(View.GONE);
        }
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // destroy a page's view and reload it.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new PicAdapter(getChildFragmentManager()));
        tab.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.ivBack)
    public void back() {
        if (getActivity() == null) {
            return;
        }
        getActivity().onBackPressed();
    }

    @OnClick(R.id.fab)
    public void report() {
        Navigator.instance().intoTakePicReport();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private static class PicAdapter extends FragmentPagerAdapter {
        /**
         * Each entry gives a tab title and the type id that PicFragment sends as the pictureType
         * request parameter; the array length sets the page count.
         */
        private PicType[] types = {new PicType("最美任丘", "beauty"), new PicType("文明任丘", "warning"), new PicType("问题处理", "report")};

        PicAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return types.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position].typeName;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 3) {
                return new GankPicFragment();
            }
            // The type goes in the "type" argument, which PicFragment.onCreate reads, so every
            // page created here has its argument set.
            Fragment fragment = new PicFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("type", types[position]);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * 图片分类列表
     */
    public static class PicFragment extends Fragment {

        private SwipeRefreshLayout swipeRefreshLayout;
        private RecyclerView recyclerView;
        private MultiStateView msv;
        private MultiTypeAdapter adapter;

        /**
         * Number of pages loaded so far; requests ask for page + 1, and a successful non-empty
         * response increments it.
         */
        private int page = 0;
        private List<Pic> list = new ArrayList<>();
        private PicType type;
        /**
         * True only after the last response returned at least a full page, which lets the scroll
         * listener request the next one.
         */
        private boolean hasMore;//是否有更多
        private String userID;
        /**
         * Incremented by every request; each request keeps its own number, and callbacks whose
         * number differs from the current count are ignored, so an older response cannot overwrite
         * newer data.
         */
        private int loads;//只处理最后一次请求的结果

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Assumes the arguments bundle set by PicAdapter.getItem; without it this would throw.
            type = getArguments().getParcelable("type");
            userID = String.valueOf(UserStateLiveData.get().getUserID());
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            msv = (MultiStateView) inflater.inflate(R.layout.frag_pic_list, container, false);
            swipeRefreshLayout = msv.findViewById(R.id.swipeRefreshLayout);
            recyclerView = msv.findViewById(R.id.recycler);
            // A tap on the state view retries loading from the error or empty state and is ignored
            // while loading. The first tap in the content state removes the listener.
            msv.setOnClickListener(v -> {
                if (msv.getViewState() == MultiStateView.VIEW_STATE_LOADING) {
                    return;
                }
                if (msv.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
                    msv.setOnClickListener(null);
                    return;
                }
                msv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                loadData();
            });
            swipeRefreshLayout.setOnRefreshListener(this::refreshData);

            // A two-column vertical grid. Gap handling is off, so the idle-scroll listener below
            // calls invalidateSpanAssignments to lay spans out again once scrolling stops.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            layoutManager.invalidateSpanAssignments();
                            break;
                    }
                }
            });
            recyclerView.setLayoutManager(layoutManager);

            adapter = new MultiTypeAdapter(list);
            adapter.register(Pic.class, new PicViewBinder(this, type));
            recyclerView.setAdapter(adapter);

            // Paging trigger: once scrolling stops while hasMore is set, it loads the next page if
            // either column's last visible position is the adapter's last index.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int[] lastPositions = new int[2];

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                        layoutManager.findLastVisibleItemPositions(lastPositions);
                        // Last index, not the count; with 20 items this is 19, and a column
                        // showing item 19 triggers the load.
                        int itemCount = adapter.getItemCount() - 1;
                        if (lastPositions[0] == itemCount || lastPositions[1] == itemCount) {
                            loadData();
                        }
                    }
                }
            });

            return msv;
        }

        /**
         * The list is not cleared here: page 0 makes the response replace the list, and clearing
         * hasMore stops scroll paging until that response arrives.
         */
        private void refreshData() {
            page = 0;
            hasMore = false;
            loadData();
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            loadData();
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Resets paging so a recreated view starts again from page 1. Nulling msv makes
            // callbacks that are still pending return early.
            list.clear();
            page = 0;
            hasMore = false;
            msv = null;
        }

        private void loadData() {
            int load = ++loads;
            // pageNum is 1-based, so page 0 requests pageNum 1.
            PostStringBuilder builder = OkHttpUtils.postString().url(ApiConfig.GET_PIC_LIST).addParams("pageNum", String.valueOf(page + 1)).addParams("pageSize", String.valueOf(ApiConfig.PAGE_SIZE)).addParams("userId", userID).addParams("pictureType", type.typeID);
            builder.build().execute(new CommonResponseCallback<Result<List<Pic>>>() {
                @Override
                public void onBefore(Request request, int id) {
                    // The full-screen loading state appears only on a first load with nothing
                    // shown; a refresh keeps the list and uses the swipe spinner.
                    if (page == 0 && list.isEmpty()) {
                        msv.setViewState(MultiStateView.VIEW_STATE_LOADING);
                    }
                }


                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    // Runs for stale requests too, so the refresh spinner always stops when any
                    // request finishes.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (msv == null || load != loads) {
                        return;
                    }
                    // When posts are already shown, a failure only shows a toast so they stay
                    // visible; with nothing loaded, the error state is shown instead.
                    if (page > 0 || !list.isEmpty()) {
                        ToastUtils.showToast(msv.getContext(), "网络异常");
                    } else {
                        msv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                }

                @Override
                public void onResponse(Result<List<Pic>> result, int id) {
                    super.onResponse(result, id);
                    if (msv == null || load != loads) {
                        return;
                    }
                    if (!result.success()) {
                        if (page > 0 || !list.isEmpty()) {
                            ToastUtils.showToast(msv.getContext(), TextUtils.isEmpty(result.msg) ? "服务异常" : result.msg);
                        } else {
                            msv.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        return;
                    }
                    // An empty later page leaves the list as it is; an empty first page shows the
                    // empty state.
                    if (result.data.isEmpty()) {
                        if (page > 0) {
                            return;
                        }
                        msv.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        return;
                    }
                    msv.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // A short page means the server has no more, so hasMore turns false and scroll
                    // paging stops.
                    hasMore = result.data.size() >= ApiConfig.PAGE_SIZE;
                    // A refresh with posts already shown replaces them all. Otherwise the new
                    // posts are appended; for example, with 20 shown and 10 arriving, the list
                    // becomes 30 and the insert is reported at position 20, count 10.
                    if (page == 0 && !list.isEmpty()) {
                        list.clear();
                        list.addAll(result.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(result.data);
                        adapter.notifyItemRangeInserted(list.size() - result.data.size(), result.data.size());
                    }
                    page++;
                }
            });

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            //返回 RESULT_OK 时刷新列表
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            swipeRefreshLayout.setRefreshing(true);
            refreshData();
        }

        /**
         * One instance is the click listener for every item view. It holds the fragment weakly, so
         * clicks after the fragment is gone do nothing.
         */
        private static class PicViewBinder extends ItemViewBinder<Pic, PicViewBinder.PicHolder> implements View.OnClickListener {
            private final PicType type;
            private final WeakReference<Fragment> frag;

            PicViewBinder(Fragment frag, PicType type) {
                this.type = type;
                this.frag = new WeakReference<>(frag);
            }

            @NonNull
            @Override
            protected PicHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                PicHolder holder = new PicHolder(inflater.inflate(R.layout.item_pic_list, parent, false));
                holder.itemView.setOnClickListener(this);
                return holder;
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onBindViewHolder(@NonNull PicHolder holder, @NonNull Pic item) {
                holder.pic = item;
                // The holder is stored as the view's tag so onClick can reach the post bound to
                // the clicked view.
                holder.itemView.setTag(holder);
                holder.tvDesc.setText(item.getContent());
                List<PicMedia> mediaList = item.getMediaList();
                if (mediaList != null && !mediaList.isEmpty()) {
                    PicMedia media = mediaList.get(0);
                    // Sets the image height from the first media's height-to-width ratio times the
                    // view's minimum width; for example, a 300 minimum width with media of 400
                    // high by 200 wide gives 600.
                    int height = (int) (holder.ivImage.getMinimumWidth() * (media.getMediaHeight() / media.getMediaWidth()));
                    holder.ivImage.setMinimumHeight(height);
                    GlideUtils.getInstance().loadImage(holder.ivImage.getContext(), holder.ivImage, media.getMediaUrl());
                    holder.tvImageCount.setText(Integer.toString(mediaList.size()));
                } else {
                    // With no media, the app logo is shown and the count reads 0.
                    GlideUtils.getInstance().loadImage(holder.ivImage.getContext(), holder.ivImage, R.mipmap.logo);
                    holder.tvImageCount.setText(Integer.toString(0));
                }
                // Problem posts hide the like and comment row; other posts show the like state and
                // counts.
                if (item.isProblem()) {
                    holder.llActions.setVisibility(View.GONE);
                } else {
                    holder.llActions.setVisibility(View.VISIBLE);
                    holder.ivLike.setSelected(item.isLike());
                    holder.tvLikeCount.setText(Integer.toString(item.getLikeCount()));
                    holder.tvCommentCount.setText(Integer.toString(item.getCommentCount()));
                }
            }

            @Override
            public void onClick(View v) {
                if (v.getTag() == null || frag.get() == null) {
                    return;
                }
                PicHolder holder = (PicHolder) v.getTag();
                //直接去处理
                if (holder.pic.isProblem()) {
                    Navigator.instance().intoTakePicDetail(type.typeName, holder.pic);
                    return;
                }
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(holder.ivImage, 0, 0,
                        holder.ivImage.getWidth(), holder.ivImage.getHeight());
                Navigator.instance().intoTakePicDetailWithResult(type.typeName, holder.pic, frag.get(), CODE_PIC_DETAIL, options);
            }

            /**
             * Caches the item's child views; pic is reassigned on every bind and read by onClick.
             */
            static class PicHolder extends RecyclerView.ViewHolder {
                private Pic pic;

                @NonNull
                private final ImageView ivImage;
                @NonNull
                private final TextView tvDesc;

                @NonNull
                private final ImageView ivLike;
                @NonNull
                private final View llActions;
                @NonNull
                private final TextView tvLikeCount;
                @NonNull
                private final TextView tvCommentCount;
                @NonNull
                private final TextView tvImageCount;

                private PicHolder(@NonNull View itemView) {
                    super(itemView);
                    ivImage = itemView.findViewById(R.id.ivImage);
                    tvDesc = itemView.findViewById(R.id.tvDesc);
                    ivLike = itemView.findViewById(R.id.ivLike);
                    llActions = itemView.findViewById(R.id.llActions);
                    tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
                    tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
                    tvImageCount = itemView.findViewById(R.id.tvImageCount);
                }
            }
        }
    }
}
