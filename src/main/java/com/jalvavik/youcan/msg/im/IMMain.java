/*
 * Wraps setup and login of the Hyphenate EMClient chat SDK. initIM does nothing outside the app's
 * main process; elsewhere it turns off auto-accepting invitations, enables auto-login and debug
 * logging. login loads groups and conversations on success, then posts the outcome through
 * StaticMethod.getHandler, so loginResult runs on that handler's thread rather than the SDK
 * callback thread.
 */
package com.jalvavik.youcan.msg.im;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.jalvavik.youcan.main.YoucanApplication;
import com.jalvavik.youcan.utils.all.StaticMethod;

public class IMMain {
    public static void initIM() {
        // isInitUnsafe is true whenever this process's name differs from the package name, as in a
        // service process.
        if(IMTool.isInitUnsafe()) return;
        EMOptions options=new EMOptions();
        options.setAcceptInvitationAlways(false);
        options.setAutoLogin(true);
        EMClient.getInstance().init(YoucanApplication.getInstance(),options);
        EMClient.getInstance().setDebugMode(true);
    }

    public static void login(String username, String token, final LoginListener listener) {
        EMClient.getInstance().login(username, token, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Groups and conversations are loaded before the listener is told of success.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("main","登录聊天服务器成功！");
                StaticMethod.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // listener must be non-null; it is called here without a check.
                        listener.loginResult(true);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                Log.e("main","登录聊天服务器失败！");
                StaticMethod.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loginResult(false);
                    }
                });
            }
        });
    }
    public interface LoginListener {
        void loginResult(boolean success);
    }
    public static void logout() {
        EMClient.getInstance().logout(true);
    }
    /**
     * Logs in with fixed credentials and shows the outcome as a toast.
     */
    public static void test_login() {
        StaticMethod.showToast("START");
        login("13800000000","PASSWORD_PLACEHOLDER", new LoginListener() {
            @Override
            public void loginResult(boolean success) {
                StaticMethod.showToast("状态" + success);
            }
        });
    }
}
