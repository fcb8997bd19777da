/*
 * Declares the setup screen contract: editing the user's profile, looking up a study card by its
 * sign, and committing a book registration by uuid.
 */
package com.jalvavik.youcan.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.RegisterScannerInfo;
import com.jalvavik.youcan.data.bean.StudyCardExpireDayInfo;

import java.util.Map;

public interface StartSettingContract
{
    interface StartSettingView extends BaseView
    {
        void onError(String errorMsg);

        void showStudyCardDetail(RegisterScannerInfo scannerInfo);

        void registerBookSuccess(StudyCardExpireDayInfo studyCardExpireDayInfo);

        /**
         * Receives the same event value that was passed to modifyName, so one view can tell which
         * edit finished.
         */
        void success(int event);
    }

    interface StartSettingPresenter extends Presenter
    {
        void modifyName(Map<String, String> queryMap,int event);

        void getStudyCardDetailInfo(String sign);

        void registerBookCommit(String uuid);
    }
}
