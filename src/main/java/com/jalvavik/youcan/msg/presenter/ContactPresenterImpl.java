/*
 * Loads the contact list for a ContactView: getContactList shows a loading indicator, asks the
 * NetLoader service for the contacts, and routes the result or either kind of error back to the
 * view, hiding the indicator before each view update.
 */
package com.jalvavik.youcan.msg.presenter;

import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;
import com.jalvavik.youcan.loader.netloader.NetLoader;
import com.jalvavik.youcan.loader.netloader.rxandroid.YoucanSubscriber;
import com.jalvavik.youcan.msg.contract.ContactContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactPresenterImpl extends BasePresenter implements ContactContract.ContactPresenter {

    private final ContactContract.ContactView contactView;

    public ContactPresenterImpl(ContactContract.ContactView contactView) {
        this.contactView = contactView;
    }

    @Override
    public void getContactList() {
        contactView.showLoadingProgress();
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, so the callbacks below may update views directly.
        Subscription subscription = NetLoader.getInstance()
                .getYoucanService()
                .getContactList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YoucanSubscriber<ContactInfo>() {
                    // Server and network failures are treated alike: the error code is dropped and
                    // only the message reaches onError.
                    @Override
                    public void onServerError(int code, String error) {
                        contactView.hideLoadingProgress();
                        contactView.onError(error);
                    }

                    @Override
                    public void onNetError(String error) {
                        contactView.hideLoadingProgress();
                        contactView.onError(error);
                    }

                    // Left empty; the indicator is already hidden in onNext or in an error
                    // callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(ContactInfo contactInfo) {
                        contactView.hideLoadingProgress();
                        contactView.showContactList(contactInfo);
                    }
                });
        // Registered with the inherited mCompositeSubscription together with the presenter's other
        // requests.
        mCompositeSubscription.add(subscription);
    }
}
