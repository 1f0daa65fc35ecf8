/*
 * Shows the points ranking. initView attaches an empty PointsAdapter, then posts to the points
 * endpoint and hands the returned list to the adapter. A code of 0 counts as success; any other
 * code shows the server's message as a toast, and the list stays empty.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.my.adapter.PointsAdapter;
import com.zenvirel.renqiupolice.my.model.PointsInfo;
import com.zenvirel.renqiupolice.utils.ToastUtils;

/**
 * 积分排行：积分前十的用户
 */
@Route(path = "/my/ranking")
public class RankingListActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;

    private PointsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initView() {
        setTitle("积分排行", true);
        adapter = new PointsAdapter(this);
        // The adapter is attached before the request, so the answer only has to call setList on an
        // adapter that is already showing.
        listview.setAdapter(adapter);
        OkHttpUtils.postString().url(ApiConfig.USER_POINTS).build().execute(new ResponseCallback2<PointsInfo>() {
            @Override
            public void onResponse(PointsInfo response, int id) {
                if (response.getCode() == 0) {
                    adapter.setList(response.getData());
                } else {
                    ToastUtils.showToast(response.getMsg());
                }
            }
        });
    }
}
