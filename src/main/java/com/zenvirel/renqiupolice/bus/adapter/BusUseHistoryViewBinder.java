/*
 * Lists past bus uses in a MultiType list, showing each BusUseHistory's name, located station and
 * end station. A tapped entry goes to OnPickBusUseHistoryListener. Each bind stores the item in
 * the row's tag, and the shared debounced click listener reads it back from there. A click
 * therefore reports the item most recently bound to that row.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.bus.model.BusUseHistory;

import me.drakeet.multitype.ItemViewBinder;

public class BusUseHistoryViewBinder extends ItemViewBinder<BusUseHistory, BusUseHistoryViewBinder.Holder> {

    /**
     * Used in doClick without a null check, so a listener must be given.
     */
    private final OnPickBusUseHistoryListener listener;

    public BusUseHistoryViewBinder(OnPickBusUseHistoryListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Holder holder = new Holder(layoutInflater.inflate(R.layout.item_bus_bus_use_history, viewGroup, false));
        // All rows share one debounced listener, so quick repeat taps are dropped.
        holder.itemView.setOnClickListener(onClickListener);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BusUseHistory info) {
        // Updated on every bind so a reused row passes its current item to the listener.
        holder.itemView.setTag(info);

        holder.tvName.setText(info.name);
        holder.tvLocateStation.setText(info.locateStationName);
        holder.tvDestination.setText(info.endStation);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvLocateStation)
        TextView tvLocateStation;
        @BindView(R.id.tvDestination)
        TextView tvDestination;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnPickBusUseHistoryListener {
        void onPickBusUseHistory(BusUseHistory history);
    }


    private final DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // The cast relies on onBindViewHolder having stored a BusUseHistory in the tag.
            listener.onPickBusUseHistory((BusUseHistory) v.getTag());
        }
    };

}
