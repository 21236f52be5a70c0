/*
 * Shows a web page inside the app under a title bar. It is started with the String extras
 * "title" (the title bar text) and "urlAddress" (the page to load). Links open in the same
 * WebView, and Back steps through the WebView history before it closes the screen.
 */
package com.example.zhixueproject.custom;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zhixueproject.R;

public class WebViewHtmlActivity extends MyBaseRecedeActivity {

    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.web_view_html_activity;
    }

    @Override
    protected String getAppBarTitle() {
        // Read while the base onCreate builds the title bar, before initView.
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String getAppBarTitleRight() {
        return null;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view_html);
        WebSettings webSettings = webView.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Without a client, links would leave the app for the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("urlAddress"));
    }

    @Override
    public void onBackPressed() {
        // 网页可以后退时先后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
