/*
 * Pairs a settings screen with a presenter that saves a status value for one word book, and
 * answers with success or onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface LikeSettingContract {
    interface LikeSettingView extends BaseView {
        void success();
        void onError(String msg);
        
    }

    interface LikeSettingPresenter extends Presenter {
        void saveLikeSetting(Long wordBookId, int status);

    }
}
