package com.elderix.tutuyue.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager for content lists that are replaced while a layout pass runs; the stale
 * pass is dropped instead of crashing.
 */
public class MyContentLinearLayoutManager extends GridLayoutManager {

    public MyContentLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            AppLog.e("MyContentLinearLayoutManager", String.valueOf(e));
        }
    }
}
