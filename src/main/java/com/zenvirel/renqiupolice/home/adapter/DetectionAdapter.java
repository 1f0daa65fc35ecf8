/*
 * Binds detection records into RecyclerView rows and reports taps by adapter position; each row
 * shows a title, creation-time label, case state and summary. The list is held by reference, so
 * callers change it and notify the adapter themselves. The click listener is set separately and is
 * read when a row is tapped, not when the row is bound.
 */
package com.zenvirel.renqiupolice.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.home.model.DetectionInfo;
import com.zenvirel.renqiupolice.my.listener.OnCustomItemClickListener;

import java.util.List;

/**
 * 事件上报/查询RecyclerViewAdapter
 * 文件名：    com.zenvirel.renqiupolice.home.adapter
 */

public class DetectionAdapter extends RecyclerView.Adapter<DetectionAdapter.MyViewHolder> {


    private final Context context;
    private final List<DetectionInfo.DataBean>list;

    public DetectionAdapter(Context context, List<DetectionInfo.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    private OnCustomItemClickListener listener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener listener){
        this.listener=listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(View.inflate(context, R.layout.item_detection,null));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DetectionInfo.DataBean dataBean=list.get(position);
        holder.tv_title.setText(dataBean.getTitle());
        holder.tv_date.setText(dataBean.getCreateTimeLabel());
        // Only an end-case flag of exactly 1 counts as closed; 0 or any other value shows the open
        // label. The text colour follows the same test, using the first colour resource for closed
        // cases and the second for open ones.
        holder.tv_state.setText(dataBean.getEndCaseFlag()==1?"已结案":"未结案");
        holder.tv_state.setTextColor(dataBean.getEndCaseFlag()==1?context.getResources().getColor(R.color.color_50A4FC):context.getResources().getColor(R.color.color_A5A5A5));
        holder.tv_content.setText(dataBean.getSummary());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView tv_title,tv_date,tv_state,tv_content;

        private MyViewHolder(View view) {
            super(view);
            tv_title=view.findViewById(R.id.tv_title);
            tv_date=view.findViewById(R.id.tv_date);
            tv_state=view.findViewById(R.id.tv_state);
            tv_content=view.findViewById(R.id.tv_content);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at tap time, so setOnCustomItemClickListener must
                    // be called before any row can be tapped. The position passed is the holder's
                    // current position, not the one it had when bound.
                    listener.onItemClick(getPosition());
                }
            });
        }
    }
}
