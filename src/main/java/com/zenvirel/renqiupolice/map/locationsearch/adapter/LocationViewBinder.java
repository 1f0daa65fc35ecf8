/*
 * A list item binder for Geo search results. Each row shows a Geo's addressDetail on its first
 * line and address on its second. When a row is tapped, the Geo bound to it is handed to the
 * listener. The Geo travels from onBindViewHolder to onClick through the row view's tag.
 */
package com.zenvirel.renqiupolice.map.locationsearch.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;

import me.drakeet.multitype.ItemViewBinder;

public class LocationViewBinder extends ItemViewBinder<Geo, LocationViewBinder.LocationHolder>
		implements View.OnClickListener {

	private OnPickLocationListener listener;

	public LocationViewBinder(OnPickLocationListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	protected LocationHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// The layout is inflated without attaching it to the parent; the RecyclerView adds the row
		// itself.
		LocationHolder holder = new LocationHolder(inflater.inflate(R.layout.item_map_location_search_list, parent, false));
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	protected void onBindViewHolder(@NonNull LocationHolder holder, @NonNull Geo item) {
		// The tag is replaced on every bind, so a recycled row always reports the Geo it currently
		// shows.
		holder.itemView.setTag(item);
		holder.tvPrimary.setText(item.addressDetail);
		holder.tvSecond.setText(item.address);
	}

	@Override
	public void onClick(View v) {
		// A row that has not been bound yet has no tag and is ignored.
		if (listener != null && v.getTag() != null) {
			listener.onPickLocation((Geo) v.getTag());
		}
	}

	/**
	 * Shared with MyLocationViewBinder, which reuses the same row layout.
	 */
	static class LocationHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.tvPrimary) TextView tvPrimary;
		@BindView(R.id.tvSecond) TextView tvSecond;

		LocationHolder(View itemView) {
			super(itemView);
			// Fills tvPrimary and tvSecond through the generated binding class.
			ButterKnife.bind(this, itemView);
		}
	}



	public interface OnPickLocationListener {
		void onPickLocation(Geo address);
	}
}
