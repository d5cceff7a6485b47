package com.elderix.tutuyue.mvpactivity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view for its H5 pages: JavaScript and DOM storage on.
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        ((android.webkit.WebView) getView()).getSettings().setDomStorageEnabled(true);
    }
}
