/*
 * Shows a ranking web page in a WebView and chooses the ranking by the type argument appended to
 * the address.
 */
package common.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.JinyouBaseFragment;
import com.jalvavik.youcan.loader.netloader.ServerSetting;

/**
 * 排行榜网页（RankFriendMain 的两页）：参数 type 1 为团队排行，2 为个人排行
 */
public class WebViewFragmentJinyou extends JinyouBaseFragment {

    private String url = "http://app.example/html5/rank/index.html?type=";

    @Override
    protected int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    protected void afterCreate() {
        // Bundle.getInt gives 0 when no type was passed, so 0 is appended then; type 2 appends 2.
        int type = getArguments().getInt("type");
        WebView webView = mRootView.findViewById(R.id.wv_common);
        // 页面内的链接留在本 WebView 中打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ServerSetting.url(url + type));
    }
}
