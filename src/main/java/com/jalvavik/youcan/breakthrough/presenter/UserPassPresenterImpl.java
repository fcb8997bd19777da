/*
 * Loads the word-pass list for one level and hands it to the view, with a loading indicator around
 * the request. getPassList requests the passes for the current user on an IO thread and marks one
 * pass as the next to play. It then switches to the main thread, where the RequestSubscriber
 * callbacks hide the indicator and deliver either the list or an error string. The subscription is
 * added to the inherited mCompositeDisposable rather than being dropped.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.UserPassContract;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UserPassPresenterImpl extends BasePresenter implements UserPassContract.UserPassPresenter {

    /**
     * Set once in the constructor; every callback in getPassList reports back through it.
     */
    private UserPassContract.UserPassView userPassView;

    public UserPassPresenterImpl(UserPassContract.UserPassView view) {
        userPassView = view;
    }

    @Override
    public void getPassList(long levelId) {
        // Shown before the request starts, and hidden by both the success and the error callback,
        // so either outcome closes it.
        userPassView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService()
                .getWordPassList(UserDataUtil.INSTANCE.getUserId(), levelId)
                .subscribeOn(Schedulers.io())
                .flatMap(listApiResult -> {
                    // 将第一个还没有闯关记录的关卡标记为下一关
                    if (listApiResult.isSuccess()) {
                        // Example: if the passes' report counts are 3, 1, 0, 0, only the third
                        // pass gets next set. If every pass already has a report, or the result is
                        // not a success, no pass is marked and the list goes through unchanged.
                        for (WordPass wordPass : listApiResult.getObj()) {
                            if (wordPass.getPassLevelReports().size() == 0) {
                                wordPass.setNext(true);
                                break;
                            }
                        }
                    }
                    return Observable.just(listApiResult);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<List<WordPass>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the presenter's shared composite so this request can be disposed
                        // together with the presenter's other subscriptions.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<List<WordPass>> result) {
                        userPassView.hideLoadingProgress();
                        userPassView.showPassList(result.getObj());
                    }

                    @Override
                    public void onNetError(String error) {
                        userPassView.hideLoadingProgress();
                        userPassView.onError(error);
                    }
                });
    }
}
