package com.elderix.tutuyue.widget.pulltorefresh.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elderix.tutuyue.R;

/**
 * Makes the header that a PullToRefreshLayout shows while it is pulled.
 */
public class PullToRefreshView {
    private final Context context;

    public PullToRefreshView(Context context) {
        this.context = context;
    }

    /**
     * type 1 is the loading spinner header; it is the only kind there is.
     */
    public View getSlideView(int type) {
        return LayoutInflater.from(context).inflate(R.layout.view_pull_refresh_header, null);
    }
}
