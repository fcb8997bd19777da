/*
 * Declares the view and presenter for requesting a phone code and changing a password. Results
 * return as success with a message, as modifySuccess, or as onError.
 */
package com.lantevio.refactor.ui.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

import java.util.Map;

public interface PasswordContract {

    interface PasswordView extends BaseView {

        void success(String msg);

        void modifySuccess();

        void onError(String error);

    }

    interface PasswordPresenter extends Presenter {

        void getTelCode(String phone);

        void modifyPassword(Map<String, String> params);

    }
}
