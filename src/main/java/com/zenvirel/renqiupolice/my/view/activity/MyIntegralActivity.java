/*
 * Shows the user's points total and a paged history of point entries. The total comes from
 * UserInfoLiveData, while the history is fetched page by page into list, which the adapter
 * renders. page holds the next page number to request, and hasMore gates scroll-triggered loading.
 * Pull-to-refresh resets both, a successful response advances page, and the scroll listener calls
 * loadData when the last row is visible and hasMore is true. The state view switches between
 * loading, content, empty and error as requests finish.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.bus.adapter.IntegralListAdapter;
import com.zenvirel.renqiupolice.my.model.IntegralListInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.utils.livedata.UserInfoLiveData;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 我的积分页面
 */
@Route(path = "/my/integral", extras = 1)
public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Number of the next page to request; it starts at 1 and rises by one after each successful
     * response.
     */
    private int page = 1;
    /**
     * True only after a full page arrived. It is cleared before each load-more and on refresh, so
     * only one such request is pending at a time.
     */
    private boolean hasMore;
    private IntegralListAdapter adapter;
    private List<IntegralListInfo.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }

    @Override
    protected void initView() {
        setTitle("我的积分", true);
        // With this activity as the owner, the total updates whenever the user info changes while
        // the screen is active; a null value leaves the last text in place.
        UserInfoLiveData.get().observe(this, userInfo -> {
            if (userInfo != null) {
                tvTotal.setText(String.valueOf(userInfo.points));
            }
        });
        adapter = new IntegralListAdapter(this, list);
        recycler.setAdapter(adapter);

        multiStateView.setOnClickListener(msvListener);
        initPullRefresh();
        initLoadMoreListener();

        loadData();
    }


    /**
     * 下拉刷新
     */
    private void initPullRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes onResponse replace the listed rows instead of
                // appending them. hasMore is cleared so scrolling cannot start a second request
                // meanwhile.
                hasMore = false;
                page = 1;
                loadData();
            }
        });
    }

    /**
     * 上拉加载
     */
    private void initLoadMoreListener() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Records the last visible position on every scroll; the cast requires the list to
                // use a LinearLayoutManager.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling has stopped with the final row in view; with 20
                // rows, lastVisibleItem 19 gives 19 + 1 == 20.
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if ((lastVisibleItem + 1) == adapter.getItemCount()) {
                        // no second request for the same page while this one is pending
                        hasMore = false;
                        loadData();
                    }
                }
            }
        });
    }

    /**
     * 重试
     */
    private View.OnClickListener msvListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING) {
                return;
            } else if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
                multiStateView.setOnClickListener(null);
                return;
            }
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

            loadData();
        }
    };

    /**
     * 加载数据
     */
    private void loadData() {
        OkHttpUtils.postString()
                .url(ApiConfig.MY_POINTS_DETAIL)
                .addParams("userId", "" + CommonUtils.getUserId())
                .addParams("pageSize", "" + ApiConfig.PAGE_SIZE)
                .addParams("pageNum", String.valueOf(page))
                .build()
                .execute(new ResponseCallback2<IntegralListInfo>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        if (list.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onResponse(IntegralListInfo response, int id) {
                        if (response.getCode() == 0) {
                            // Only an empty first page means there is nothing at all. An empty
                            // later page falls through, adds nothing and sets hasMore to false.
                            if (page == 1 && response.getData().isEmpty()) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                return;
                            }
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // a full page means there may be more to load
                            hasMore = response.getData().size() >= ApiConfig.PAGE_SIZE;
                            // Page 1 with rows already listed is a refresh, so the rows are
                            // replaced; otherwise the new rows are appended. For example, 20
                            // listed rows plus 10 received gives an insert of 10 rows at position
                            // 20.
                            if (page == 1 && !list.isEmpty()) {
                                list.clear();
                                list.addAll(response.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(response.getData());
                                adapter.notifyItemRangeInserted(list.size() - response.getData().size(), response.getData().size());
                            }
                            // Advanced only on success, so a failed request repeats the same page
                            // on the next load.
                            page += 1;
                        } else {
                            ToastUtils.showToast("请求失败");
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }
}
