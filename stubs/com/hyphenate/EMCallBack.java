// Stand-in for Hyphenate's EMCallBack (chat service): the outcome of a chat-service call.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
