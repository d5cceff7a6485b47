package com.elderix.tutuyue.widget.loopview;

public class LoopView extends android.view.View {
}
