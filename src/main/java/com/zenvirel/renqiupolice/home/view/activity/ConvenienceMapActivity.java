/*
 * Builds a grid menu of place categories: groups() produces a fixed list of titled groups, and
 * initView flattens it into one item list where each group header is followed by its children.
 * initView also records the header positions so the span lookup can make headers wider than cells.
 * MultiTypeAdapter sends Group items to GroupViewBinder and Child items to ChildViewBinder.
 * ChildViewBinder keeps the latest device location from LocationLiveData. When a child cell is
 * clicked, it opens a nearby-place search for that category's name around that location.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.model.LatLng;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.baidu.BaiduMapUtil;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.utils.location.LocationLiveData;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/app/convenience_map")
public class ConvenienceMapActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter positions of the group headers in items, filled while flattening; the span lookup
     * reads it, so it must match items' order exactly.
     */
    Set<Integer> groupIndexes;
    List<Object> items;

    @Override
    protected void initView() {
        setTitle("便民地图", true);
        items = new ArrayList<>();
        // Flattening trace with the two groups below: header at 0 and its six children at 1 to 6,
        // then the second header at 7 and its fourteen children at 8 to 21. That gives 22 items
        // and groupIndexes {0, 7}.
        groupIndexes = new HashSet<>();
        for (Group group : groups()) {
            items.add(group);
            // size minus one is the index the header just took; it is read before the group's
            // children are appended.
            groupIndexes.add(items.size() - 1);
            items.addAll(group.children);
        }
        // The layout must give this RecyclerView a GridLayoutManager, or the cast throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take 4 spans and each child takes 1, so with a span count of 4 a header
                // fills its row and children sit four to a row below it.
                return groupIndexes.contains(position) ? 4 : 1;
            }
        });
        // The adapter reads this same items list, so the positions it asks about line up with
        // groupIndexes.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(Group.class, new GroupViewBinder());
        adapter.register(Child.class, new ChildViewBinder(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns the two fixed categories in display order. Each Child's name is both the cell label
     * and the keyword passed to the search on click, so renaming a category changes what is
     * searched.
     */
    private List<Group> groups() {
        ArrayList<Group> groups = new ArrayList<>();
        ArrayList<Child> children = new ArrayList<>();
        children.add(new Child(0, "派出所", R.mipmap.ic_convenience_map_police, true));
        children.add(new Child(0, "出入境", R.mipmap.ic_convenience_map_enter_exit_border, true));
        children.add(new Child(0, "政务大厅", R.mipmap.ic_convenience_map_census, true));
        children.add(new Child(0, "交警大队", R.mipmap.ic_convenience_map_traffic_police, true));
        children.add(new Child(0, "车管所", R.mipmap.ic_convenience_map_car_management, true));
        children.add(new Child(0, "车辆服务站", R.mipmap.ic_convenience_car_server, true));
        groups.add(new Group("政务相关", children));

        children = new ArrayList<>();
        children.add(new Child(0, "美食", R.mipmap.ic_convenience_map_food, true));
        children.add(new Child(0, "酒店", R.mipmap.ic_convenience_map_hotel, true));
        children.add(new Child(0, "银行", R.mipmap.ic_convenience_map_bank, true));
        children.add(new Child(0, "超市", R.mipmap.ic_convenience_map_supermarket, true));
        children.add(new Child(0, "幼儿园", R.mipmap.ic_convenience_map_kindergarten, true));
        children.add(new Child(0, "加油站", R.mipmap.ic_convenience_map_gas, true));
        children.add(new Child(0, "停车场", R.mipmap.ic_convenience_map_car_park, true));
        children.add(new Child(0, "KTV", R.mipmap.ic_convenience_map_ktv, true));
        children.add(new Child(0, "商场", R.mipmap.ic_convenience_map_market, true));
        children.add(new Child(0, "电影院", R.mipmap.ic_convenience_map_movie, true));
        children.add(new Child(0, "医院", R.mipmap.ic_convenience_map_hospital, true));
        children.add(new Child(0, "公园", R.mipmap.ic_convenience_map_park, true));
        children.add(new Child(0, "咖啡厅", R.mipmap.ic_convenience_map_coffee, true));
        children.add(new Child(0, "酒吧", R.mipmap.ic_convenience_map_bar, true));
        groups.add(new Group("便民生活", children));
        return groups;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_convenience_map;
    }

    /**
     * A header row: name is shown in the header, and children are the cells placed right after it
     * in items.
     */
    private static class Group {
        public final String name;
        final List<Child> children;

        Group(String name, List<Child> children) {
            this.name = name;
            this.children = children;
        }
    }

    /**
     * One category cell; iconResID is the drawable shown in the cell and baiduPoi decides whether
     * a click opens the nearby search.
     */
    private static class Child {
        public final int id;
        public final String name;
        public final int iconResID;
        public final boolean baiduPoi;

        Child(int id, String name, @DrawableRes int iconResID, boolean baiduPoi) {
            this.id = id;
            this.name = name;
            this.iconResID = iconResID;
            this.baiduPoi = baiduPoi;
        }
    }

    private static class GroupViewBinder extends ItemViewBinder<Group, GroupViewBinder.GroupHolder> {
        @NonNull
        @Override
        protected GroupHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new GroupHolder(inflater.inflate(R.layout.item_convenient_map_group, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull GroupHolder holder, @NonNull Group item) {
            holder.tvName.setText(item.name);
        }

        static class GroupHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            GroupHolder(View itemView) {
                super(itemView);
                // The group item layout's root view must itself be a TextView, because it is cast
                // directly here.
                tvName = (TextView) itemView;
            }
        }
    }

    private static class ChildViewBinder extends ItemViewBinder<Child, ChildViewBinder.ChildHolder> {

        /**
         * Most recent location from LocationLiveData, and the center a click searches around; it
         * stays null until the first update arrives.
         */
        public LatLng center;

        ChildViewBinder(LifecycleOwner owner) {
            // Observing with the activity as owner ties the updates to its lifecycle, so delivery
            // stops once the activity is destroyed.
            LocationLiveData.get().observe(owner, new Observer<MyLocation>() {
                @Override
                public void onChanged(@Nullable MyLocation myLocation) {
                    center = new LatLng(myLocation.latitude, myLocation.longitude);
                }
            });
        }

        /**
         * One listener is shared by every child cell and learns which category was tapped only
         * through the view tag set in onBindViewHolder. The debouncing base class drops rapid
         * repeat taps.
         */
        private DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Child child = (Child) v.getTag();
                if (child.baiduPoi) {
                    // Searches around center with the category name as keyword, passing 1000 as
                    // the third argument.
                    BaiduMapUtil.openNearbyPoiH5(child.name, center, 1000);
                }
            }
        };

        @NonNull
        @Override
        protected ChildHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            ChildHolder holder = new ChildHolder(inflater.inflate(R.layout.item_convenient_map_child, parent, false));
            // The listener is attached once per holder here, while the tag is replaced on every
            // bind, so a recycled cell always reports the item it currently shows.
            holder.itemView.setOnClickListener(onClickListener);
            return holder;
        }

        @Override
        protected void onBindViewHolder(@NonNull ChildHolder holder, @NonNull Child item) {
            // The tag has to be set here because doClick reads it; a cell that was never bound has
            // no item to report.
            holder.itemView.setTag(item);
            holder.ivIcon.setImageResource(item.iconResID);
            holder.tvName.setText(item.name);
        }

        static class ChildHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;

            ChildHolder(View itemView) {
                super(itemView);
                ivIcon = itemView.findViewById(R.id.ivIcon);
                tvName = itemView.findViewById(R.id.tvName);
            }
        }
    }
}
