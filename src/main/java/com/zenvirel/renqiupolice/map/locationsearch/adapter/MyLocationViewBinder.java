/*
 * A list item binder for the user's own location. It reuses the Geo row layout and holder, hides
 * the second line and shows a fixed label. A tap calls the listener with no argument, so the
 * item's coordinates are not passed along.
 */
package com.zenvirel.renqiupolice.map.locationsearch.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.location.MyLocation;

import me.drakeet.multitype.ItemViewBinder;

public class MyLocationViewBinder extends ItemViewBinder<MyLocation, LocationViewBinder.LocationHolder>
		implements View.OnClickListener {

	private OnPickMyLocationListener listener;

	public MyLocationViewBinder(OnPickMyLocationListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	protected LocationViewBinder.LocationHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		LocationViewBinder.LocationHolder holder =
				new LocationViewBinder.LocationHolder(inflater.inflate(R.layout.item_map_location_search_list, parent, false));
		// Hidden once at creation, since no bind sets it visible again.
		holder.tvSecond.setVisibility(View.GONE);
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	protected void onBindViewHolder(@NonNull LocationViewBinder.LocationHolder holder, @NonNull MyLocation item) {
		holder.itemView.setTag(item);
		// The label is fixed; none of the MyLocation item's data is shown.
		holder.tvPrimary.setText("我的位置");
	}

	@Override
	public void onClick(View v) {
		// With no listener the tap is ignored.
		if (listener == null) return;

		listener.onPickMyLocation();
	}

	public interface OnPickMyLocationListener {
		void onPickMyLocation();
	}
}
