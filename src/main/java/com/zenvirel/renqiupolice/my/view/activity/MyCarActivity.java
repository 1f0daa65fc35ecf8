/*
 * Lists the user's vehicles and lets the user add, edit, delete or mark one as common. loadData
 * posts the user id to the car query endpoint and moves the MultiStateView between loading,
 * content, empty and error. Pull to refresh, a tap on the state view, a successful common-vehicle
 * change and a matching activity result all call loadData again. Delete asks for confirmation,
 * stores the row in modifyPosition and removes it from the adapter when the server answers with
 * code 0. Add and edit both open CarMessageActivity, and add does so only while fewer than five
 * cars are listed.
 */
package com.zenvirel.renqiupolice.my.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.OkHttpUtils;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.BaseInfo;
import com.zenvirel.renqiupolice.my.adapter.CarMessageAdapter;
import com.zenvirel.renqiupolice.my.listener.CarListListener;
import com.zenvirel.renqiupolice.my.listener.CarStateListener;
import com.zenvirel.renqiupolice.my.model.QueryCarInfo;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

@Route(path = "/my/car", extras = 1)
public class MyCarActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the cars as last returned by the server; loadData replaces this reference with the
     * response list, and the add limit and the edit lookup both read it.
     */
    private List<QueryCarInfo.DataBean> list = new ArrayList<>();
    private CarMessageAdapter mAdapter;
    /**
     * Row index set by DeleteCar and read later by DeleteCarCallBack, because the callback
     * receives only the response.
     */
    private int modifyPosition;
    private View.OnClickListener msvListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps are ignored while loading, and in the content state the listener detaches
            // itself, so only the error and empty states trigger a retry.
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_LOADING) {
                return;
            }
            if (multiStateView.getViewState() == MultiStateView.VIEW_STATE_CONTENT) {
                multiStateView.setOnClickListener(null);
                return;
            }
            // Switching to loading first turns further taps into no-ops until the request ends.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            loadData();
        }
    };
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The refresh spinner is turned off later in loadData's onAfter.
            loadData();
        }
    };
    private CarListListener listener = new CarListListener() {
        @Override
        public void onDeleteCarList(final int position) {
            // Deletion runs only after the user confirms; the negative button has no listener, so
            // it just dismisses the dialog.
            new AlertDialog.Builder(MyCarActivity.this)
                    .setTitle("确定删除车辆信息吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteCar(position);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        @Override
        public void onEditCarList(int position) {
            // The tapped car goes to CarMessageActivity as a Serializable under the key info,
            // together with a title; adding a car sends only a title.
            QueryCarInfo.DataBean dataBean = list.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", "车辆信息");
            bundle.putSerializable("info", dataBean);
            CarMessageActivity.startActivity(MyCarActivity.this, bundle);
        }
    };
    private View.OnClickListener RightListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Caps the list at five cars: with 4 cars the add screen opens, and with 5 a toast is
            // shown instead.
            if (list.size() < 5) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加车辆");
                CarMessageActivity.startActivity(MyCarActivity.this, bundle);
            } else {
                ToastUtils.showToast("最多添加5辆车哦！");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_car;
    }

    @Override
    protected void initView() {
        setTitle("我的车辆", true);
        setRightView("添加", RightListener);
        loadData();
        multiStateView.setOnClickListener(msvListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter receives listener so that its rows can report delete and edit requests back
        // here by position.
        mAdapter = new CarMessageAdapter(this, listener);
        listview.setAdapter(mAdapter);
        mAdapter.setOnCarStateListener(new CarStateListener() {
            @Override
            public void onTransform(QueryCarInfo.DataBean dataBean, CheckBox checkBox) {
                // A request is sent only when the passed checkbox reports unchecked; a checked one
                // is left alone.
                if (!checkBox.isChecked()) {
                    loadCommonVehicle(dataBean);
                }
            }
        });
    }

    private void loadCommonVehicle(QueryCarInfo.DataBean dataBean) {
        int vehicleId = dataBean.getVehicleId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", CommonUtils.getUserId());
        map.put("vehicleId", vehicleId);
        OkHttpUtils.postString()
                .url(ApiConfig.COMMON_VEHICLE)
                .content(map)
                .build()
                .execute(new ResponseCallback2<BaseInfo>() {
                    @Override
                    public void onResponse(BaseInfo response, int id) {
                        // Success requires both code 0 and isSuccess, after which the whole list
                        // is reloaded from the server instead of being patched locally.
                        if (response.getCode() == 0 && response.isSuccess()) {
                            MyCarActivity.this.loadData();
                        } else {
                            ToastUtils.showToast("设置失败");
                        }
                    }
                });
    }

    private void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // Concatenating with an empty string sends the id as text, whereas loadCommonVehicle sends
        // it as a raw value.
        map.put("userId", CommonUtils.getUserId() + "");
        OkHttpUtils.postString()
                .url(ApiConfig.QUERYCAR)
                .content(map)
                .build()
                .execute(new ResponseCallback2<QueryCarInfo>() {
                    @Override
                    public void onBefore(Request request, int id) {
                        // The loading view appears only when nothing is shown yet, so a pull to
                        // refresh keeps the current cars on screen.
                        if (list.isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Stops the pull-to-refresh spinner once the request finishes, but only if
                        // it is spinning.
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onResponse(QueryCarInfo response, int id) {
                        if (response.getCode() == 0) {
                            // An empty result clears the local list and shows the empty state; a
                            // non-empty result replaces the list reference and passes it to the
                            // adapter.
                            if (response.getData().isEmpty()) {
                                list.clear();
                                mAdapter.notifyDataSetChanged();
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                list = response.getData();
                                mAdapter.setList(list);
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                        } else {
                            // A non-zero code shows the server message and switches to the error
                            // state, even if cars were already on screen.
                            ToastUtils.showToast(response.getMsg());
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    private void DeleteCar(int position) {
        // Stored for DeleteCarCallBack, which receives only the response.
        modifyPosition = position;
        QueryCarInfo.DataBean dataBean = list.get(position);
        HashMap<String, Object> map = new HashMap<>();
        // The vehicle id is sent as a string here.
        map.put("vehicleId", String.valueOf(dataBean.getVehicleId()));
        OkHttpUtils.postString()
                .url(ApiConfig.DELETECAR)
                .content(map)
                .build()
                .execute(new DeleteCarCallBack());
    }

    /**
     * Handles the delete response. On code 0 the row at modifyPosition is removed from the
     * adapter, and the empty state is shown once list has no cars left; any other code only shows
     * a failure toast.
     */
    class DeleteCarCallBack extends ResponseCallback2<BaseInfo> {
        @Override
        public void onResponse(BaseInfo response, int id) {
            if (response.getCode() == 0) {
                mAdapter.remove(modifyPosition);
                if (list.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }

                ToastUtils.showToast("删除成功");
            } else {
                ToastUtils.showToast("删除失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK reloads the list from the server.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }
}
