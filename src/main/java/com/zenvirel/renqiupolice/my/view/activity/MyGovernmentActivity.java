/*
 * Shows the signed-in user's government-service appointments in a list and opens a detail screen
 * for the tapped one. initView builds the adapter over the shared list and starts loadData.
 * Pull-to-refresh and a tap on the state view both call loadData again. loadData posts the user
 * id, and its callback moves the MultiStateView between loading, content, empty and error. On
 * success it refills list in place, so the adapter, which holds the same list, sees the new rows;
 * no paging is used.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.my.adapter.GovernmentListAdapter;
import com.zenvirel.renqiupolice.my.listener.OnCustomItemClickListener;
import com.zenvirel.renqiupolice.my.model.GovernmentInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/my/government", extras = 1)
public class MyGovernmentActivity extends BaseActivity {

    @BindView(R.id.rv_government)
    RecyclerView rvGovernment;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Values of getAppointmentType that the item listener routes on; a tapped row whose type is
     * not listed here opens nothing.
     */
    public static final int ENTRYEXIT = 7;
    public static final int CENSUS = 8;
    public static final int DETENTIONMEETING = 9;
    public static final int NONURGENT = 10;// 110非紧急救助
    public static final int OPTICALVERIFY = 11;
    private GovernmentListAdapter adapter;
    private List<GovernmentInfo.DataBean> list = new ArrayList<>();

    @Override
    protected void initView() {
        setTitle("我的政务", true);
        setRecyclerview();
        loadData();
        multiStateView.setOnClickListener(msvListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_government;
    }

    /**
     * 设置列表
     */
    private void setRecyclerview() {
        adapter = new GovernmentListAdapter(this, list);
        rvGovernment.setAdapter(adapter);
        rvGovernment.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnGovernmentListener(listener);
    }

    private OnCustomItemClickListener listener = new OnCustomItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Looks up the tapped row in list, the same list the adapter renders, and passes only
            // its appointment id to the matching detail screen.
            switch (list.get(position).getAppointmentType()) {
                case NONURGENT:// 110非紧急救助
                    Navigator.instance().intoCallPoliceDetails(list.get(position).getAppointmentID());
                    break;
                case CENSUS:// 户籍
                    Navigator.instance().intoCensusDetails(list.get(position).getAppointmentID());
                    break;
                case DETENTIONMEETING:
                    Navigator.instance().intoDetentionDetails(list.get(position).getAppointmentID());
                    break;
                case ENTRYEXIT:// 出入境
                    Navigator.instance().intoEntryExitDetails(list.get(position).getAppointmentID());
                    break;
                case OPTICALVERIFY:
                    Navigator.instance().intoOpticalVerifyDetails(list.get(position).getAppointmentID());
                    break;
            }
        }
    };

    /**
     * 下拉刷新
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadData();
        }
    };

    /**
     * 重试
     */
    private View.OnClickListener msvListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A tap while loading is ignored. A tap on shown content removes this listener, after
            // which taps on the view do nothing. Only the empty and error states reach the reload
            // below.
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
     * 访问网络
     */
    private void loadData() {
        // The request carries only the current user's id as its query.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userID", CommonUtils.getUserId());
        OkHttpUtils.postString().url(ApiConfig.MY_GOVERNMENT).content(map).build().execute(new ResponseCallback2<GovernmentInfo>() {
            @Override
            public void onBefore(Request request, int id) {
                // The full-screen loading state appears only when nothing is listed yet, so a pull
                // refresh keeps the old rows visible under the spinner.
                if (list.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Stops the pull-to-refresh spinner once the request finishes; isRefreshing is
                // false when the load came from initView or a retry tap.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            @Override
            public void onResponse(GovernmentInfo response, int id) {
                // A code of 0 marks success; any other code shows a toast and the error state.
                if (response.getCode() == 0) {
                    // An empty result switches to the empty state and leaves list untouched, so
                    // rows from an earlier load stay in the adapter behind that state.
                    if (response.getData().isEmpty()) {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        return;
                    }
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // A reload replaces every row and redraws the whole list. A first load appends
                    // into the empty list, so the insert range starts at 0; for example, 6 rows
                    // give notifyItemRangeInserted(0, 6).
                    if (!list.isEmpty()) {
                        list.clear();
                        list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        list.addAll(response.getData());
                        adapter.notifyItemRangeInserted(list.size() - response.getData().size(), response.getData().size());
                    }
                } else {
                    ToastUtils.showToast("请求失败");
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }
        });
    }

}
