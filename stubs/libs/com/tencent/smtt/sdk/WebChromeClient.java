// Stands in for the Tencent X5 web kit: browser-chrome events, handed on from android.webkit.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }
}
