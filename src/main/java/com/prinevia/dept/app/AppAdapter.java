/*
 * Holds rows in one internal list that getItemCount, getItem and getData all read; addData appends
 * to it and notifies only the appended range.
 */
package com.prinevia.dept.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's list adapter: holds the rows as a list of T; subclasses make the holders.
 */
public abstract class AppAdapter<T> extends BaseAdapter<BaseAdapter<?>.ViewHolder> {

    private final List<T> mData = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) return;
        // Read before addAll: with 3 rows held and 2 added, start is 3, so positions 3 and 4 are
        // reported as inserted.
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }
}
