/*
 * Presenter for the user's books: it reads the book list from the local database, switches the
 * chosen book on the server, and unlocks a book on the server. Switching is the involved path. The
 * server returns the level pass list for the new book, and a flatMap on the IO thread sets isPass
 * to 1 on at most one level. The flatMap then clears and re-saves the stored pass info, and only
 * then hands the wrapper to the view. Unlocking updates the local BookInfo after the server
 * replies. All three calls show the loading progress, call back on the Android main thread and add
 * their subscription to the inherited mCompositeSubscription.
 */
package com.jalvavik.youcan.mine.presenter;

import android.util.Log;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfoWrapper;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.mine.contract.UserBookContract;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserBookPresenterImpl extends BasePresenter implements UserBookContract.UserBookPresenter {

    private UserBookContract.UserBookView userBookView;

    public UserBookPresenterImpl(UserBookContract.UserBookView userBookView) {
        this.userBookView = userBookView;
    }

    @Override
    public void getAllBooks() {
        userBookView.showLoadingProgress();
        // This is a local database query rather than a network call, but it is handled with the
        // same YoucanSubscriber callbacks as the network requests.
        Subscription subscription = DBDataManager.getAllBookInfos()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<BookInfo>>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(List<BookInfo> bookInfos) {
                        userBookView.hideLoadingProgress();
                        userBookView.showUserBookList(bookInfos);
                        // Logs each book's name and version after the list is shown; the loop does
                        // not change the list.
                        for (int i = 0; i < bookInfos.size(); i++) {
                            BookInfo bookInfo = bookInfos.get(i);
                            Log.i("ooooooooooooooo", "onNext: ----------------------->" + bookInfo.getBookName());
                            Log.i("ooooooooooooooo", "onNext: -------->"+bookInfo.getBookVersion());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void changeChooseBook(long targetBookId) {
        userBookView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .changeBook(targetBookId)
                .flatMap(new Func1<UserPassInfoWrapper, Observable<UserPassInfoWrapper>>() {
                    @Override
                    public Observable<UserPassInfoWrapper> call(UserPassInfoWrapper userPassInfoWrapper) {
                        // Once a passed level with 0 coins is seen, allLock stays true for the
                        // rest of the loop. Example with isPass/coins: [1/3, 0/5, 0/2] sets the
                        // second entry to 1 and stops; [1/3, 1/0, 0/2] sets allLock at the second
                        // entry and leaves the third at 0.
                        boolean allLock = false;

                        for (UserPassInfo userPassInfo : userPassInfoWrapper.getUserPassInfoList()) {
                            // 解锁第一个未通过的关卡，除非在它之前已有金币为 0 的已通过关卡
                            if ((userPassInfo.getIsPass() == 1 && userPassInfo.getCoins() == 0)) {
                                allLock = true;
                            }
                            if ((userPassInfo.getIsPass() == 0 && !allLock)) {
                                userPassInfo.setIsPass(1);
                                // The break stops the loop after the first change; without it,
                                // every later level with isPass 0 would also be set to 1.
                                break;
                            }
                        }
                        // Clearing runs before saving; reversing the two calls would wipe the list
                        // just written.
                        DBDataManager.delAllUserPassInfo();
                        DBDataManager.saveUserPassInfoListToDB(userPassInfoWrapper.getUserPassInfoList());
                        // Emits the same wrapper, now modified, so the view sees the level that
                        // was just changed.
                        return Observable.just(userPassInfoWrapper);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<UserPassInfoWrapper>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(UserPassInfoWrapper userPassInfoWrapper) {
                        userBookView.hideLoadingProgress();
                        userBookView.showUserPassInfo(userPassInfoWrapper);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void unlockBook(long targetBookId) {
        userBookView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance().getYoucanService()
                .unlockBook(targetBookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int errorCode, String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNetError(String errorMsg) {
                        userBookView.hideLoadingProgress();
                        userBookView.onError(errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        userBookView.hideLoadingProgress();
                        // 修改数据库的状态
                        BookInfo bookInfo = DBDataManager.getBookInfoById(targetBookId);
                        bookInfo.setIsLocked(1);
                        DBDataManager.updateBookInfo(bookInfo);
                        userBookView.success();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
