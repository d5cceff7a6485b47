package com.elderix.tutuyue.widget.LottrView;

public class LuckyMonkeyPanelView extends android.widget.FrameLayout {
}
