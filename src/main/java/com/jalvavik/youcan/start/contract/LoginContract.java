/*
 * Defines the login screen's view callbacks and the one presenter call that starts a login.
 */
package com.jalvavik.youcan.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.Myself;

import java.util.Map;

public interface LoginContract {

    interface LoginView extends BaseView {
        void success();
        void loginSuccess(Myself myself);

        void onError(String msg);
    }

    interface LoginPresenter extends Presenter {
        /**
         * The map must hold username, password and deviceType; needEncode is passed on to the
         * password encoder.
         */
        void login(Map<String, String> queryMap, boolean needEncode);
    }
}
