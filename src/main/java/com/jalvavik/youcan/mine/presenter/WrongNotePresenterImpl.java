/*
 * Presenter for the wrong-answer notebook that loads two things from the server: the list of books
 * offered as options and the wrong words for one book. Both requests run on an RxJava IO thread,
 * call back on the Android main thread, and add their subscription to the inherited
 * mCompositeSubscription. Only the word list shows a loading indicator. There, each callback
 * reports to the view first and hides the progress afterwards.
 */
package com.jalvavik.youcan.mine.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.WrongNoteContract;
import com.jalvavik.youcan.mine.view.entity.WrongBook;
import com.jalvavik.youcan.mine.view.entity.WrongWord;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WrongNotePresenterImpl extends BasePresenter implements WrongNoteContract.WrongNotePresenter {

    private WrongNoteContract.WrongNoteView wrongNoteView;

    public WrongNotePresenterImpl(WrongNoteContract.WrongNoteView wrongNoteView) {
        this.wrongNoteView = wrongNoteView;
    }

    @Override
    public void getWrongListOption() {
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getWrongListOption()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<WrongBook>>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        wrongNoteView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wrongNoteView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(List<WrongBook> wrongBookList) {
                        // The list is passed on as received.
                        wrongNoteView.showWrongListOption(wrongBookList);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getWrongWordsList(Long targetBookId) {
        wrongNoteView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .getWrongWordsList(targetBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<WrongWord>>() {
                    // Both failure kinds are handled alike; the errorCode from the server is not
                    // forwarded.
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        wrongNoteView.onError(errorMsg);
                        wrongNoteView.hideLoadingProgress();
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        wrongNoteView.onError(errorMsg);
                        wrongNoteView.hideLoadingProgress();
                    }

                    @Override
                    public void onNext(List<WrongWord> wrongWordList) {
                        // The list is shown before the progress is hidden, the reverse of the
                        // order used by the other presenters in this package.
                        wrongNoteView.showWrongNoteList(wrongWordList);
                        wrongNoteView.hideLoadingProgress();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
