/*
 * Runs friend operations for a FriendOperateView: accepting or declining a friend request, marking
 * a message read, changing a friend's remark name, and deleting a friend. Every method calls the
 * matching NetLoader service method with its arguments unchanged, subscribes on the io scheduler,
 * observes on the Android main thread, and adds the subscription to the inherited
 * mCompositeSubscription. All failures, server or network, are reported through addError with
 * message and code dropped, while successes go to dealSuccess or success. Every method except
 * onReadMessage shows a loading indicator before the call and hides it before reporting back.
 */
package com.jalvavik.youcan.msg.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.loader.netloader.HttpResult;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.msg.contract.FriendOperateContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FriendOperatePresenterImpl extends BasePresenter implements FriendOperateContract.FriendOperatePresenter {

    /**
     * The only view this presenter reports to; set once in the constructor.
     */
    private final FriendOperateContract.FriendOperateView friendOperateView;

    public FriendOperatePresenterImpl(FriendOperateContract.FriendOperateView friendOperateView) {
        this.friendOperateView = friendOperateView;
    }

    /**
     * Accepts a friend request; position is captured by the subscriber and echoed to dealSuccess
     * so the view can tell which row succeeded, e.g. accepting at position 3 yields
     * dealSuccess(true, 3).
     */
    @Override
    public void addFriendAgree(String friAccount, int type, int position) {
        friendOperateView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .addFriendAgree(friAccount, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    // Any failure, server or network, becomes a bare addError; the error message
                    // and code are not passed on.
                    @Override
                    public void onServerError(int code, String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    // Nothing happens on completion; the indicator is hidden only in onNext or the
                    // error callbacks.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.dealSuccess(true, position);
                    }
                });
        // Adding to mCompositeSubscription keeps this request with the presenter's others, so they
        // can be unsubscribed together.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Declines a friend request; it takes no position, so success is reported as
     * dealSuccess(false, 0) and the boolean tells the view which outcome arrived.
     */
    @Override
    public void addFriendDisagree(String friAccount, int type) {
        friendOperateView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .addFriendDisagree(friAccount, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.dealSuccess(false, 0);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Marks a message read by its uuid without showing or hiding the loading indicator; success
     * calls success() and failure calls addError, like the other operations.
     */
    @Override
    public void onReadMessage(String messageUuid) {
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .onReadMessage(messageUuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendOperateView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendOperateView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendOperateView.success();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sends the friend account, isFriend flag and new remark name in one call; on success the view
     * gets the same success() callback that onReadMessage uses, so the two cannot be told apart
     * from the callback alone.
     */
    @Override
    public void modifyFriendInfo(String friAccount, int isFriend, String remarkName) {
        friendOperateView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .modifyFriendInfo(friAccount, isFriend, remarkName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onNetError(String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.success();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Deletes a friend; the second argument is forwarded as given. Success also ends in success(),
     * shared with modifyFriendInfo and onReadMessage.
     */
    @Override
    public void deleteFriend(String friAccount, int isFriend) {
        friendOperateView.showLoadingProgress();
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .deleteFriend(friAccount, isFriend)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<HttpResult>() {
                    @Override
                    public void onServerError(int code, String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();                    }

                    @Override
                    public void onNetError(String error) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.addError();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        friendOperateView.hideLoadingProgress();
                        friendOperateView.success();
                    }
                });
        mCompositeSubscription.add(subscription);
    }
}
