package com.elderix.tutuyue.widget.pulltorefresh.base;

public class SlideInOutBottomItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
}
