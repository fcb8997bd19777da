/*
 * Persists up to four message lists in a private SharedPreferences file, one JSON string per key
 * "message_0" to "message_3", and rebuilds a display item from a stored list. A lazily created
 * singleton holds the preferences and one editor that every write reuses and commits
 * synchronously. The array save fills slots by array position, the list save fills one slot by
 * type, and getMessage reads a slot back and uses its newest entry as the summary message.
 */
package com.jalvavik.youcan.msg.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalvavik.youcan.main.YoucanApplication;

import java.util.List;

/**
 * 消息保存
 */
public class MessageMainSave {


    private static final String MESSAGE_CACHE = "message_cache_path";

    private SharedPreferences pref = null;
    private SharedPreferences.Editor prefs = null;

    private static MessageMainSave messageMainSave;

    @SuppressLint("CommitPrefEdits")
    private MessageMainSave() {
        pref = YoucanApplication.getInstance().getSharedPreferences(MESSAGE_CACHE,
                Context.MODE_PRIVATE);
        // A single editor is kept for the instance's whole life, so pending puts from different
        // methods share it until the next commit.
        prefs = pref.edit();
    }

    public static MessageMainSave getInstance() {
        // The instance is created on first call with no locking.
        if (messageMainSave == null) {
            messageMainSave = new MessageMainSave();
        }
        return messageMainSave;
    }

    /**
     * 保存主界面消息
     */
    public void saveMessage(MessageMainItem[] item) {
        if (prefs == null) {
            return;
        }
        if (item == null) {
            return;
        }
        // At most four slots are written, slot number equal to array index. An item with null or
        // empty data stores "" rather than skipping the key, so an old list in that slot is
        // overwritten.
        for (int i = 0; i < item.length && i < 4; i++) {
            String json = "";
            if (item[i].getData() != null && item[i].getData().size() != 0) {
                json = new MessageMainJson(item[i].getData()).getJsonString();
            }
            prefs.putString("message_" + i, json);
        }
        prefs.commit();
    }

    public void saveMessage(List<MessageMainJson.MessageData> data, int type) {
        if (prefs == null) {
            return;
        }
        // Unlike the array overload, an empty list is still serialized, and type is not
        // range-checked here.
        String json = new MessageMainJson(data).getJsonString();
        prefs.putString("message_" + type, json);
        prefs.commit();
    }

    /**
     * 获取消息
     */
    public MessageMainItem getMessage(int type) {
        if (pref == null) {
            return null;
        }
        // Only slots 0 to 3 are read, matching the four keys the array overload writes.
        if (type < 0 || type > 3) {
            return null;
        }
        MessageMainJson json = MessageMainJson.getJsonObject(pref.getString("message_" + type, null));
        if (json == null || json.getData() == null || json.getData().size() == 0) {
            return null;
        }
        MessageMainItem item = new MessageMainItem(1);
        MessageMainJson.MessageData _data = null;
        // Keeps the entry with the largest createTim, and on a tie the earlier one: times 5, 9, 9
        // give the first entry with 9.
        for (MessageMainJson.MessageData data : json.getData()) {
            if (_data == null || _data.getCreateTim() < data.getCreateTim()) {
                _data = data;
            }
        }
        if (_data == null) {
            _data = new MessageMainJson.MessageData();
        }
        // The chosen entry is an element of the stored list, so setting its type also marks that
        // element.
        _data.setType(type);
        item.setMessage(_data);
        item.setData(json.getData());
        item.setMainType(type);
        return item;
    }

    /**
     * 清除消息
     */
    public void clearMessage(int type) {
        prefs.putString("message_" + type, "");
        prefs.commit();
    }

    /**
     * Blanks slots 1 to 3 and leaves slot 0.
     */
    public void clearNotCacheMessage() {
        prefs.putString("message_1", "");
        prefs.putString("message_3", "");
        prefs.putString("message_2", "");
        prefs.commit();
    }

    /**
     * 清除
     */
    public void clearMessage() {
        // Removes every key in the file, not only the four slots.
        prefs.clear();
        prefs.commit();
    }

}
