/*
 * Bridges a WebView page and the app: JavaScript calls share, and Java calls into the page through
 * javaCallJsFunction.
 */
package com.jalvavik.youcan.utils.other;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalvavik.youcan.utils.tools.SendTool;

public class JsInterface {
    private Context context;
    private WebView mWebView;

    /**
     * The context must be an Activity, because share casts it to one.
     */
    public JsInterface(Context context,WebView webView) {
        this.context = context;
        this.mWebView = webView;
    }

    @JavascriptInterface
    public void share() {
        // JavaScript interface methods run on a WebView background thread, so the share is posted
        // to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SendTool.shareText((Activity) context, "http://app.example/wordtest/", 0);
            }
        });
    }


    /**
     * java调用js接口
     *
     * @param value 传给js函数的参数
     */
    public void javaCallJsFunction(int value) {
        // Runs the page's global javaCallJsFunction with the number; call this on the WebView's
        // thread.
        mWebView.loadUrl(String.format("javascript:javaCallJsFunction(" + value + ")"));
    }

}
