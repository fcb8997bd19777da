/*
 * Shows the service agreement page in a WebView in the same way as the privacy screen: back
 * button, title, a plain WebViewClient that keeps links in place, and the address passed through
 * ServerSetting.url.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.loader.netloader.ServerSetting;

public class ServiceAgreementActivity extends BaseToolbarActivity {

    @BindView(R.id.wv_privacy_policy)
    WebView webView;

    private String url = "https://app.example/privacy/serviceAgreement.html";

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("服务协议");
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerSetting.url(url));
    }

    @Override
    protected void onMenuClick(View menu) {

    }

    @Override
    protected int getChildContentViewId() {
        // Reuses the privacy policy layout, which is why the WebView is bound by the
        // wv_privacy_policy id.
        return R.layout.my_activity_privacy_policy;
    }
}
