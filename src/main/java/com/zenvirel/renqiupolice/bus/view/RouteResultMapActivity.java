/*
 * Shows a Baidu mass-transit route search result on a map, with a bottom-sheet ViewPager that
 * holds one page per route line. ARouter fills the result, selected index and addresses during
 * initView, before RouteUtil.translate and the pager adapter read them. onMapLoaded selects the
 * starting page and draws its overlay; afterwards each page swipe updates currentPosition and
 * redraws the overlay for that line. Each page lists the line's steps in a RecyclerView, where a
 * class linker picks a walk, bus or train row binder per step, framed by start and end address
 * rows.
 */
package com.zenvirel.renqiupolice.bus.view;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.TrainInfo;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.baidu.MassTransitRouteOverlay;
import com.zenvirel.renqiupolice.base.BaseMapActivity;
import com.zenvirel.renqiupolice.bus.RouteUtil;
import com.zenvirel.renqiupolice.utils.CommonUtils;
import com.zenvirel.renqiupolice.widget.BottomSheetBehavior;
import com.jaeger.library.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Callers reach this screen by this path and pass the "result", "position", "startAddress" and
 * "endAddress" extras.
 */
@Route(path = "/bus/route_result")
public class RouteResultMapActivity extends BaseMapActivity {

    @BindView(R.id.viewStatus)
    View viewStatus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Autowired(name = "result")
    MassTransitRouteResult massTransitRouteResult;
    @Autowired
    String startAddress;
    @Autowired
    String endAddress;
    /**
     * Index into getRouteLines() of the route drawn on the map and selected in the pager; it must
     * be below the number of route lines, or get() in showOverlay fails.
     */
    @Autowired(name = "position")
    int currentPosition;

