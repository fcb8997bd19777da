/*
 * Presenter that loads a user's study reports from the server: either one detailed report chosen
 * by book id and date, or the full list of reports. Each call shows the view's loading progress
 * and runs the request on an RxJava IO thread. It then switches to the Android main thread, where
 * every callback hides the progress and then reports the error message or hands the data to the
 * view. Subscriptions go into the inherited mCompositeSubscription.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.bean.report.UserStudyReportWrapper;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.StudyReportContract;
import com.jalvavik.youcan.mine.view.entity.StudyReportDetail;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyReportPresenterImpl extends BasePresenter implements StudyReportContract.StudyReportPresenter {

    private StudyReportContract.StudyReportView studyReportView;

    public StudyReportPresenterImpl(StudyReportContract.StudyReportView studyReportView) {
        this.studyReportView = studyReportView;
    }

    @Override
    public void getStudyReportDetail(Long bookId, String date) {
        studyReportView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getUserStudyReport(bookId, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<StudyReportDetail>() {
                    // Server and network failures are handled alike; only the message reaches the
                    // view and errorCode is not used.
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        studyReportView.hideLoadingProgress();
                        studyReportView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        studyReportView.hideLoadingProgress();
                        studyReportView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(StudyReportDetail reportDetail) {
                        // Hide runs before show, so the indicator is gone before the detail is
                        // displayed.
                        studyReportView.hideLoadingProgress();
                        studyReportView.showStudyReportDetail(reportDetail);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getStudyReportList() {
        studyReportView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getAllUserStudyReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<UserStudyReportWrapper>>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        studyReportView.hideLoadingProgress();
                        studyReportView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        studyReportView.hideLoadingProgress();
                        studyReportView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(List<UserStudyReportWrapper> list) {
                        studyReportView.hideLoadingProgress();
                        // The list is passed on as received, with no filtering or sorting.
                        studyReportView.showStudyReportList(list);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
