/*
 * Keeps one WeChat API object for the whole process behind a synchronized lazy getter.
 * ShareContentWebpage bundles a page's title, description, address and icon resource, and
 * getShareContentWebpag only wraps its arguments in one. Each shareByWebchat call registers the
 * app id with the API again and shows a short toast when that returns false.
 */
package com.jalvavik.youcan.weixin;

import android.content.Context;
import android.widget.Toast;

import com.jalvavik.youcan.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat, to a chat (scene 0) or to the moments (scene 1). When WeChat
 * cannot be reached (the app cannot register with it) the user is told that sharing is not
 * available.
 */
public class WechatShareManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static WechatShareManager sInstance;

    private final IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        // The application context keeps the singleton from holding on to any screen; the final
        // true asks the SDK to check the app signature.
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), WX_APP_ID, true);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        // Synchronizing on the class stops two threads from creating two instances; the context
        // passed on later calls is ignored.
        if (sInstance == null) {
            sInstance = new WechatShareManager(context);
        }
        return sInstance;
    }

    /** Content to share. */
    public abstract static class ShareContent {
    }

    /** A web page: title, description, address and the app icon shown with it. */
    public static class ShareContentWebpage extends ShareContent {
        private final String title;
        private final String content;
        private final String url;
        private final int pictureResource;

        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }

    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContentWebpage(title, content, url, pictureResource);
    }

    public void shareByWebchat(Context context, ShareContent shareContent, int shareType) {
        if (!mWXApi.registerApp(WX_APP_ID)) {
            Toast.makeText(context, R.string.jdata_wechat_share_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
