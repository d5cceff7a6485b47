/*
 * Hosts a single WebView that loads the "web_url" extra and follows every link inside itself. It
 * mirrors load progress on a bar and uses the page title as the screen title. Back first walks the
 * page history, and onDestroy detaches and destroys the view. mWebView and webPro are ButterKnife
 * fields, so they must be bound before initView uses them.
 */
package com.elderix.tutuyue.mvpactivity.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.widget.ActivityTitle;

/**
 * Shows the page given as "web_url" (the user and privacy agreements), titled by the page.
 */
public class WebActivity2 extends BaseActivity {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.web_pro)
    ContentLoadingProgressBar webPro;

    private ActivityTitle mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web2_b;
    }

    @Override
    protected void initView() {
        mTitle = findViewById(R.id.web2_title);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loadUrl keeps each link in this view instead of handing it
                // to another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webPro.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again for any later value
                // below 100.
                webPro.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setTitle(title);
            }
        });
    }

    @Override
    protected void initListener() {
        mTitle.setReturnListener(v -> onBackPressed());
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("web_url");
        // Without the extra, the view stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back goes one page back while history exists. Only on the first page does it close the
        // screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            ((android.view.ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
