/*
 * Shows saved route searches in a MultiType list as the start, an arrow image, then the end, and
 * sends a tapped entry to OnRouteSearchHistoryClickListener. Each bind builds the row text in
 * three steps: setText with the start, an appended one-character span drawn as the arrow, and the
 * appended end. RouteSearchHistoryDiffCallback compares an old and a new list for DiffUtil; these
 * lists may mix RouteSearchHistory items with ClearHistory entries. setList supplies both lists,
 * and if neither is set, both sizes are 0.
 */
package com.zenvirel.renqiupolice.bus.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zenvirel.renqiupolice.R;
import com.zenvirel.renqiupolice.bus.model.RouteSearchHistory;
import com.zenvirel.renqiupolice.map.locationsearch.adapter.ClearHistoryViewBinder;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class RouteSearchHistoryViewBinder extends ItemViewBinder<RouteSearchHistory, RouteSearchHistoryViewBinder.Holder> {

    /**
     * May be null; the click handler checks it before use.
     */
    private OnRouteSearchHistoryClickListener listener;

    public RouteSearchHistoryViewBinder(OnRouteSearchHistoryClickListener l) {
        listener = l;
    }

    @NonNull
    @Override
    protected Holder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        RouteSearchHistoryViewBinder.Holder holder = new Holder(layoutInflater.inflate(R.layout.item_bus_route_history, viewGroup, false));
        // All rows share one debounced listener, which finds the item through the tag.
        holder.itemView.setOnClickListener(onClickListener);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull Holder holder, @NonNull RouteSearchHistory history) {
        holder.itemView.setTag(history);
        // setText replaces whatever a recycled row held before the appends below. If startMyPos is
        // set, a fixed label replaces the address, and an ideographic (full-width) space pads the
        // text before the arrow.
        holder.textView.setText((history.startMyPos ? "我的位置" : history.startAddress) + "　");
        // The single space is the character the ImageSpan draws over, so the arrow appears inline
        // in the text.
        SpannableString spannable = new SpannableString(" ");
        Drawable d = holder.itemView.getResources().getDrawable(R.mipmap.ic_bus_bus_line_arrow);
        // A Drawable's bounds start empty, so without this the span would draw nothing.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // The arrow sits on the text baseline, and EXCLUSIVE_EXCLUSIVE keeps the text appended
        // next outside the span.
        spannable.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.textView.append(spannable);
        // The end side mirrors the start: a padding space, then either the fixed label or
        // endAddress.
        holder.textView.append("　" + (history.endMyPos ? "我的位置" : history.endAddress));
    }


    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    public interface OnRouteSearchHistoryClickListener {
        void onRouteSearchHistoryClick(RouteSearchHistory locationHistory);
    }

    private DebouncingOnClickListener onClickListener = new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            // Skips the click when there is no listener or the row has not been bound yet.
            if (listener != null && v.getTag() != null) {
                listener.onRouteSearchHistoryClick((RouteSearchHistory) v.getTag());
            }
        }
    };


    public static class RouteSearchHistoryDiffCallback extends DiffUtil.Callback {

        /**
         * Typed as Object because the lists also hold ClearHistory entries.
         */
        private List<Object> oldList;//旧数据
        private List<Object> newList;//新数据

        public void setList(List<Object> oldList, List<Object> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            // A list that was never set counts as empty.
            return oldList == null ? 0 : oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList == null ? 0 : newList.size();
        }

        /**
         * Items of different classes never match. Two ClearHistory entries always match, and two
         * RouteSearchHistory items match when their ids are equal. Both lists may hold only these
         * two classes, and a RouteSearchHistory id must not be null.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Object oldObj = oldList.get(oldItemPosition);
            Object newObj = newList.get(newItemPosition);
            if (oldObj.getClass() != newObj.getClass()) {
                return false;//如果有内容不同，就返回false
            }
            if (oldObj.getClass() == ClearHistoryViewBinder.ClearHistory.class) {
                return true;
            }
            return ((RouteSearchHistory) oldObj).id.equals(((RouteSearchHistory) newObj).id);
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, so both items have the
         * same class here. Because this method also compares only ids, every such
         * RouteSearchHistory pair counts as unchanged and is not rebound.
         */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // 新旧数据相同的不会刷新
            //判断两个对象是否相等
            Object oldObj = oldList.get(oldItemPosition);
            if (oldObj.getClass() == ClearHistoryViewBinder.ClearHistory.class) {
                return true;
            }
            Object newObj = newList.get(newItemPosition);
            return ((RouteSearchHistory) oldObj).id.equals(((RouteSearchHistory) newObj).id);
        }
    }
}
