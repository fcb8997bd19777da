/*
 * Declares the view and presenter for checking a phone code. sendIdentifyingCode takes a uid
 * rather than a phone number, and results arrive as success or onError.
 */
package com.lantevio.refactor.ui.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface PhoneVerificationContract {

    interface PhoneVerificationView extends BaseView {

        void success(String msg);

        void onError(String error);

    }

    interface PhoneVerificationPresenter extends Presenter {

        void phoneVerification(String phone, String code, String uid);

        void sendIdentifyingCode(String uid);

    }
}
