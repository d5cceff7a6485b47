package com.elderix.tutuyue.widget.danmu;

public class DanmuAdapter {
}
