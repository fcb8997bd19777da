/*
 * Pairs a contact-list view with its presenter: the presenter fetches a ContactInfo and answers
 * through showContactList, or through onError with a message string.
 */
package com.jalvavik.youcan.msg.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.msg.ContactInfo;

public interface ContactContract {
    interface ContactView extends BaseView {
        void showContactList(ContactInfo contactInfo);
        void success();
        void onError(String error);
    }

    interface ContactPresenter extends Presenter {
        void getContactList();
    }
}
