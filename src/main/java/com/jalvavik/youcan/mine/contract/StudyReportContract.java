/*
 * Pairs a study report screen with a presenter that offers two requests. One loads the list of
 * reports into showStudyReportList. The other loads the detail for one word book on one study date
 * into showStudyReportDetail. A failure of either request arrives as text in onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.report.UserStudyReportWrapper;
import com.jalvavik.youcan.mine.view.entity.StudyReportDetail;

import java.util.List;

public interface StudyReportContract {
    interface StudyReportView extends BaseView {
        void success();
        void onError(String msg);
        void showStudyReportDetail(StudyReportDetail studyReportDetail);
        void showStudyReportList(List<UserStudyReportWrapper> list);
        
    }

    interface StudyReportPresenter extends Presenter {
        void getStudyReportDetail(Long wordBookId,String studyDate);
        void getStudyReportList();
    }
}
