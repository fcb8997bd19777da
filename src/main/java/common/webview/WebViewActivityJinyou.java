/*
 * Opens a fixed team page in a WebView under a titled top bar with a back button.
 */
package common.webview;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.loader.netloader.ServerSetting;

/**
 * 团队页（PK 页顶部的“团队”入口）：在 WebView 中打开团队网页
 */
public class WebViewActivityJinyou extends JinyouBaseTActivity {

    private String url = "http://app.example/html5/team/index.html";

    @Override
    protected int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    protected void afterCreate() {
        setTopText("团队");
        showTopBack();
        setTopBackground(R.color.top_level);
        // The WebView comes from the common_webview layout returned by getLayoutId.
        WebView webView = findViewById(R.id.wv_common);
        // 页面内的链接留在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        // The stored address is passed through ServerSetting.url, and the result is what the
        // WebView loads.
        webView.loadUrl(ServerSetting.url(url));
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
