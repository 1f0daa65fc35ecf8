/*
 * Builds the home-screen function list from one flat list in which title entries and function
 * entries are interleaved; each item's own type value picks its row layout. Title rows open the
 * more page for that title item's id. Function rows show a name, description and sized image. When
 * tapped, they either route to a native page through ARouter or open the item's URL in the shared
 * web activity. One navigation callback instance serves every native jump made from this adapter.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.base.CommonWebActivity;
import com.zenvirel.renqiupolice.base.Navigator;
import com.zenvirel.renqiupolice.home.model.DefaultFunctionConfig;
import com.zenvirel.renqiupolice.home.model.HomeFunctionItem;
import com.zenvirel.renqiupolice.utils.DensityUtil;
import com.zenvirel.renqiupolice.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * 首页功能RecyclerViewAdapter
 * 文件名：    com.zenvirel.renqiupolice.home.adapter
 */

public class HomeFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //根据不同的类型共用adapter
    private static final int VIEW_TYPE_TITLE = 0;   //类型为0是标题
    private static final int VIEW_TYPE_CONTENT = 1; //类型为1是内容功能
    private Context context;  //上下文

    /**
     * Created once per adapter and handed to ARouter on each native navigation, so every function
     * item's jump goes through the same callback object.
     */
    private NavigationCallback navigationCallback = new DefaultFunctionConfig.FunctionCallback();

    private ArrayList<HomeFunctionItem> list;

    public HomeFunctionAdapter(Context context, ArrayList<HomeFunctionItem> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Only type 0 gets the title layout; type 1 and every other value fall through to the
        // function layout, so an unexpected type still renders as a function row.
        if (viewType != VIEW_TYPE_TITLE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_function_content, parent, false);
            return new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_function_title, parent, false);
            return new TitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //设置数据
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.tvTitle.setText(list.get(position).getName());
            // The lambda calls list.get(position) when tapped, with the position captured at bind
            // time, so the id comes from whatever item sits at that index at tap time.
            titleHolder.rlTitle.setOnClickListener((view)->Navigator.instance().intoHomeMore(list.get(position).getId()));
        } else if (holder instanceof ItemViewHolder) {
            HomeFunctionItem item = list.get(position);
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.tv_function_name.setText(item.getName());
            itemHolder.tv_function_content.setText(item.getDescContent());
            GlideUtils.getInstance().loadImage(context, itemHolder.iv_home_function, item.getImageId());

            // The icon is sized per item: its width and height are converted from dp to pixels and
            // written back into the ImageView's layout params, so rows can carry images of
            // different sizes.
            ViewGroup.LayoutParams layoutParams = itemHolder.iv_home_function.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(context, item.getHeight());
            layoutParams.width = DensityUtil.dip2px(context, item.getWidth());
            itemHolder.iv_home_function.setLayoutParams(layoutParams);

            itemHolder.rlContent.setOnClickListener((view)->
            {
                // For native items the action URL is used as an ARouter path; other items open it
                // as a web page titled with the item's name.
                if (item.isJumpNative()) {
                    jumpNative(item.getActionUrl());
                } else {
                    CommonWebActivity.startActivity(context, item.getActionUrl(), item.getName());
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type value is passed straight to onCreateViewHolder as the view type, which
        // ties each list entry to a layout.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //item
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_function_name, tv_function_content;
        ImageView iv_home_function;
        RelativeLayout rlContent;
        ItemViewHolder(View view) {
            super(view);
            tv_function_name = view.findViewById(R.id.tv_function_name);
            tv_function_content = view.findViewById(R.id.tv_function_content);
            iv_home_function = view.findViewById(R.id.iv_home_function);
            rlContent=view.findViewById(R.id.rl_home_function_content);
        }
    }

    //title
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        LinearLayout rlTitle;

        TitleViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_home_title);
            rlTitle = view.findViewById(R.id.ll_title);
        }
    }


    private void jumpNative(String actionUrl) {
        // A null or empty action URL makes the tap do nothing. Otherwise the path is built and
        // navigated with a null context and the shared callback.
        if (!TextUtils.isEmpty(actionUrl)) {
            ARouter.getInstance().build(actionUrl).navigation(null, navigationCallback);
        }
    }


}
