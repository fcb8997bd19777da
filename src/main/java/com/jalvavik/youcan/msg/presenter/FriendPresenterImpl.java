/*
 * Drives the friend screen for a FriendView: searching friends page by page, loading one friend's
 * detail, sending a friend request, and accepting or declining a request. Each method shows the
 * loading indicator, calls the matching NetLoader service method with its arguments unchanged,
 * subscribes on the io scheduler, observes on the Android main thread, and adds the subscription
 * to the inherited mCompositeSubscription. Results reach the view only after the indicator is
 * hidden. Search, detail and add report failures through onError with the message, while accept
 * and decline report them through the bare addError.
 */
package com.jalvavik.youcan.msg.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.msg.contract.FriendContract;
import com.jalvavik.youcan.msg.entity.FriendInfo;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendPresenterImpl extends BasePresenter implements FriendContract.FriendPresenter {

    /**
     * Set once in the constructor and used by the callbacks; being final, it is never replaced.
     */
    private final FriendContract.FriendView friendView;

    public FriendPresenterImpl(FriendContract.FriendView friendView) {
        this.friendView = friendView;
    }

    /**
     * keyword, page and pageSize are passed to the service unchanged; this presenter keeps no
     * paging state, so the caller must track the current page and request the next one itself.
     */
    @Override
    public void searchFriends(String keyword, int page, int pageSize) {
        friendView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .searchFriends(keyword, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<List<FriendInfo>>() {
                    // Both error callbacks hide the indicator and pass only the message to
                    // onError; the numeric code is dropped.
                    @Override
                    public void onServerError(int code, String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    // onCompleted does nothing; every view update happens in onNext or the error
                    // callbacks.
                    @Override
                    public void onCompleted() {

                    }

                    // Whatever list the service emits is handed to showFriendInfoList as is, with
                    // no copy or null check.
                    @Override
                    public void onNext(List<FriendInfo> friendInfoList) {
                        friendView.hideLoadingProgress();
                        friendView.showFriendInfoList(friendInfoList);
                    }
                });
        // Kept in the inherited mCompositeSubscription with this presenter's other requests.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Loads one friend's full record by friAccount and hands the parsed FriendInfo to
     * showFriendInfo.
     */
    @Override
    public void getFriendDetail(String friAccount) {
        friendView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getFriendDetail(friAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<FriendInfo>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(FriendInfo friendInfo) {
                        friendView.hideLoadingProgress();
                        friendView.showFriendInfo(friendInfo);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends a friend request to friAccount with the int message forwarded unchanged; success is
     * signalled by the argument-free success(), since the HttpResult body is not read.
     */
    @Override
    public void addFriend(String friAccount, int message) {
        friendView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .addFriend(friAccount, message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        friendView.hideLoadingProgress();
                        friendView.onError(error);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendView.hideLoadingProgress();
                        friendView.success();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Accepts a request and reports dealSuccess(true); failures use addError, not onError, so no
     * message text reaches the view.
     */
    @Override
    public void addFriendAgree(String friAccount, int type) {
        friendView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .addFriendAgree(friAccount, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendView.hideLoadingProgress();
                        friendView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendView.hideLoadingProgress();
                        friendView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendView.hideLoadingProgress();
                        friendView.dealSuccess(true);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Declines a request and reports dealSuccess(false) on success, so a false here means the
     * decline went through, not that it failed; failures still go to addError.
     */
    @Override
    public void addFriendDisagree(String friAccount, int type) {
        friendView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .addFriendDisagree(friAccount, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendView.hideLoadingProgress();
                        friendView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendView.hideLoadingProgress();
                        friendView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendView.hideLoadingProgress();
                        friendView.dealSuccess(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

}
