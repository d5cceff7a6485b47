package com.elderix.tutuyue.widget.ninegrid;

public class NineGridTestLayout extends android.view.ViewGroup {
}
