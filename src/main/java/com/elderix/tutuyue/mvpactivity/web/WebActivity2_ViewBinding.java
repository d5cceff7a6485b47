/*
 * Fills WebActivity2's mWebView and webPro fields by looking up the webView and web_pro ids in the
 * given view, or in the window decor view. findRequiredViewAsType fails on a missing or mistyped
 * view.
 */
package com.elderix.tutuyue.mvpactivity.web;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elderix.tutuyue.R;

public class WebActivity2_ViewBinding implements Unbinder {
  private WebActivity2 target;

  @UiThread
  public WebActivity2_ViewBinding(WebActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity2_ViewBinding(WebActivity2 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.webPro = Utils.findRequiredViewAsType(source, R.id.web_pro, "field 'webPro'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity2 target = this.target;
    // unbind nulls target and both fields; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.webPro = null;
  }
}
