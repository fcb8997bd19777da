/*
 * Pairs a friend-operation view with a presenter that answers requests, marks a message read,
 * edits a friend's remark name and removes a friend.
 */
package com.jalvavik.youcan.msg.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;

public interface FriendOperateContract {
    interface FriendOperateView extends BaseView {
        void success();

        /**
         * position is handed back from addFriendAgree so the view can update that row; a decline
         * always reports false with position 0.
         */
        void dealSuccess(boolean success, int position);

        void addError();

        void onError(String error);
    }

    interface FriendOperatePresenter extends Presenter {
        void addFriendAgree(String friAccount, int type, int position);

        void addFriendDisagree(String friAccount, int type);

        void onReadMessage(String messageUuid);

        void modifyFriendInfo(String friAccount, int isFriend, String remarkName);

        void deleteFriend(String friAccount, int type);
    }

}
