package com.zenvirel.renqiupolice.utils;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list; setList keeps the caller's list itself, so the caller's later
 * changes to it show after notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list becomes a fresh empty list, so getCount never meets null.
     */
    public void setList(List<T> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return mList;
    }

    /**
     * A position outside 0..size-1 is ignored, with no change and no refresh.
     */
    public void remove(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * The id is only the row's position, so it shifts for later rows after a remove.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
