/*
 * Shows a ranked list of congested roads. Each row shows its one-based position as the rank,
 * followed by the road name, so the order of the supplied list is the ranking.
 */
package com.zenvirel.renqiupolice.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.home.model.TrafficJamInfo;

import java.util.List;

/**
 * 路况RecyclerViewAdapter
 */

public class TrafficJamAdapter extends RecyclerView.Adapter<TrafficJamAdapter.TrafficJamViewHolder> {

    private final Context mContext;
    private final List<TrafficJamInfo>list;

    public TrafficJamAdapter(Context mContext, List<TrafficJamInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public TrafficJamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching, so it gets parent-derived layout
        // params and RecyclerView adds the view itself.
        return new TrafficJamViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_traffic_jam, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull TrafficJamViewHolder holder, int position) {
        TrafficJamInfo info=list.get(position);
        // The rank is derived from the position, not read from the item: position 0 shows "1" and
        // position 4 shows "5".
        holder.tv_rank_name.setText(String.valueOf(position+1));
        holder.tv_road_name.setText(info.getRoadName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TrafficJamViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank_name,tv_road_name;

        private TrafficJamViewHolder(View itemView) {
            super(itemView);
            tv_rank_name=itemView.findViewById(R.id.tv_rank_name);
            tv_road_name=itemView.findViewById(R.id.tv_road_name);
        }

    }
}
