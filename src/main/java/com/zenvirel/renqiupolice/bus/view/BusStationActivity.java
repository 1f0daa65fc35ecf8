/*
 * Lists, for one station, every route's realtime record with its arrival state. initView injects
 * the busInfo extra, titles the screen with its name and asks BusApiViewModel for the station's
 * records by id. The callback switches MultiStateView to empty, error or content, and for content
 * builds a MultiTypeAdapter over the returned list. BusLineViewBinder turns each record into
 * arrival and stop-count text, and a tap on a row opens that route's line detail starting from
 * this station.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.api.callback.ResponseCallback2;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.model.BaseBusInfo;
import com.zenvirel.renqiupolice.bus.model.real.BaseRoute;
import com.zenvirel.renqiupolice.bus.model.real.BaseStation;
import com.zenvirel.renqiupolice.bus.model.real.StationRealtimeInfo;
import com.zenvirel.renqiupolice.bus.vm.BusApiViewModel;
import com.zenvirel.renqiupolice.bus.vm.BusLineViewModel;
import com.zenvirel.renqiupolice.widget.recyclerview.LineDivider;
import com.kennyc.view.MultiStateView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.Call;

@Route(path = "/bus/station")
public class BusStationActivity extends BaseActivity{

    /**
     * Filled by ARouter.inject in initView; it is null until then, so nothing may read it earlier.
     */
    @Autowired(name = "busInfo")
    BaseBusInfo busInfo;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BusApiViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_bus_station;
    }

    @Override
    protected void initView() {
        // Must come first: busInfo is read on the following lines and would still be null without
        // this call.
        ARouter.getInstance().inject(this);
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned after a configuration change.
        viewModel = ViewModelProviders.of(this).get(BusApiViewModel.class);
        setTitle(busInfo.name, true);

        recyclerView.addItemDecoration(new LineDivider(this,
                LinearLayout.HORIZONTAL,
                getResources().getDimensionPixelSize(R.dimen.common_divider_h),
                getResources().getColor(R.color.bg_divider))
        );

        loadData();
    }

 private void loadData() {
     viewModel.queryStationByID(busInfo.id)
             .build()
             .execute(new ResponseCallback2<List<StationRealtimeInfo>>() {
                 @Override
                 public void onResponse(List<StationRealtimeInfo> stationRealtimeInfos, int id) {
                     // The response arrives asynchronously; if the user has already left the
                     // screen, the views are left untouched.
                     if (isFinishing()) {
                         return;
                     }

                     // A null list and an empty list both show the empty state.
                     if (stationRealtimeInfos == null || stationRealtimeInfos.isEmpty()) {
                         multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                         return;
                     }

                     multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // A fresh adapter is built for each response, over the returned list itself.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(stationRealtimeInfos);
                    adapter.register(StationRealtimeInfo.class, new BusLineViewBinder());
                    recyclerView.setAdapter(adapter);

                 }

                 @Override
                 public void onError(Call call, Exception e, int id) {
                     if (isFinishing()) {
                         return;
                     }
                     multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                 }
             });
 }

    /**
     * Draws one StationRealtimeInfo per row and stores it as the row's tag, so the shared click
     * listener can recover which record was tapped.
     */
    static class BusLineViewBinder extends ItemViewBinder<StationRealtimeInfo, BusLineViewBinder.Holder>{

        /**
         * One listener serves every row, so it holds no row of its own and reads the record from
         * the tag set in onBindViewHolder.
         */
        private DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                StationRealtimeInfo stationRealtimeInfo = (StationRealtimeInfo) v.getTag();
                // The end text is EndStaInfo after BusLineViewModel.clearStationName, and
                // getEndInfo then keeps only what follows "-->".
                String end = BusLineViewModel.clearStationName(stationRealtimeInfo.EndStaInfo);

                BaseRoute route = new BaseRoute(stationRealtimeInfo.RouteID, stationRealtimeInfo.RouteName, getEndInfo(end));
                BaseStation startStation = new BaseStation(stationRealtimeInfo.StationID, stationRealtimeInfo.StationName);

                Navigator.instance().intoBusLineDetail(route, startStation);
            }
        };

        /**
         * Returns the text after the first "-->", or "" when there is none. For "A-->B", indexOf
         * gives 1 and 1 + 3 = 4 is below length 5, so the result is "B"; for "A-->" the length 4
         * is not above 4, so the result is "".
         */
        private String getEndInfo(String endInfo) {
            if("".equals(endInfo) || !endInfo.contains("-->")){
                return "";
            }

            if(endInfo.length() > endInfo.indexOf("-->") + 3){
                return endInfo.substring(endInfo.indexOf("-->") + 3);
            }

            return "";
        }


        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
            // attachToRoot is false because RecyclerView attaches the row itself; the listener is
            // set once per holder, not on every bind.
            Holder holder = new Holder(inflater.inflate(R.layout.item_bus_bus_line_info, viewGroup, false));
            holder.itemView.setOnClickListener(onClickListener);
            return holder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull StationRealtimeInfo stationRealtimeInfo) {
            // The tag is reset on every bind, so a recycled row reports its current record when
            // clicked.
            holder.itemView.setTag(stationRealtimeInfo);

            holder.tvName.setText(stationRealtimeInfo.RouteName);
            holder.tvDestination.setText(getEndInfo(stationRealtimeInfo.EndStaInfo));

            String latestCount, nextCount;

            // A record-level DepartureState of "3" overrides any realtime data: "运营结束" is shown
            // and the stop count is "-".
            if("3".equals(stationRealtimeInfo.DepartureState)){
                latestCount = "运营结束";
                nextCount = "-";
            }else if(stationRealtimeInfo.RealtimeInfoList.isEmpty()){
                latestCount = "-";
                nextCount = "-";
            }else{
                // Only the first realtime entry is shown.
                StationRealtimeInfo.RealTimeInfo realTimeInfo = stationRealtimeInfo.RealtimeInfoList.get(0);
                // When that entry's DepartureState is "2", its ForeCastInfo1 text is shown
                // unchanged.
                if("2".equals(realTimeInfo.DepartureState)){
                    latestCount = realTimeInfo.ForeCastInfo1;
                }else{
                    // Minutes come from RunTime when it is positive, otherwise from SpaceNum times
                    // two. RunTime 150 gives 150 / 60 = 2, shown as "预计2分钟到站"; RunTime 0 with
                    // SpaceNum 3 gives 6. A RunTime under 60 rounds down to 0, and 0 from either
                    // path shows "即将进站".
                    int min = 0;
                    if(realTimeInfo.RunTime > 0){
                        min = realTimeInfo.RunTime / 60;// RunTime is in seconds
                    }else if(realTimeInfo.SpaceNum > 0){
                        min = realTimeInfo.SpaceNum * 2;
                    }

                    if(min > 0){
                        latestCount = "预计" + min + "分钟到站";
                    }else{
                        latestCount = "即将进站";
                    }
                }

                // SpaceNum 0 still prints "0站"; only a negative value becomes "-".
                if(realTimeInfo.SpaceNum >= 0){
                    nextCount = realTimeInfo.SpaceNum + "站";
                }else{
                    nextCount = "-";
                }
            }

            holder.tvLatestCount.setText(latestCount);
            holder.tvNextCount.setText(nextCount);
        }

        /**
         * Row views are bound in the constructor, so they are ready before onBindViewHolder runs.
         */
        static class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvName)
            TextView tvName;
            @BindView(R.id.tvDestination)
            TextView tvDestination;
            @BindView(R.id.tvLatestCount)
            TextView tvLatestCount;
            @BindView(R.id.tvNextCount)
            TextView tvNextCount;
            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
