/*
 * Keeps, for each presenter, one RxJava2 CompositeDisposable and one RxJava1 CompositeSubscription
 * for its requests. onStart creates both, and onStop cancels everything added to them. Subclasses
 * add each subscription in onSubscribe, so onStart has to run before any request is made.
 */
package com.jalvavik.youcan.base.presenter;

import com.jalvavik.youcan.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter implements Presenter {
    protected BaseView mBaseView;
    //CompositeDisposable作用是，可以添加多个订阅事件，做订阅事件的取消
    protected CompositeDisposable mCompositeDisposable;
    // RxJava1 requests of the older presenters (NetLoader) are added here.
    protected CompositeSubscription mCompositeSubscription;

    @Override
    public void onStart() {
        //初始化，才可利用
        mCompositeDisposable = new CompositeDisposable();
        // Fresh containers are needed on every start because a disposed CompositeDisposable or an
        // unsubscribed CompositeSubscription also cancels anything added to it later.
        mCompositeSubscription = new CompositeSubscription();

    }

    @Override
    public void onStop() {
        //把已订阅的事件取消
        mCompositeDisposable.dispose();
        // Stops pending requests, so their callbacks no longer reach a view that is going away.
        mCompositeSubscription.unsubscribe();
        //置为null
        mBaseView = null;
    }
}
