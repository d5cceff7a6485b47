package com.elderix.tutuyue.widget.loopview;

public interface OnItemSelectedListener {
}