    BottomSheetBehavior<ViewPager> bottomSheetBehavior;
    /**
     * Display texts per route line; a page reads entry position of this list together with entry
     * position of getRouteLines().
     */
    List<RouteUtil.RouteShowInfo> routeShowInfos;
    /**
     * One overlay serves every route; showOverlay clears it before loading the next line.
     */
    private MassTransitRouteOverlay massTransitRouteOverlay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bus_route_result_map;
    }

    @Override
    protected int getMapViewID() {
        return R.id.mapView;
    }

    @Override
    protected void initStatusBar() {
        translucentStatusBar();
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected boolean needLocation() {
        return true;
    }

    @Override
    protected void initView() {
        // The map's parent stops fitting system windows and clipping to its padding, so the map
        // can extend under the translucent status bar.
        ViewGroup viewGroup = (ViewGroup) mapView.getParent();
        viewGroup.setFitsSystemWindows(false);
        viewGroup.setClipToPadding(false);
        // Injection must come before the lines below, which all read the injected result.
        ARouter.getInstance().inject(this);
        routeShowInfos = RouteUtil.translate(massTransitRouteResult);
        baiduMap.setCompassEnable(false);
        massTransitRouteOverlay = new MassTransitRouteOverlay(baiduMap);

        bottomSheetBehavior = BottomSheetBehavior.from(viewPager);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // The status backdrop's opacity follows how far the sheet has slid.
                viewStatus.setAlpha(slideOffset);
            }
        });

        viewPager.setAdapter(new RouteResultInfoPagerAdapter());
        // An offscreen limit equal to the route count keeps every page alive, so instantiateItem
        // runs once per route and swiping never rebuilds a step list.
        viewPager.setOffscreenPageLimit(massTransitRouteResult.getRouteLines().size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (currentPosition == position) {
                    return;
                }
                currentPosition = position;
                showOverlay();
            }


        });
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // The map can finish loading after the activity has begun finishing; all layout and
        // overlay work is skipped then.
        if (isFinishing()) return;

        if (ivLocate != null) {
            // size is three times 12dp; if dip2px returns 24, the locate button is 72px square at
            // x = width - 48 and y = 96 plus the status bar height.
            int size = CommonUtils.dip2px(getApplicationContext(), 12);
            size *= 3;
            MapViewLayoutParams layoutParams = new MapViewLayoutParams.Builder().layoutMode(MapViewLayoutParams.ELayoutMode
                    .absoluteMode).point(new Point(mapView.getWidth() - size + size / 3, size + size / 3 + getResources().getDimensionPixelSize
                    (R.dimen.statusbar_view_height))).width(size).height(size).build();
            ivLocate.setLayoutParams(layoutParams);
        }

        // The page listener returns early when the index is unchanged, so selecting the injected
        // page does not draw anything and showOverlay is called directly.
        viewPager.setCurrentItem(currentPosition);
        showOverlay();
    }

    private void showOverlay() {
        MassTransitRouteLine massTransitRouteLine = massTransitRouteResult.getRouteLines().get(currentPosition);
        // Removing the previous markers first keeps a single route on the map at a time.
        massTransitRouteOverlay.removeFromMap();
        // Same-city is true when origin and destination have equal city ids; instantiateItem uses
        // the same test to decide which steps to list.
        massTransitRouteOverlay.setSameCity(massTransitRouteResult.getOrigin().getCityId() == massTransitRouteResult.getDestination().getCityId());
        massTransitRouteOverlay.setData(massTransitRouteLine);
        massTransitRouteOverlay.asyncAdd2MapAndZoom2Span();
    }

    @OnClick(R.id.ivBack)
    public void back() {
        onBackPressed();
    }

    /**
     * Pages are plain inflated views, so the view doubles as the page key: isViewFromObject
     * compares identity and destroyItem removes that view.
     */
    class RouteResultInfoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return massTransitRouteResult.getRouteLines().size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View contentView = getLayoutInflater().inflate(R.layout.layout_bus_route_result_info_pager, container, false);
            TagFlowLayout flowLayout = contentView.findViewById(R.id.flowLayout);
            TextView tvDuration = contentView.findViewById(R.id.tvDuration);
            TextView tvOtherInfo = contentView.findViewById(R.id.tvOtherInfo);
            LinearLayout llDotContainer = contentView.findViewById(R.id.llDotContainer);
            final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);

            // Both per-route lists are read at position, so routeShowInfos must hold at least
            // getCount() entries in the same order as getRouteLines().
            final RouteUtil.RouteShowInfo routeShowInfo = routeShowInfos.get(position);
            flowLayout.setAdapter(new TagAdapter<String>(routeShowInfo.lines) {
                @Override
                public View getView(FlowLayout parent, int position, String item) {
                    View contentView = getLayoutInflater().inflate(R.layout.item_route_search_flow_layout, parent, false);
                    ((TextView) contentView.findViewById(R.id.tvName)).setText(item);
                    // Hiding the first chip's arrow leaves arrows only in front of the second and
                    // later line names.
                    if (position == 0) {
                        contentView.findViewById(R.id.ivArrow).setVisibility(View.GONE);
                    }
                    return contentView;
                }
            });

            boolean isSameCity = massTransitRouteResult.getOrigin().getCityId() == massTransitRouteResult.getDestination().getCityId();
            MassTransitRouteLine massTransitRouteLine = massTransitRouteResult.getRouteLines().get(position);
            tvDuration.setText(routeShowInfo.duration);
            tvOtherInfo.setText(String.format("%s • %s • %s",
                    routeShowInfo.walkDistance, routeShowInfo.price, routeShowInfo.stationCount));

            int dotSize = CommonUtils.dip2px(container.getContext(), 6);
            int dotMargin = CommonUtils.dip2px(container.getContext(), 8);
            // Each page draws its own full dot row, one dot plus an 8dp spacer per route, with
            // only this page's dot selected; with 3 routes, page 1 shows dot, gap, active dot,
            // gap, dot, gap.
            for (int i = 0; i < getCount(); i++) {
                View v = new View(container.getContext());
                v.setBackgroundResource(R.drawable.selector_dot_gray_2_active);
                v.setLayoutParams(new LinearLayout.LayoutParams(dotSize, dotSize));
                v.setSelected(i == position);

                View space = new View(container.getContext());
                space.setLayoutParams(new LinearLayout.LayoutParams(dotMargin, 0));

                llDotContainer.addView(v);
                llDotContainer.addView(space);
            }

            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
            multiTypeAdapter.register(RouteStepStartEndViewBinder.StartEndNode.class, new RouteStepStartEndViewBinder());
            // All steps share one class, so the linker picks the binder by vehicle type: walk
            // steps get the walk row, bus steps the bus row, and any other type falls through to
            // the train row.
            multiTypeAdapter.register(MassTransitRouteLine.TransitStep.class)
                    .to(new RouteStepWalkViewBinder(), new RouteStepBusViewBinder(), new RouteStepTrainViewBinder())
                    .withClassLinker((position1, step)
                            -> step.getVehileType() == MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK ?
                            RouteStepWalkViewBinder.class : (step.getVehileType() ==
                            MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS
                            ? RouteStepBusViewBinder.class : RouteStepTrainViewBinder.class));

            recyclerView.setAdapter(multiTypeAdapter);

            List items = new ArrayList();
            // The list holds the start node, then the chosen steps, then the end node, and the
            // start/end binder styles each node by its start flag.
            items.add(new RouteStepStartEndViewBinder.StartEndNode(startAddress, true));

            for (List<MassTransitRouteLine.TransitStep> step : massTransitRouteLine.getNewSteps()) {
                // In the same city only the first step of each inner list is added; otherwise
                // every inner step passes through the vehicle filter below.
                if (isSameCity) {
                    items.add(step.get(0));
                } else {
                    for (MassTransitRouteLine.TransitStep transitStep : step) {
                        MassTransitRouteLine.TransitStep.StepVehicleInfoType vehileType = transitStep.getVehileType();
                        // driving, coach and plane steps are left out
                        boolean showStep =
                                vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_DRIVING &&
                                vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_COACH &&
                                vehileType != MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_PLANE;
                        if (showStep)
                            items.add(transitStep);
                    }
                }
            }

            items.add(new RouteStepStartEndViewBinder.StartEndNode(endAddress, false));

            multiTypeAdapter.setItems(items);
            // setItems only replaces the list, so the adapter is notified afterwards to draw it.
            multiTypeAdapter.notifyDataSetChanged();

            // instantiateItem must attach the page itself and return the same view, which
            // isViewFromObject and destroyItem then receive.
            container.addView(contentView);
            return contentView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Fills the shared step row for a bus step: departure and arrival stops, line name, a
     * direction parsed from the instruction text, and the stop count with ride time.
     */
    static class RouteStepBusViewBinder extends ItemViewBinder<MassTransitRouteLine.TransitStep, RouteStepBusViewBinder.Holder> {

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.item_bus_route_step_bus, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull MassTransitRouteLine.TransitStep transitStep) {
            BusInfo busInfo = transitStep.getBusInfo();

            // Bus type 1 switches the line and its name to their selected look; any other type
            // keeps the default look.
            holder.line.setSelected(busInfo.getType() == 1);
            holder.tvLineName.setSelected(busInfo.getType() == 1);
            holder.tvStart.setText(busInfo.getDepartureStation());
            holder.tvLineName.setText(busInfo.getName());

            String info = transitStep.getInstructions();

            // The direction runs from after the last '(' to the "方向)" marker; for "X(A方向)" start
            // is 1 and end is 3, so substring(2, 5) yields "A方向" without the closing bracket.
            int start = info.lastIndexOf('(');
            int end = info.indexOf("方向)");

            // When '(' is found only at index 0 or not at all, or the marker is missing, the row
            // shows "无方向信息" (no direction information).
            if (start > 0 && end > 0) {
                // 类似 (168路(平西府地铁站方向)  方向) 这种情况
                if (start > end) {
                    // When the last '(' lies after the marker, start moves back to the first '(',
                    // or to a second '(' if that one still opens before the marker, so the span
                    // ends at the marker.
                    start = info.indexOf('(');
                    int e = info.indexOf('(', start + 1);
                    if (e > 0 && e < end)
                        start = e;
                }
                holder.tvLineDirection.setText(info.substring(start + 1, end + 2));
            } else {
                holder.tvLineDirection.setText("无方向信息");
            }

            // Only the stop count is coloured; the span's exclusive end keeps the appended minutes
            // uncoloured, e.g. 8 stops and 900 s give "8站  15分钟", while 899 s gives 14 because the
            // division truncates.
            SpannableString s = new SpannableString(busInfo.getStopNum() + "站");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.text_active_primary));
            s.setSpan(foregroundColorSpan, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvLineStationNum.setText(s);
            holder.tvLineStationNum.append("  " + transitStep.getDuration() / 60 + "分钟");

            holder.tvEnd.setText(busInfo.getArriveStation());
        }

        static class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.line)
            View line;
            @BindView(R.id.tvStart)
            TextView tvStart;
            @BindView(R.id.tvLineName)
            TextView tvLineName;
            @BindView(R.id.tvLineDirection)
            TextView tvLineDirection;
            @BindView(R.id.tvLineStationNum)
            TextView tvLineStationNum;
            @BindView(R.id.tvEnd)
            TextView tvEnd;

            Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Walk rows show the instruction followed by whole minutes in brackets; 125 s gives "(2分钟)"
     * because the division truncates.
     */
    static class RouteStepWalkViewBinder extends ItemViewBinder<MassTransitRouteLine.TransitStep, RouteStepWalkViewBinder.Holder> {

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.item_bus_route_step_walk, parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull MassTransitRouteLine.TransitStep transitStep) {
            holder.tvWalkDesc.setText(transitStep.getInstructions() + "  (" +
                    transitStep.getDuration() / 60 + "分钟)");
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView tvWalkDesc;

            Holder(View itemView) {
                super(itemView);
                tvWalkDesc = itemView.findViewById(R.id.tvWalkDesc);
            }
        }
    }

    /**
     * Train steps reuse the bus row layout and holder, but the stop-count and direction views are
     * hidden once, when each holder is created.
     */
    static class RouteStepTrainViewBinder extends ItemViewBinder<MassTransitRouteLine.TransitStep, RouteStepBusViewBinder.Holder> {

        @NonNull
        @Override
        protected RouteStepBusViewBinder.Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            RouteStepBusViewBinder.Holder holder = new RouteStepBusViewBinder.Holder(inflater.inflate(R.layout.item_bus_route_step_bus,
                    parent, false));
            holder.tvLineStationNum.setVisibility(View.GONE);
            holder.tvLineDirection.setVisibility(View.GONE);
            return holder;
        }

        @Override
        protected void onBindViewHolder(@NonNull RouteStepBusViewBinder.Holder holder, @NonNull MassTransitRouteLine.TransitStep transitStep) {
            TrainInfo trainInfo = transitStep.getTrainInfo();

            // Train rows always use the selected look for the line and its name.
            holder.line.setSelected(true);
            holder.tvLineName.setSelected(true);
            holder.tvStart.setText(trainInfo.getDepartureStation());
            holder.tvLineName.setText(trainInfo.getName());
            holder.tvLineStationNum.append(transitStep.getDuration() / 60 + "分钟");
            holder.tvEnd.setText(trainInfo.getArriveStation());
        }
    }

    /**
     * Start and end rows label the address with 起点 (start) or 终点 (end), and the ring is selected
     * only on the end row.
     */
    static class RouteStepStartEndViewBinder extends ItemViewBinder<RouteStepStartEndViewBinder.StartEndNode, RouteStepStartEndViewBinder.Holder> {

        @NonNull
        @Override
        protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new Holder(inflater.inflate(R.layout.item_bus_route_step_start_end, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull Holder holder, @NonNull StartEndNode startEndNode) {
            holder.tvDesc.setText((startEndNode.start ? "起点" : "终点") + " (" + startEndNode.name + ")");
            holder.ring.setSelected(!startEndNode.start);

            int padding = holder.itemView.getResources().getDimensionPixelSize(R.dimen.common_padding);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.ring.getLayoutParams();
            // Both margins are set on every bind, so a recycled holder never keeps the other
            // kind's spacing; with 48px padding a start row gets 48 above and 16 below, and an end
            // row the reverse.
            if (startEndNode.start) {
                params.topMargin = padding;
                params.bottomMargin = padding / 3;
            } else {
                params.bottomMargin = padding;
                params.topMargin = padding / 3;
            }

            holder.ring.setLayoutParams(params);
        }

        static class Holder extends RecyclerView.ViewHolder {
            TextView tvDesc;
            View ring;

            Holder(View itemView) {
                super(itemView);
                tvDesc = itemView.findViewById(R.id.tvDesc);
                ring = itemView.findViewById(R.id.ring);
            }
        }

        /**
         * Immutable row item; start is true for the origin row and false for the destination.
         */
        static class StartEndNode {
            final String name;
            final boolean start;

            StartEndNode(String name, boolean start) {
                this.name = name;
                this.start = start;
            }
        }
    }
}
