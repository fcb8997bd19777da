/*
 * Declares the view and presenter for managing a school's Wi-Fi list and its on/off flag. In the
 * presenter shown, every change is followed by login(), which refreshes the stored Wi-Fi data
 * before success().
 */
package com.lantevio.refactor.ui.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface WifiSettingContract {

    interface WifiSettingView extends BaseView {

        void success();

        void onError(String msg);

    }

    interface WifiSettingPresenter extends Presenter {

        void saveWifiSetting(String schoolAddress, Long schoolAddressId, Long schoolAddressWIFIId, String wifiName);

        void updateSchoolIsEnableWifi(boolean isEnable);

        void deleteSchoolWifi(long schoolAddressId);

        void login();

    }
}
