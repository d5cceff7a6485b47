package com.elderix.tutuyue.widget.pulltorefresh;

public class PullToRefreshRecyclerView extends androidx.recyclerview.widget.RecyclerView {
}
