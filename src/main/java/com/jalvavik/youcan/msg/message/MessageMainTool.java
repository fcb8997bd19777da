/*
 * Keeps a ConversationFragment in step with Hyphenate chat conversations. The constructor
 * registers a message listener with EMClient; each received message calls refresh, which queues at
 * most one MSG_REFRESH on a Handler. Handling it loads the non-empty conversations sorted newest
 * first, passes them to MessageVariable.updateHXMessage and asks the fragment to update its list.
 * destory must be called to unregister the listener, otherwise the chat manager keeps calling
 * refresh. An optional swipe layout given through setSwipeLayout has its spinner stopped when a
 * refresh is handled or skipped.
 */
package com.jalvavik.youcan.msg.message;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.Pair;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.jalvavik.youcan.msg.view.fragment.ConversationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息管理
 */
public class MessageMainTool {

    private static final int MSG_REFRESH = 2;
    private static final int MSG_MINE = 3;

    private Handler handler;

    private ConversationFragment main;
    private EMMessageListener messageListener;
    private SwipeRefreshLayout msgMsgSwipe;

    public MessageMainTool(ConversationFragment adapter) {
        this.main = adapter;

        // Created without a Looper argument, the handler uses the constructing thread's looper, so
        // refresh can be called from any thread while the loading and fragment update run on that
        // thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        List<EMConversation> conversations = loadConversationList();
                        // An empty conversation list skips the MessageVariable update, but the
                        // fragment is still asked to redraw.
                        if (conversations != null && conversations.size() != 0)
                            MessageVariable.updateHXMessage(conversations);
                        main.updateList();
                        //下拉刷新
                        if (msgMsgSwipe != null && msgMsgSwipe.isRefreshing()) {
                            msgMsgSwipe.setRefreshing(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                refresh();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }

            public void onMessageDeliveryAckReceived(List<EMMessage> list) {

            }

            public void onMessageReadAckReceived(List<EMMessage> list) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    public void destory() {
        msgMsgSwipe = null;
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    public void refresh() {
        // While a refresh is already queued no second one is added, since the pending one will
        // load the latest conversations; the spinner is stopped at once instead.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        } else {
            if (msgMsgSwipe != null && msgMsgSwipe.isRefreshing()) {
                msgMsgSwipe.setRefreshing(false);
            }
        }
    }

    /**
     * 获取会话列表，按最后一条消息时间排序
     */
    private List<EMConversation> loadConversationList() {
        // 获取所有会话
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Locks the map while iterating; conversations with no messages are left out, as they have
        // no last message time to sort by.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failure while sorting is printed and the list is still returned.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Sorts by time, latest first: for times 100 and 200, con2 > con1 returns 1, so
                // the 200 conversation comes first.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else {
                    if (con2.first > con1.first) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }

        });
    }

    public void setSwipeLayout(SwipeRefreshLayout layout) {
        msgMsgSwipe = layout;
    }

}
