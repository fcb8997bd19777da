/*
 * Adapts NoHttp's OnResponseListener to ConnectListener.onResponse. A response body goes through
 * unchanged, and a null response or a failure becomes null, so callers can tell success from
 * failure only by null. In test mode the URL and body are logged.
 */
package com.jalvavik.youcan.utils.connect;

import com.jalvavik.youcan.utils.all.StaticMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class ConnectEasyListener implements OnResponseListener<String> {
    private ConnectListener listener;

    public ConnectEasyListener(ConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        if (response != null) {
            if (ServerURL.isTest()) {
                StaticMethod.showLog("url:" + response.url());
                StaticMethod.showLog("res:" + response.get());
            }
            // The body is passed even when empty, so an empty reply still counts as non-null.
            listener.onResponse(response.get(), what);
        } else {
            if (ServerURL.isTest()) {
                StaticMethod.showLog("url-res:null");
            }
            listener.onResponse(null, what);
        }
    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        if (ServerURL.isTest()) {
            StaticMethod.showLog("url--res:null");
        }
        // Failure details such as responseCode and the exception are dropped, and the listener
        // only gets null.
        listener.onResponse(null, what);
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onFinish(int what) {

    }
}
