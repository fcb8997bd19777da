/*
 * Pairs an editing screen with a presenter that sends one map of string options to the server, and
 * answers with success or onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

import java.util.Map;

public interface MyInfoContract {
    interface MyInfoView extends BaseView {
        void onError(String msg);
        void success();
        
    }

    interface MyInfoPresenter extends Presenter {
        void modifyMyInfo(Map<String, String> options);
    }
}
