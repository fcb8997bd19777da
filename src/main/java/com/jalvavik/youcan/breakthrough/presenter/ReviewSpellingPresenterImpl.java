/*
 * Loads the spelling review words for the current user, using queryFamiliarReviewWords, and passes
 * them to the view. The request runs on the IO scheduler, and its RequestSubscriber callbacks run
 * on the main thread. Both success and error hide the spinner before updating the view. The
 * subscription goes into the inherited CompositeDisposable, so onStart has to run first and onStop
 * cancels any pending load.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.content.Context;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.ReviewSpellingContract;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ReviewSpellingPresenterImpl extends BasePresenter implements ReviewSpellingContract.ReviewSpellingPresenter {

    private ReviewSpellingContract.ReviewSpellingView reviewView;

    public ReviewSpellingPresenterImpl(ReviewSpellingContract.ReviewSpellingView reviewView, Context context) {
        this.reviewView = reviewView;
    }

    @Override
    public void getSpellingReviewWordList() {
        reviewView.showLoadingProgress();
        // The list comes from queryFamiliarReviewWords and is keyed by the user id alone.
        HttpRequestManger.Companion.getRxApiService().queryFamiliarReviewWords(UserDataUtil.INSTANCE.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArrayList<WordInWord>>() {
                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<WordInWord>> t) {
                        reviewView.hideLoadingProgress();
                        // The server's list is passed on as it is, with no limit parsed from the
                        // message.
                        reviewView.showDefaultReviewWordList(t.getObj());
                    }

                    @Override
                    public void onNetError(String msg) {
                        // Hides the spinner, then passes the failure message to the view
                        // unchanged.
                        reviewView.hideLoadingProgress();
                        reviewView.onError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so that onStop can dispose this request; this requires onStart to
                        // have created the container.
                        mCompositeDisposable.add(d);
                    }
                });
    }
}
