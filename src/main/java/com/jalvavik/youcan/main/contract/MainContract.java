/*
 * Declares the main screen contract: the presenter loads data for a pass id and asks for a newer
 * app version, and the view hears of success, errors or the version found.
 */
package com.jalvavik.youcan.main.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.checkversion.VersionBean;

public interface MainContract {

    interface MainPresenter extends Presenter {
        /**
         * 初始化数据
         * 所有课程 和 passid
         */
        void initData(Long passId);
        void getNewVersion(String osType, int versionCode);
    }

    interface MainView extends BaseView {

        void success();

        void onError(String msg);
        void showNewVersion(VersionBean newVersion);

    }
}
