/*
 * Pairs the sign-up view with a presenter that asks for a verification code for a mobile number
 * and then registers the account.
 */
package com.jalvavik.youcan.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

import java.util.Map;

public interface RegisterContract
{
    interface RegisterView extends BaseView
    {
        void onError(String errorMsg);

        void registerSuccess();

        void showLoginLoadingProgress();
        void hideLoginLoadingProgress();

        void success(String msg);
    }

    interface RegisterPresenter extends Presenter
    {
        /**
         * Reads username, password and telCode from the map.
         */
        void register(Map<String, String> queryMap);

        void sendIdentifyingCode(String mobile);
    }
}
