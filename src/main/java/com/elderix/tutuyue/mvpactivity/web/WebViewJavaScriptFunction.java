/*
 * Declares the one callback that a JavaScript bridge object must implement.
 */
package com.elderix.tutuyue.mvpactivity.web;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
