package com.elderix.tutuyue.widget.pulltorefresh.base;

public class PullToRefreshView {
}
