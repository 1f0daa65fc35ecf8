/*
 * Lists nearby stations in a MultiType list, one row per BusNearbyStation with its name and
 * distance. A tapped row's station goes to OnPickNearbyStationListener. The item reaches the click
 * handler through the row's view tag, which is set on every bind.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.annotation.SuppressLint;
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
import com.zenvirel.renqiupolice.bus.model.real.BusNearbyStation;

import me.drakeet.multitype.ItemViewBinder;

public class BusNearbyStationViewBinder extends ItemViewBinder<BusNearbyStation, BusNearbyStationViewBinder.Holder> {

    private final OnPickNearbyStationListener listener;

    public BusNearbyStationViewBinder(OnPickNearbyStationListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        Holder holder = new Holder(layoutInflater.inflate(R.layout.item_bus_bus_nearby_station, viewGroup, false));
        // One debounced listener is shared by every row. Further taps that arrive before
        // ButterKnife resets its debounce flag on the main thread are ignored.
        holder.itemView.setOnClickListener(onClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull BusNearbyStation info) {
        // Re-tagging on each bind makes a recycled row report its current item, not the one it
        // showed before.
        holder.itemView.setTag(info);
        holder.tvName.setText(info.StationName);
        // The int cast drops the fraction, so 152.9 is shown as "152m".
        holder.tvDistance.setText((int) info.Distance + "m");
        // Only adapter position 1 gets the left icon. Every other row passes 0, which clears any
        // icon left over from reuse.
        holder.tvDistance.setCompoundDrawablesWithIntrinsicBounds(holder.getAdapterPosition() == 1 ? R.mipmap.ic_bus_near_station_distance : 0, 0, 0, 0);
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDistance)
        TextView tvDistance;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnPickNearbyStationListener {
        void onPickNearbyStation(BusNearbyStation station);
    }


    private final DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // The tag is the BusNearbyStation stored in onBindViewHolder. listener is called
            // without a null check, so one must be given.
            listener.onPickNearbyStation((BusNearbyStation) v.getTag());
        }
    };


}
