/*
 * Pairs a profile screen with a presenter that asks for version information for an app code and
 * version code, delivered through showNewVersion. It also uploads a head image file, and the
 * resulting server path comes back through showAvatorPath.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.checkversion.VersionBean;

import java.io.File;

public interface MyContract {
    interface MyView extends BaseView {
        void onError(String msg);
        void showNewVersion(VersionBean serverBean);
        void success();
        void showAvatorPath(String serverPath);
        
    }

    interface MyPresenter extends Presenter {
        void getNewVersion(String appCode, int versionCode);
        void uploadMyHead(File file);
    }
}
