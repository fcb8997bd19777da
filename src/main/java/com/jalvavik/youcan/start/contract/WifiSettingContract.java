/*
 * Declares the view callbacks and presenter calls for saving or removing a school's Wi-Fi setting.
 */
package com.jalvavik.youcan.start.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface WifiSettingContract {

    interface WifiSettingView extends BaseView {
        void onError(String msg);

        void success();
    }

    interface WifiSettingPresenter extends Presenter {
        /**
         * The type value is forwarded to the server unchanged.
         */
        void saveWifiSetting(String wifiSSID,Long schoolId,int type);

        void deleteSchoolWifi(Long wifiId,Long schoolId);
    }
}
