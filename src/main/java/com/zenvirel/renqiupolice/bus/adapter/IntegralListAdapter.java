/*
 * Plain RecyclerView adapter for a list of points records. Each row shows the type name, a time
 * label, a remark and a signed point amount. The adapter keeps the caller's list, so later changes
 * to that list appear only after the caller notifies the adapter.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.my.model.IntegralListInfo;

import java.util.List;

public class IntegralListAdapter extends RecyclerView.Adapter<IntegralListAdapter.MyViewHolder> {

    /**
     * The caller's list itself, not a copy; getItemCount and each bind read its current contents.
     */
    private final List<IntegralListInfo.DataBean> list;

    private final Context context;

    public IntegralListAdapter(Context context, List<IntegralListInfo.DataBean> data) {
        this.list = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated through the stored context, without a parent view.
        View view = View.inflate(context, R.layout.item_integral, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        IntegralListInfo.DataBean dataBean = list.get(position);
        myViewHolder.tv_type.setText(dataBean.getPointsTypeName());
        myViewHolder.tv_date.setText(dataBean.getCreateTimeLabel());
        myViewHolder.tv_content.setText(dataBean.getRemark());
        // Balance type 1 gets "+" and any other value gets "-". With 20 points, type 1 shows "+20"
        // and type 2 shows "-20".
        myViewHolder.tv_score.setText((dataBean.getBalanceType()==1?"+":"-")+dataBean.getPoints());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so a bind only sets text.
         */
        TextView tv_type, tv_date, tv_content,tv_score;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }
}
