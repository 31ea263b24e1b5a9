/*
 * Plugin screen that loads "web_url" in a WebView, under the title given as "title".
 */
package com.weldemex.kuozhi.v3.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weldemex.kuozhi.v3.ui.base.ActionBarBaseActivity;

public class WebViewActivity extends ActionBarBaseActivity {
    /**
     * Intent extra keys that H5WebViewActivity.toActivity also fills.
     */
    public static final String WEB_URL = "web_url";
    public static final String TITLE = "title";

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBackMode("返回", getIntent().getStringExtra(TITLE));
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        // The View overload of setContentView, so the base class's ButterKnife binding, done only
        // in the layout-id overload, does not run here.
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra(WEB_URL));
    }
}
