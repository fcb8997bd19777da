/*
 * Runs on each timer tick to poll the server for new notices and merge them into the shared
 * MessageVariable cache. A tick checks the network, then posts a request with the token and the
 * message time. On a reply it adds every notice to Msg_Sub by its type, shows each type's newest
 * notice, rebuilds Msg_Main, saves the cache and refreshes the conversation tab.
 * MessageVariable.init must have filled Msg_Sub before the first tick.
 */
package com.jalvavik.youcan.msg.tool;

import com.jalvavik.youcan.main.view.fragment.HomeFragment;
import com.jalvavik.youcan.main.view.MainMainActivity;
import com.jalvavik.youcan.mine.view.fragment.MyFragment;
import com.jalvavik.youcan.msg.message.MessageMainJson;
import com.jalvavik.youcan.msg.message.MessageMainJson.MessageData;
import com.jalvavik.youcan.msg.message.MessageMainSave;
import com.jalvavik.youcan.msg.view.fragment.ContactFragment1;
import com.jalvavik.youcan.msg.view.fragment.ConversationFragment;
import com.jalvavik.youcan.pk.PkMain;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

import static com.jalvavik.youcan.msg.message.MessageVariable.Msg_Sub;
import static com.jalvavik.youcan.msg.message.MessageVariable.updateMain;
import static com.jalvavik.youcan.utils.all.StaticMethod.POST;
import static com.jalvavik.youcan.utils.all.StaticMethod.isNetworkAvailable;
import static com.jalvavik.youcan.utils.all.StaticMethod.showLog;

/**
 * 消息定时任务监听类
 */

public class MsgTimerListener implements MsgMainTimer.DoTimerListener {
    /**
     * Newest notice creation time seen so far; the constructor resets it to 0.
     */
    public static long LAST_TIME;

    private MainMainActivity main = null;
    private ContactFragment1 tabContact = null;
    private ConversationFragment tabMessage = null;
    private HomeFragment tabBabarrier = null;
    private PkMain tabPk = null;
    private MyFragment tabMine = null;
    private MessageMainSave save;

    public MsgTimerListener(MainMainActivity main) {
        this.main = main;
        this.tabMessage = main.getTabMessage();
        this.tabContact = main.getTabContact();
        this.tabBabarrier = main.getTabBabarrier();
        this.tabPk = main.getTabPk();
        this.tabMine = main.getTabMine();
        save = MessageMainSave.getInstance();
        LAST_TIME = 0;
    }

    public void setTabMessage(ConversationFragment fragment) {
        // Lets the tab be supplied later, since a tick does nothing while it is null.
        this.tabMessage = fragment;
    }

    public static void updateLastTime(long time) {
        LAST_TIME = time;
    }

    @Override
    public void onTimerAction() {
        showLog("TIMER");
        if (tabMessage == null) return;
        if (!isNetworkAvailable(main)) {
            tabMessage.stopRefresh();
            return;
        }
        // While no notice has been received yet, the list is first drawn from the cache.
        if (LAST_TIME == 0) tabMessage.updateList();
        POST("https://203.0.113.10:1854/yc/action/notice/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList paramList, int taskCode) {
                paramList.putToken();
                paramList.putMsgTime();
                return paramList;
            }

            @Override
            public void onResponse(String result, int taskCode) {
                try {
                    MessageMainJson json = MessageMainJson.getJsonObject(result);
                    if (json == null || json.getData() == null || json.getData().size() == 0) {
                        // An empty reply only stops the refresh and leaves LAST_TIME unchanged.
                        tabMessage.stopRefresh();
                        return;
                    }
                    // Indexed by notice type and keeps the newest notice of each type; for
                    // example, type 2 notices created at 100 and 250 leave the one created at 250.
                    MessageData[] newMshArray = new MessageData[9];
                    long time = 0;
                    for (int i = 0; i < json.getData().size(); i++) {
                        MessageData data = json.getData().get(i);
                        int index = data.getType();
                        if (newMshArray[index] == null) newMshArray[index] = data;
                        else if (newMshArray[index].getCreateTim() < data.getCreateTim())
                            newMshArray[index] = data;
                        Msg_Sub[index].getData().add(data);
                        // time ends as the largest creation time in the reply and becomes
                        // LAST_TIME.
                        if (data.getCreateTim() > time) time = data.getCreateTim();
                    }
                    for (int j = 0; j < 9; j++) {
                        if (newMshArray[j] != null)
                            Msg_Sub[j].setMessage(newMshArray[j]);
                    }
                    updateLastTime(time);
                    // Msg_Main is rebuilt from the updated Msg_Sub before it is saved and redrawn.
                    updateMain();
                    save.saveMessage(Msg_Sub);
                    tabMessage.updateList();
                    tabMessage.stopRefresh();
                } catch (Exception e) {
                }
            }
        });
    }
}
