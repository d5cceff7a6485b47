package com.elderix.tutuyue.widget.wxplayer;

public class WxMediaController extends android.widget.FrameLayout {
}
