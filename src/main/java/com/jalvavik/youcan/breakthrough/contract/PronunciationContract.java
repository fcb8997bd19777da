/*
 * Pairs a presenter and a view for uploading a pronunciation practice record. The presenter takes
 * a local record to commit, and the view is then told of success or given an error message.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.LocalPronounceInfo;

/**
 * 发音练习数据上传的BasePresenter和BaseView接口
 */
public interface PronunciationContract {

    //自定义的PronunciationPresenter在BasePresenter的基础上触发操作做事件的方法
    interface PronunciationPresenter extends Presenter {

        void commitPronunciation(LocalPronounceInfo localPronounceInfo);
    }

    //自定义的PronunciationView在BaseView的基础上需要展示的View
    interface PronunciationView extends BaseView {

        void success();
        void onError(String errorInfo);
    }

}
