// Stand-in for Hyphenate's EMClient (chat service): no chat server here, so login reports "not available" and nobody is signed in.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** The code given to every call that needs the chat server. */
    public static final int ERROR_NOT_AVAILABLE = 1;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private EMOptions options;
    private boolean debugMode;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * The callback runs inside this call on the caller's thread; the SDK logs in asynchronously
     * and reports later.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(ERROR_NOT_AVAILABLE, "chat service is not available");
        }
    }

    /** Nobody is signed in, so there is nothing to sign out; returns 0 (done). */
    public int logout(boolean unbindToken) {
        return 0;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
