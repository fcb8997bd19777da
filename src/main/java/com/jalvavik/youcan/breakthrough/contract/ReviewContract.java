/*
 * Pairs a presenter and a view for review rounds. The presenter either loads the words to review
 * or uploads a finished review record. The view receives the word list, a success signal or an
 * error message, on top of the loading states that BaseView provides.
 */
package com.jalvavik.youcan.breakthrough.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;

import java.util.List;

/**
 * 闯关复习的BasePresenter和BaseView接口
 */
public interface ReviewContract {

    //自定义的ReviewPresenter在BasePresenter的基础上触发操作做事件的方法
    interface ReviewPresenter extends Presenter {

        void commitReviewInfo(UserLocalPassInfo userLocalPassInfo);
        void getReviewWordList();
    }

    //自定义的ReviewView在BaseView的基础上需要展示的View
    interface ReviewView extends BaseView {
        void success();
        void onError(String errorInfo);
        void showReviewWordList(List<UserStudyWordInfo> userStudyWordInfoList);
    }
}
