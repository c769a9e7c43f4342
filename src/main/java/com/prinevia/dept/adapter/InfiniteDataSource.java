package com.prinevia.dept.adapter;

import java.util.List;

/**
 * Repeats a list without end, so an auto-scrolling list never reaches its last row.
 */
public class InfiniteDataSource {
    private final List<?> list;

    public InfiniteDataSource(List<?> list) {
        this.list = list;
    }

    public int getCount() {
        return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public Object get(int position) {
        return list.get(position % list.size());
    }
}
