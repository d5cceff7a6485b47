package com.elderix.tutuyue.widget.wxplayer;

public class WxPlayer extends android.widget.FrameLayout {
}
