/*
 * Pairs a presenter and a view for uploading a video and word-pairing record: the presenter
 * commits a local record, and the view hears back through success or through onError with a
 * message.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;

/**
 * 视频配对数据上传的BasePresenter和BaseView接口
 */
public interface VideoPairContract {

    //自定义的VideoPairPresenter在BasePresenter的基础上触发操作做事件的方法
    interface VideoPairPresenter extends Presenter {

        void commitVideoPair(LocalVideoPairInfo localVideoPairInfo);
    }

    //自定义的VideoPairView在BaseView的基础上需要展示的View
    interface VideoPairView extends BaseView {

        void success();
        void onError(String errorInfo);
    }

}
