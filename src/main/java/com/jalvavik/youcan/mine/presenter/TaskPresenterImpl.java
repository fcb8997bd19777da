/*
 * Presenter for a task screen that fetches the task list and performs a sign-in through the shared
 * NetLoader service. Both calls follow one pattern: show the view's loading progress and run the
 * request on an RxJava IO thread. They then observe on the Android main thread, hide the progress
 * in every reporting callback, and report either the error message or the result. Each
 * subscription is added to the inherited mCompositeSubscription.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.TaskContract;
import com.jalvavik.youcan.mine.view.entity.SignResultData;
import com.jalvavik.youcan.mine.view.entity.TaskData;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskPresenterImpl extends BasePresenter implements TaskContract.TaskPresenter {

    private TaskContract.TaskView taskView;

    public TaskPresenterImpl(TaskContract.TaskView taskView) {
        this.taskView = taskView;
    }

    @Override
    public void getTaskList() {
        taskView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getTaskList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<TaskData>>() {
                    // onServerError also receives an errorCode, but only errorMsg is forwarded,
                    // the same as in onNetError.
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        taskView.hideLoadingProgress();
                        taskView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        taskView.hideLoadingProgress();
                        taskView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(List<TaskData> taskDataList) {
                        taskView.hideLoadingProgress();
                        taskView.showTaskList(taskDataList);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void goSign() {
        taskView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .goSign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<SignResultData>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        taskView.hideLoadingProgress();
                        taskView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        taskView.hideLoadingProgress();
                        taskView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(SignResultData signResultData) {
                        taskView.hideLoadingProgress();
                        taskView.showSignResult(signResultData);
                    }

                    // Left empty because the progress clean-up is already done in onNext and in
                    // the error callbacks.
                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
