/*
 * Pairs a message view with a presenter that requests the messages for a given long eventId and
 * delivers them as a List to showMessageList, or a string to onError.
 */
package com.jalvavik.youcan.msg.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.data.bean.msg.MessageData;

import java.util.List;

public interface MessageContract {
    interface MessageView extends BaseView {
        void showMessageList(List<MessageData> messageLists);

        void success();

        void onError(String error);
    }

    interface MessagePresenter extends Presenter {
        void getMessageList(long eventId);
    }
}
