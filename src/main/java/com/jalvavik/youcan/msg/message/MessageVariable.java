/*
 * Holds the message cache that the rest of the app shares: Msg_Sub keeps one item for each message
 * type 0 to 3, and Msg_Main is the combined list shown to the user. init loads each type from
 * MessageMainSave and then builds Msg_Main, so it must run first, because replaceSubMessage and
 * updateMain read Msg_Sub without checking whether it exists. Items of type 1 in Msg_Main come
 * from Msg_Sub and items of type 0 come from chat conversations, and each update method replaces
 * only its own kind.
 */
package com.jalvavik.youcan.msg.message;

import com.hyphenate.chat.EMConversation;
import com.jalvavik.youcan.msg.message.MessageMainJson.MessageData;

import java.util.ArrayList;
import java.util.List;

import static com.jalvavik.youcan.utils.all.StaticMethod.showLog;

/**
 * 消息数据缓存
 */

public class MessageVariable {

    public static MessageMainItem[] Msg_Sub;
    public static ArrayList<MessageMainItem> Msg_Main;
    /**
     * Placeholder titles, indexed by message type, used when a type has no messages.
     */
    private static String[] TITLE_TEXT = {"系统消息", "每日战报", "擂台赛", "好友申请"};

    public static void init() {
        Msg_Sub = new MessageMainItem[9];
        MessageMainSave save = MessageMainSave.getInstance();
        for (int i = 0; i < 4; i++) {
            Msg_Sub[i] = save.getMessage(i);
            if (Msg_Sub[i] == null) {
                // Built with 1, the item type that updateMain removes and rebuilds.
                Msg_Sub[i] = new MessageMainItem(1);
                Msg_Sub[i].setMainType(i);
            }
        }
        updateMain();
    }

    /**
     * 获取指定类型消息
     *
     * @param u 消息类型
     * @return 指定类型消息
     */
    public static MessageMainItem getSubMessage(int u) {
        if (u < 0 || u > 3) return null;
        return Msg_Sub[u];
    }

    /**
     * 替换指定类型的消息列表
     * @param data 新消息数据
     * @param u 消息类型
     */
    public static void replaceSubMessage(List<MessageData> data, int u) {
        if (u < 0 || u > 3) return;
        if (data == null) data = new ArrayList<>();
        // The clear is skipped when the caller passes the cached list itself, because clearing it
        // first would empty the source before addAll runs.
        if (data != Msg_Sub[u].getData()) {
            Msg_Sub[u].getData().clear();
            Msg_Sub[u].getData().addAll(data);
        }
        // The passed list is saved for this type, so a null input saves an empty list.
        MessageMainSave.getInstance().saveMessage(data, u);
    }

    /**
     * 整合所有消息数据
     */
    public static void updateMain() {
        if (Msg_Main == null) Msg_Main = new ArrayList<>();
        // The loop walks backwards so that removing an item does not shift indices that are still
        // to be checked.
        for (int i = Msg_Main.size() - 1; i >= 0; i--) {
            if (Msg_Main.get(i).getType() == 1)
                Msg_Main.remove(i);
        }
        for (int i = 0; i < 4; i++) {
            // An empty type gets a fresh item holding a read placeholder dated now, so each of the
            // four types still gets a row.
            if (Msg_Sub[i] == null || Msg_Sub[i].getData() == null || Msg_Sub[i].getData().size() == 0) {
                MessageData message = new MessageData();
                message.setTitle(TITLE_TEXT[i]);
                message.setType(i);
                message.setIsRead(1);
                message.setCreateTim(System.currentTimeMillis());
                message.setContent("暂无消息");
                // This replaces the cached item too, so getSubMessage then returns the placeholder
                // for this type.
                Msg_Sub[i] = new MessageMainItem(1);
                Msg_Sub[i].setMessage(message);
                Msg_Sub[i].setMainType(i);
                Msg_Main.add(Msg_Sub[i]);
            } else {
                if (Msg_Sub[i].getMessage() == null)
                    Msg_Sub[i].setMessage(new MessageData());
                Msg_Main.add(Msg_Sub[i]);
            }
        }
        showLog("Msg_Main.size()-----" + Msg_Main.size());
    }

    public static void reset(){}


    /**
     * 整合环信消息数据
     */
    public static void updateHXMessage(List<EMConversation> list) {
        // Does nothing until updateMain has built the list; list itself must not be null.
        if (Msg_Main == null) return;
        for (int i = Msg_Main.size() - 1; i >= 0; i--) {
            if (Msg_Main.get(i).getType() == 0)
                Msg_Main.remove(i);
        }
        for (int i = 0; i < list.size(); i++) {
            Msg_Main.add(new MessageMainItem(list.get(i)));
        }
    }
}
