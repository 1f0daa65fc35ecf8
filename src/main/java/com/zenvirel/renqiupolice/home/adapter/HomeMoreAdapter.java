/*
 * Renders the more-functions page from a flat list that mixes section titles (type 0) and function
 * entries (type 1), choosing each row's layout from the item's type. Title rows show only a name
 * and take no clicks. Function rows show a name and icon. When tapped, they either route natively
 * through ARouter with a shared callback or open the action URL in the in-app browser through
 * Navigator.
 */
package com.zenvirel.renqiupolice.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.home.model.DefaultFunctionConfig;
import com.zenvirel.renqiupolice.home.model.HomeFunctionItem;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * 首页更多功能RecyclerViewAdapter
 * 文件名：    com.zenvirel.renqiupolice.home.adapter
 */

public class HomeMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //根据不同的类型共用adapter
    private static final int VIEW_TYPE_TITLE = 0;  //类型为0是标题
    private static final int VIEW_TYPE_CONTENT = 1;//类型为1是内容功能

    private NavigationCallback navigationCallback = new DefaultFunctionConfig.FunctionCallback();

    private Context context;  //上下文
    private ArrayList<HomeFunctionItem> list;

    public HomeMoreAdapter(Context context, ArrayList<HomeFunctionItem> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 0 inflates the title layout and type 1 the function layout. Each is inflated
        // against parent with attachToRoot false, so it gets parent-derived layout params and
        // RecyclerView adds the view itself.
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_more_title, parent, false);
                return new TitleViewHolder(view);
            case VIEW_TYPE_CONTENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_more_content, parent, false);
                return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        HomeFunctionItem item = list.get(position);
        // The item is fetched before the holder type is checked, so both branches read the same
        // entry.
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.tvTitle.setText(item.getName());
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tvContent.setText(item.getName());
            GlideUtils.getInstance().loadImage(context, itemHolder.ivIcon, item.getImageId());
            // The listener captures this bind's item, so a recycled row gets a fresh listener
            // pointing at its new entry on each bind.
            itemHolder.rlMoreContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.isJumpNative()) {
                        jumpNative(item.getActionUrl());
                    } else {
                        // Navigator.intoBrowser takes the title first and the URL second, the
                        // reverse of the argument order used for CommonWebActivity in the home
                        // function adapter.
                        Navigator.instance().intoBrowser(item.getName(), item.getActionUrl());
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type value is used directly as the view type, so entries are expected to
        // carry 0 for titles or 1 for functions.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 继承ViewHolder内容
     */

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivIcon;
        TextView tvContent;
        RelativeLayout rlMoreContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            rlMoreContent = itemView.findViewById(R.id.rl_home_more_content);


        }
    }

    /**
     * 继承ViewHolder标题
     */

    static class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }

    private void jumpNative(String actionUrl) {
        // Null or empty action URLs are ignored, so a native item without a path does nothing when
        // tapped.
        if (!TextUtils.isEmpty(actionUrl)) {
            ARouter.getInstance().build(actionUrl).navigation(null, navigationCallback);
        }
    }

}
