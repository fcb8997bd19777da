package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.StudyReportDetail;

/**
 * Contract for the study report of one word book on one date.
 */
public interface StudyReportContract {
    interface StudyReportView extends BaseView {
        void success();
        void onError(String msg);
        void showStudyReportDetail(StudyReportDetail studyReportDetail);
        
    }

    interface StudyReportPresenter extends Presenter {
        /**
         * The study date is passed as a string and is not checked here.
         */
        void getStudyReportDetail(Long wordBookId,String studyDate);
    }
}
