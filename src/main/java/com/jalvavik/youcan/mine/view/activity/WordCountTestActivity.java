/*
 * Shows the test page in a WebView with JavaScript enabled and a JsInterface object exposed to
 * page scripts under the name "android"; the address passes through ServerSetting.url before
 * loading.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.loader.netloader.ServerSetting;
import com.jalvavik.youcan.utils.other.JsInterface;

/**
 * 词汇量测试：在 WebView 中打开测试页，页面可通过 JsInterface.share() 分享测试地址
 */
public class WordCountTestActivity extends BaseToolbarActivity {

    @BindView(R.id.wv_wordTest)
    WebView webView;

    private String url = "https://app.example/wordtest/";

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void afterCreate() {
        showBack();
        setTitle("词汇量测试");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this, webView), "android");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerSetting.url(url));
    }

    @Override
    protected void onMenuClick(View menu) {

    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_word_count_test;
    }
}
