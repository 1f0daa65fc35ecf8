/*
 * A list item for a multitype RecyclerView that shows a fixed "clear history" label and reports
 * taps to a listener. It builds its TextView in code rather than from a layout. Every row shares
 * this binder as its click handler, and the row carries no item data.
 */
package com.zenvirel.renqiupolice.map.locationsearch.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.utils.CommonUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ClearHistoryViewBinder extends ItemViewBinder<ClearHistoryViewBinder.ClearHistory, ClearHistoryViewBinder.Holder>
			implements View.OnClickListener {

	/**
	 * May be null, in which case taps do nothing.
	 */
	private OnClearHistoryListener listener;

	public ClearHistoryViewBinder(OnClearHistoryListener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	protected Holder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		TextView view = new TextView(inflater.getContext());
		view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Converts 12 dp to pixels for the current screen density and pads all four sides with
		// that value.
		int padding = CommonUtils.dip2px(inflater.getContext(), 12);
		view.setPaddingRelative(padding, padding, padding, padding);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		view.setTextColor(inflater.getContext().getResources().getColor(R.color.text_third));
		view.setGravity(Gravity.CENTER);
		view.setText("清空历史记录");
		Holder holder = new Holder(view);
		// The binder itself handles every row's clicks, so one listener serves all holders.
		holder.itemView.setOnClickListener(this);
		return holder;
	}

	@Override
	protected void onBindViewHolder(@NonNull Holder holder, @NonNull ClearHistory item) {

	}

	@Override
	public void onClick(View v) {
		if (listener == null) return;
		// The row is disabled while the synchronous callback runs and re-enabled when it returns;
		// if the callback throws, the row stays disabled.
		v.setEnabled(false);
		listener.onClearHistory();
		v.setEnabled(true);
	}

	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}

	public interface OnClearHistoryListener {
		void onClearHistory();
	}

	public static class ClearHistory {
		/**
		 * A shared marker item that can be added to the list to make this row appear.
		 */
		public static ClearHistory instance = new ClearHistory();
	}
}
