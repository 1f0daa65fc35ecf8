/*
 * Plans public-transport routes between two locations passed in through ARouter, using Baidu's
 * mass-transit route search with train-first intercity travel, and lists each plan as a card.
 * initView injects the endpoints, creates the search and the adapter, then starts the query. The
 * answer arrives in onGetMassTransitRouteResult, which turns it into rows with
 * RouteUtil.translate. It also hands the raw result and both endpoints to the binder, so that
 * tapping a card opens the detail screen for that card's position. onDestroy releases the search.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.bus.RouteUtil;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;
import com.zenvirel.renqiupolice.utils.ToastUtils;
import com.zenvirel.renqiupolice.widget.recyclerview.LineDivider;
import com.kennyc.view.MultiStateView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/bus/route_search")
public class RouteSearchActivity extends BaseActivity implements OnGetRoutePlanResultListener {
    /**
     * Kept as a field so the result callback can pass it each new result after registration.
     */
    private MassTransitRouteLineViewBinder massTransitRouteLineViewBinder;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_search;
    }

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Autowired(name = "start")
    Geo geoStart;
    @Autowired(name = "end")
    Geo geoEnd;
    RoutePlanSearch search;
    MultiTypeAdapter adapter;
    /**
     * The adapter holds this same list, so later updates change it in place and then notify the
     * adapter, without building a new adapter.
     */
    List<RouteUtil.RouteShowInfo>items=new ArrayList<>();
    @Override
    protected void initView() {
        // Must run before the PlanNode lines below, which read geoStart and geoEnd.
        ARouter.getInstance().inject(this);

        setTitle("路线选择", true);

        search = RoutePlanSearch.newInstance();
        // The listener is registered before masstransitSearch is called, so the callback always
        // has a receiver.
        search.setOnGetRoutePlanResultListener(this);
        recyclerView.addItemDecoration(new LineDivider(this, LinearLayout.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.common_divider_h), getResources().getColor(R.color.bg_divider)));


        adapter = new MultiTypeAdapter(items);
        massTransitRouteLineViewBinder = new MassTransitRouteLineViewBinder();
        adapter.register(RouteUtil.RouteShowInfo.class, massTransitRouteLineViewBinder);
        recyclerView.setAdapter(adapter);



        // Both ends are given as coordinates rather than names, so the search needs no city or
        // keyword.
        PlanNode from = PlanNode.withLocation(new LatLng(geoStart.latitude, geoStart.longitude));
        PlanNode to = PlanNode.withLocation(new LatLng(geoEnd.latitude, geoEnd.longitude));
        search.masstransitSearch(new MassTransitRoutePlanOption().from(from).to(to).transtypeintercity(MassTransitRoutePlanOption.TransTypeIntercity.ETRANS_TRAIN_FIRST));
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
        // A null result and any error code are treated the same way: a toast plus the empty view
        // state, and the previous rows are left unchanged.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showToast("抱歉，未找到结果");
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            return;
        }
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // A successful result replaces every row. On failure the rows from the last success stay,
        // as the comment above says.
        items.clear();
        items.addAll(RouteUtil.translate(result));
        // The binder needs the same result that produced the rows, because a click passes this
        // result together with the row's adapter position.
        massTransitRouteLineViewBinder.setMassTransitRouteResult(result,geoStart,geoEnd);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only mass-transit searches are started here, so the other callbacks of the listener
     * interface stay empty.
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Frees the native search object once the activity is gone. Results that arrive after this
        // point are not expected.
        search.destroy();
    }

    /**
     * Binds one RouteShowInfo per card. It also keeps the latest search result and its endpoints,
     * which a click needs to open the route detail.
     */
    static class MassTransitRouteLineViewBinder extends ItemViewBinder<RouteUtil.RouteShowInfo, MassTransitRouteLineViewBinder.Holder> {
        private MassTransitRouteResult massTransitRouteResult;
        private Geo start;
        private Geo end;

        void setMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult, Geo start, Geo end) {
            this.massTransitRouteResult = massTransitRouteResult;
            this.start = start;
            this.end = end;
        }

        /**
         * Captured when a holder is created and reused by the tag adapters in onBindViewHolder.
         * RecyclerView always creates a holder before it binds one, so this field is set by then.
         */
        private LayoutInflater inflater;

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            this.inflater = inflater;
            Holder holder = new Holder(inflater.inflate(R.layout.item_bus_route_line, parent, false));
            // A single listener serves every row. It finds its row through the tag that
            // onBindViewHolder sets on itemView.
            holder.itemView.setOnClickListener(onClickListener);

            // Taps on a line chip are forwarded to the row's click handler, so they open the same
            // plan. Returning true marks the tap as handled.
            holder.flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onClickListener.onClick(holder.itemView);
                    return true;
                }
            });
            return holder;
        }

        /**
         * The debouncing base class drops rapid repeat taps, so a double tap does not open the
         * detail screen twice.
         */
        DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Holder holder = (Holder) v.getTag();
                // Each endpoint is labelled "我的位置" when it is the user's own location and by its
                // addressDetail otherwise.
                Navigator.instance().intoRouteResult(massTransitRouteResult, holder.getAdapterPosition(), start.isMyLocation ? "我的位置" : start.addressDetail, end.isMyLocation ? "我的位置" : end.addressDetail);
            }
        };

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull RouteUtil.RouteShowInfo item) {
            // The holder is stored as a tag so the shared click listener can get the adapter
            // position back from the view.
            holder.itemView.setTag(holder);
            holder.tvDuration.setText(item.duration);
            holder.tvWalkDistance.setText(item.walkDistance);
            // Three fields joined by " • " form one summary line below the duration and the
            // walking distance.
            holder.tvOtherInfo.setText(item.stationCount + " • " + item.price + " • " + item.firstStation);

            // A fresh TagAdapter is set on each bind, so a recycled card shows only the current
            // item's lines.
            holder.flowLayout.setAdapter(new TagAdapter<String>(item.lines) {
                @Override
                public View getView(FlowLayout parent, int position, String lineName) {
                    View view = inflater.inflate(R.layout.item_route_search_flow_layout, parent, false);
                    TextView tvLineName = view.findViewById(R.id.tvName);
                    tvLineName.setText(lineName);
                    // Only the first chip hides its arrow, so a plan with three lines shows two
                    // arrows, one before each later line.
                    if (position == 0) {
                        view.findViewById(R.id.ivArrow).setVisibility(View.GONE);
                    }
                    return view;
                }
            });
        }

        static class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvDuration)
            TextView tvDuration;
            @BindView(R.id.tvWalkDistance)
            TextView tvWalkDistance;
            @BindView(R.id.tvOtherInfo)
            TextView tvOtherInfo;
            @BindView(R.id.flowLayout)
            TagFlowLayout flowLayout;


            Holder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through the generated Holder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
