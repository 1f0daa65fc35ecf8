/*
 * Builds a fixed two-level menu and shows it in a grid RecyclerView. groups() supplies hard-coded
 * groups; initView flattens them into one list where each Group is followed by its Child items,
 * and records the header positions in groupIndexes so headers span the row while children sit in
 * cells. A MultiTypeAdapter picks GroupViewBinder or ChildViewBinder by item class. Tapping a
 * child opens its address in the in-app browser or as an ARouter route.
 */
package com.zenvirel.renqiupolice.home.view.activity;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.ApiConfig;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.BaseActivity;
import com.zenvirel.renqiupolice.base.Navigator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * description：交警大队
 */
@Route(path = "/traffic_police/main")
public class TrafficPoliceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Mixed Group and Child objects; the adapter reads this same list, so its order is the
     * on-screen order.
     */
    List<Object> items;
    /**
     * Positions in items that hold a Group; it must be rebuilt whenever items changes, or span
     * sizes would apply to the wrong rows.
     */
    Set<Integer> groupIndexes;

    @Override
    protected int getLayoutId() {
        // The RecyclerView in this layout must already have a GridLayoutManager, because initView
        // casts to it.
        return R.layout.activity_convenience_map;
    }

    @Override
    protected void initView() {
        setTitle("交警大队", true);
        items = new ArrayList<>();
        groupIndexes = new HashSet<>();
        // Example with the current data: group one lands at 0, its four children at 1 to 4, group
        // two at 5, its three children at 6 to 8, giving groupIndexes {0, 5} and 9 items.
        for (Group group : groups()) {
            items.add(group);
            // items.size() - 1 is the index of the group just added, taken before its children are
            // appended.
            groupIndexes.add(items.size() - 1);
            items.addAll(group.children);
        }
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers take 4 span units and children 1 each, so a header fills a whole row
                // only when the grid's span count is 4.
                return groupIndexes.contains(position) ? 4 : 1;
            }
        });
        // Each class placed in items needs a registered binder; only Group and Child occur here.
        MultiTypeAdapter adapter = new MultiTypeAdapter(items);
        adapter.register(Group.class, new GroupViewBinder());
        adapter.register(Child.class, new ChildViewBinder());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each call builds new lists. Every child gets id 0 and isH5 true, so with this data every
     * click takes the browser branch; the first group's addresses append the digits 3 to 6 to
     * ApiConfig.H5_Business_Introduction.
     */
    private List<Group> groups() {
        List<Group> groups = new ArrayList<>();
        List<Child> children;

        children = new ArrayList<>();
        children.add(new Child(0, "机动车业务", R.mipmap.ic_traffic_police_automotive, ApiConfig.H5_Business_Introduction + "3",true));
        children.add(new Child(0, "非机动车业务", R.mipmap.ic_traffic_police_non_motorized, ApiConfig.H5_Business_Introduction + "4",true));
        children.add(new Child(0, "驾驶人业务", R.mipmap.ic_traffic_police_driver, ApiConfig.H5_Business_Introduction + "5",true));
        children.add(new Child(0, "保险业务", R.mipmap.ic_traffic_police_insurance, ApiConfig.H5_Business_Introduction + "6",true));
        groups.add(new Group("业务介绍", children));

        children = new ArrayList<>();
        children.add(new Child(0, "机动车业务", R.mipmap.ic_traffic_police_automotice_handle, "http://he.122.gov.cn/m/showBussi.html",true));
        children.add(new Child(0, "交通违法查询", R.mipmap.ic_traffic_police_traffic_law_break_query, "http://www.hbgajg.com/service/show-12-14.html",true));
        children.add(new Child(0, "互联网选号", R.mipmap.ic_traffic_police_internet_pick_number, "http://www.tpstar.net/vehwebnum/PersonSubmit.aspx?glbm=1301|%BC%BDA",true));
        groups.add(new Group("业务办理", children));

        return groups;
    }

    private static class Group {
        public final String name;
        /**
         * Children are shown in list order, directly after the group header.
         */
        final List<Child> children;

        Group(String name, List<Child> children) {
            this.name = name;
            this.children = children;
        }
    }

    private static class Child {
        public final int id;
        public final String name;
        public final int iconResID;
        public final String address;
        /**
         * Chooses how address is used: as a page for the in-app browser when true, as an ARouter
         * path when false.
         */
        public final boolean isH5;

        Child(int id, String name, @DrawableRes int iconResID, String address, boolean isH5) {
            this.id = id;
            this.name = name;
            this.iconResID = iconResID;
            this.address = address;
            this.isH5 = isH5;
        }
    }

    private static class GroupViewBinder extends ItemViewBinder<Group, GroupViewBinder.GroupHolder> {

        @NonNull
        @Override
        protected GroupViewBinder.GroupHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // The inflated root becomes the holder's whole view, which GroupHolder then treats as
            // the text view.
            return new GroupViewBinder.GroupHolder(inflater.inflate(R.layout.item_traffic_police_group, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull GroupViewBinder.GroupHolder holder, @NonNull Group item) {
            holder.tvName.setText(item.name);
        }

        static class GroupHolder extends RecyclerView.ViewHolder {

            TextView tvName;

            GroupHolder(View itemView) {
                super(itemView);
                // The root of item_traffic_police_group must itself be a TextView, or this cast
                // throws ClassCastException.
                tvName = (TextView) itemView;
            }
        }
    }

    private static class ChildViewBinder extends ItemViewBinder<Child, ChildViewBinder.ChildHolder> {

        /**
         * One listener instance serves every child row of this binder; it finds the tapped Child
         * through the view tag, and ButterKnife's debouncing drops rapid repeat clicks.
         */
        private DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                Child child = (Child) v.getTag();
                if (child.isH5){
                    Navigator.instance().intoBrowser(child.name, child.address);
                }else {
                    // address is used as a route path, so a non-H5 child must carry a registered
                    // ARouter path instead of a URL.
                    ARouter.getInstance().build(child.address).navigation();
                }
            }
        };

        @NonNull
        @Override
        protected ChildViewBinder.ChildHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            ChildViewBinder.ChildHolder holder = new ChildViewBinder.ChildHolder(inflater.inflate(R.layout.item_traffic_police_child, parent, false));
            // The listener is attached once per holder at creation, not on every bind.
            holder.itemView.setOnClickListener(onClickListener);
            return holder;
        }

        @Override
        protected void onBindViewHolder(@NonNull ChildViewBinder.ChildHolder holder, @NonNull Child item) {
            // Recycled holders show different children over time, so the tag must be reset on each
            // bind or a click would open the previously bound item.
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
