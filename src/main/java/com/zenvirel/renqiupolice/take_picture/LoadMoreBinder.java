package com.zenvirel.renqiupolice.take_picture;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirel.renqiupolice.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "loading more" row at the end of a paged list: when the list shows it, it asks its callback
 * for the next page. The callback keeps LoadMore.loading while a page is on its way.
 */
public class LoadMoreBinder extends ItemViewBinder<LoadMoreBinder.LoadMore, LoadMoreBinder.LoadMoreHolder> {
    private final LoadMoreCallback callback;

    public LoadMoreBinder(LoadMoreCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    protected LoadMoreHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new LoadMoreHolder(inflater.inflate(R.layout.item_load_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull LoadMoreHolder holder, @NonNull LoadMore item) {
        // Fires on every bind, including rebinds when the row scrolls back into view. The callback
        // must therefore ignore calls while a page is on its way.
        callback.onLoadMore();
    }

    public static class LoadMore {
        public boolean loading;
    }

    public interface LoadMoreCallback {
        void onLoadMore();
    }

    static class LoadMoreHolder extends RecyclerView.ViewHolder {
        LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }
}
