/*
 * Defines the home screen contract: the presenter refreshes home data, and the view receives
 * either the user info or an error message.
 */
package com.jalvavik.youcan.main.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.UserInfo;

public interface HomeContract
{
    interface HomePresenter extends Presenter
    {
        void refreshHomeData();
    }

    interface HomeView extends BaseView
    {
        void showHomeData(UserInfo info);

        void onError(String msg);
    }
}
