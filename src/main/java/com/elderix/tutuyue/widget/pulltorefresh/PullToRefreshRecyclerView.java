package com.elderix.tutuyue.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a PullToRefreshLayout; isAtTop tells the layout when a pull may start.
 */
public class PullToRefreshRecyclerView extends RecyclerView {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAtTop() {
        return !canScrollVertically(-1);
    }
}
