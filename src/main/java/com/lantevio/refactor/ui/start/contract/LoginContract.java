/*
 * Declares the view and presenter pair for the login screen. The presenter takes form values as a
 * string map or a phone number, and answers through the view's success callbacks or onError.
 */
package com.lantevio.refactor.ui.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.User;

import java.util.Map;

public interface LoginContract {

    interface LoginView extends BaseView {

        void success(User data);

        /**
         * Carries a plain message, such as code-sent text or a server reply, rather than a
         * signed-in user.
         */
        void success(String msg);

        void onError(String error);

    }

    interface LoginPresenter extends Presenter {

        void login(Map<String, String> map);

        void register(Map<String, String> map);

        void sendIdentifyingCode(String phone);

        void forgetPasswordSendPhoneCode(String phone);

        void forgetPasswordUpdate(Map<String, String> map);

    }
}
