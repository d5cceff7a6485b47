package com.elderix.tutuyue.widget.input;

public class ActionsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
