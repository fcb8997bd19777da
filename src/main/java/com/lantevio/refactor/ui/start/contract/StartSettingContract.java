/*
 * Declares the view and presenter for loading a study card and registering a textbook from it.
 * Results come back as card details, a registration result, or onError.
 */
package com.lantevio.refactor.ui.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.StudyCardInfo;
import com.lantevio.refactor.data.network.ApiResult;

public interface StartSettingContract {

    interface StartSettingView extends BaseView {

        void success(int isUseExperienceCard);

        void showStudyCardDetail(ApiResult<StudyCardInfo> bean);

        void registerBookSuccess(ApiResult<Object> data);

        void onError(String msg);

    }

    interface StartSettingPresenter extends Presenter {

        void getStudyCardDetailInfo(String studyCardId);

        /**
         * In the presenter shown, this relies on a card loaded earlier by getStudyCardDetailInfo,
         * and reports onError otherwise.
         */
        void registerBookCommit(int isUseExperienceCard);

    }
}
