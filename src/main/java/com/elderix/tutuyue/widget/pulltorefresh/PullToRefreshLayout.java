package com.elderix.tutuyue.widget.pulltorefresh;

public class PullToRefreshLayout extends android.widget.LinearLayout {
}
