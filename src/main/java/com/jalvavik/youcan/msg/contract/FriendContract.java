/*
 * Pairs the friend view with a presenter that searches friends, loads one friend's detail, sends a
 * request, and accepts or declines one.
 */
package com.jalvavik.youcan.msg.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.msg.entity.FriendInfo;

import java.util.List;

public interface FriendContract {
    interface FriendView extends BaseView {
        void showFriendInfo(FriendInfo friendInfo);

        void showFriendInfoList(List<FriendInfo> friendInfoList);

        void success();

        /**
         * FriendPresenterImpl passes true after an accepted request and false after a declined
         * one; failures of those two calls go to addError instead of onError.
         */
        void dealSuccess(boolean success);

        void addError();

        void onError(String error);
    }

    interface FriendPresenter extends Presenter {
        void searchFriends(String keyword, int page, int pageSize);

        void getFriendDetail(String friAccount);

        void addFriend(String friAccount, int message);

        void addFriendAgree(String friAccount, int type);

        void addFriendDisagree(String friAccount, int type);
    }
}
