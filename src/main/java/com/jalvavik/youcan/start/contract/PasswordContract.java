/*
 * Pairs the password-reset view with a presenter that requests a phone code and then submits the
 * new password.
 */
package com.jalvavik.youcan.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

import java.util.Map;

public interface PasswordContract
{
    interface PasswordView extends BaseView
    {
        void onError(String errorMsg);

        void modifySuccess();

        void success(String msg);
    }

    interface PasswordPresenter extends Presenter
    {
        /**
         * Reads username, password and telCode from the map.
         */
        void modifyPassword(Map<String, String> queryMap);

        void getTelCode(String tel);
    }
}
