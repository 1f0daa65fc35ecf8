/*
 * Shows a paged list of case items fetched from the server, ten per request, with pull-to-refresh
 * and load-more on scroll. initView wires the adapter and both listeners, then asks for the first
 * page. On success, loadData either replaces the list (page 1 while data is already shown) or
 * appends to it, then advances page. The refresh listener, the scroll listener and the response
 * callback all share page, hasMore and list. multiStateView shows the loading, error or empty
 * state while the list holds nothing, and content once data arrives. Tapping an item opens its
 * detail screen.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.home.adapter.DetectionAdapter;
import com.zenvirel.renqiupolice.home.model.DetectionInfo;
import com.zenvirel.renqiupolice.my.listener.OnCustomItemClickListener;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/home/detection")
public class DetectionActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Backing list shared with DetectionAdapter; every change is followed by a notify call so the
     * adapter stays in step.
     */
    private List<DetectionInfo.DataBean> list = new ArrayList<>();
    private DetectionAdapter adapter;
    /**
     * Next page to request, starting at 1; it is incremented only after a successful, non-empty
     * response.
     */
    private int page = 1;
    /**
     * True when the last page came back full; it gates load-more.
     */
    private boolean hasMore;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DetectionActivity.class);
        activity.startActivity(intent);
    }

    private OnCustomItemClickListener listener = new OnCustomItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position is used as an index into list, so adapter positions must match list order.
            DetectionDetailsActivity.startActivity(DetectionActivity.this, list.get(position));
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection;
    }

    @Override
    protected void initView() {
        setTitle("邀你破案",true);
        adapter = new DetectionAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnCustomItemClickListener(listener);
        initPullRefresh();
        initLoadMoreListener();
        loadData();
    }

    private void initLoadMoreListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Position of the last visible row, updated on every scroll so the idle check below
            // sees the final value.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hasMore为true且停止滚动在最后一项时才会去加载更多
                if (hasMore && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Worked case: after two full pages the list has 20 items, so stopping with
                    // position 19 visible requests page 3.
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The RecyclerView must use a LinearLayoutManager or a subclass of it, or this
                // cast fails.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    private void initPullRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing hasMore stops load-more until the refreshed first page answers.
                // Resetting page to 1 makes that answer replace the list instead of appending, and
                // makes any older response still in flight fail the pageNum check.
                hasMore = false;
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        // The page asked for: an answer that arrives after a refresh or another load has moved
        // page on is dropped, so it neither replaces the list nor adds a page twice.
        final int pageNum = page;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageNum", page);
        OkHttpUtils.postString().url(ApiConfig.SOLVECASE_LIST)
                .content(map)
                .build()
                .execute(new ResponseCallback2<DetectionInfo>() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // The full-screen loading state appears only when nothing is on screen
                        // yet; later loads show no loading state here.
                        if (list.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Stops the pull-to-refresh spinner after both success and failure; the
                        // null check covers callbacks that arrive once the view fields are
                        // cleared.
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (multiStateView == null) return;
                        if (list.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            return;
                        }
                        ToastUtils.showToast(multiStateView.getContext(), "网络异常");

                    }

                    @Override
                    public void onResponse(DetectionInfo response, int id) {
                        // multiStateView is null once the bindings are cleared, so this also
                        // ignores answers arriving after the screen is gone.
                        if (multiStateView == null || pageNum != page) {
                            return;
                        }
                        if (!response.isSuccess()) {
                            // 加载错误
                            if (page <= 1 && list.isEmpty()) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                            } else {
                                ToastUtils.showToast(TextUtils.isEmpty(response.getMsg()) ?
                                        "服务异常" : response.getMsg());
                            }
                            return;
                        }

                        // An empty later page leaves list, page and hasMore unchanged; only an
                        // empty first page shows the empty state.
                        if (response.getData().isEmpty()) {
                            if (page > 1) return; // 再继续加载下一页就没有了
                            // 返回数据为空,
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            return;
                        } else {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        // 是否还有更多的数据
                        hasMore = response.getData().size() >= 10;

                        // A first page arriving while the list is empty takes the else branch
                        // instead, which inserts from position 0.
                        if (page == 1 && !list.isEmpty()) { // 请求第一页的数据，并且已经包含了数据
                            list.clear();
                            list.addAll(response.getData());
                            // 刷新数据
                            adapter.notifyDataSetChanged();
                        } else {
                            list.addAll(response.getData());
                            // The start is the old size: with 10 items and 10 new ones the list
                            // grows to 20, and positions 10 to 19 are announced.
                            adapter.notifyItemRangeInserted(list.size() - response.getData().size(),
                                    response.getData().size());
                        }
                        page++;
                    }
                });

    }

    @Override
    protected void onDestroy() {
        list.clear();
        // With page at 0, no pending response can pass the check in onResponse, since each one
        // carries a pageNum of at least 1.
        page = 0;
        hasMore = false;
        super.onDestroy();
    }

}
