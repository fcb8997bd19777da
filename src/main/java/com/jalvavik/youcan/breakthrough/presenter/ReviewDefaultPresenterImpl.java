/*
 * Loads the default review words for the current user, school and class, and hands them to the
 * view together with a limit taken from the server message. The request runs on an IO thread, and
 * the results arrive on the main thread through RequestSubscriber's onNetSuccess and onNetError
 * callbacks. Both callbacks hide the loading spinner first. The subscription goes into the
 * inherited CompositeDisposable, so onStart must run first and onStop cancels a pending load.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.content.Context;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.ReviewDefaultContract;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ReviewDefaultPresenterImpl extends BasePresenter implements ReviewDefaultContract.ReviewDefaultPresenter {

    private ReviewDefaultContract.ReviewDefaultView reviewView;

    public ReviewDefaultPresenterImpl(ReviewDefaultContract.ReviewDefaultView reviewView, Context context) {
        this.reviewView = reviewView;
    }

    @Override
    public void getDefaultReviewWordList() {
        reviewView.showLoadingProgress();
        // The query is scoped by three ids held in UserDataUtil: user, school and class.
        HttpRequestManger.Companion.getRxApiService()
                .queryDefaultReviewWords(UserDataUtil.INSTANCE.getUserId()
                        , UserDataUtil.INSTANCE.getUserSchoolId()
                        ,UserDataUtil.INSTANCE.getUserClassId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArrayList<WordInWord>>() {
                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<WordInWord>> t) {
                        reviewView.hideLoadingProgress();
                        String msg = t.getMsg();
                        // the number after the last '-' in the message
                        int lastIndex = 0;
                        if(msg.contains("-")){
                            lastIndex = Integer.parseInt(msg.substring(msg.lastIndexOf("-")+1));
                        }
                        reviewView.showDefaultReviewWordList(t.getObj(),lastIndex);
                    }

                    @Override
                    public void onNetError(String msg) {
                        // Failures hide the spinner and pass the message on unchanged.
                        reviewView.hideLoadingProgress();
                        reviewView.onError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onStop can cancel this request.
                        mCompositeDisposable.add(d);
                    }
                });
    }
}
