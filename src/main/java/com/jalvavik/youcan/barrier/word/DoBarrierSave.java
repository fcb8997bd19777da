/*
 * Stores per-level progress items as JSON strings in a SharedPreferences file named after the word
 * id, with one key per level. getBarrierItem reads the item for this instance's level, or falls
 * back to a default built from the level id. One saveBarrierItem overload writes and commits at
 * once. The other writes under another level's key without committing, so several writes can be
 * batched before commitBarrierItem. ErrorWord holds a wrong word with its id and a local
 * explanation, and equality is by id.
 */
package com.jalvavik.youcan.barrier.word;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.jalvavik.youcan.utils.tools.ShareTool;

/**
 * 状态缓存类
 */
public class DoBarrierSave {
    
    /**
     * The word id is appended to this name: word 5 gives the file "do_barrier_state5", so each
     * word has its own set of level entries.
     */
    private static final String BARRIER_SAVE_PATH = "do_barrier_state";

    private Long passId;
    private String passSaveKey = "";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;

    @SuppressLint("CommitPrefEdits")
    public DoBarrierSave(Long passId, int wordId) {
        this.passId = passId;
        // The key for this level: level 12 gives "pass_12".
        passSaveKey = "pass_" + passId;
        pref = ShareTool.getShared(BARRIER_SAVE_PATH + wordId);
        // One editor per instance; writes from the non-committing overload stay pending in it
        // until a commit on this same editor.
        editor = pref.edit();
    }

    //--------------------------另存save-------------------------------//

    /**
     * 获取另存键中以前保存的值，没有则返回默认对象
     * @return 返回以前的值
     */
    public WordMainSaveItem.BarrierSaveItem getBarrierItem() {
        String old_json_str = pref.getString(passSaveKey, null);
        // A missing entry passes null into getJsonObject; whenever that returns null, the default
        // item for this level is used instead.
        WordMainSaveItem.BarrierSaveItem old_barrierItem = WordMainSaveItem.BarrierSaveItem.getJsonObject(old_json_str);
        if (old_barrierItem == null) {
            old_barrierItem = WordMainSaveItem.BarrierSaveItem.getDefaultObject(passId);
        }
        return old_barrierItem;
    }

    /**
     * 更新并提交存储对象
     * @param item 存储对象
     */
    public void saveBarrierItem(WordMainSaveItem.BarrierSaveItem item) {
        // A null item is ignored and the stored value stays as it was.
        if (item == null) {
            return;
        }
        String json = item.getJsonString();
        editor.putString(passSaveKey, json);
        editor.commit();
    }

    /**
     * 不提交更新存储对象
     * @param item 存储对象
     */
    public void saveBarrierItem(WordMainSaveItem.BarrierSaveItem item, Long another) {
        if (item == null) {
            return;
        }
        String json = item.getJsonString();
        // Writes under another level's key; nothing reaches disk until commitBarrierItem or a
        // committing save runs on this instance.
        editor.putString("pass_" + another, json);
    }

    /**
     * 提交all更改
     */
    public void commitBarrierItem() {
        editor.commit();
    }

    private void clearAllBarrierItem() {
        editor.clear();
        editor.commit();
    }

    //----------------------------save-static----------------------------//

    public static void clearAllBarrierItem(int wordId) {
        // The level id plays no part here; clear removes every entry in that word's file and
        // commits.
        new DoBarrierSave(-1L, wordId).clearAllBarrierItem();
    }


    //----------------------------save-item------------------------------/

    /**
     * 关卡错词
     */
    public static class ErrorWord {

        private Long id;
        private String word;

        private String explain;// 本地解释

        public ErrorWord(Long id, String word) {
            this.id = id;
            this.word = word;
        }

        //---------------------getter setter-------------------//

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ErrorWord) {
                // Both ids are unboxed and subtracted, so two words are equal exactly when their
                // ids hold the same number; any other object is compared by identity.
                long dif = this.id - ((ErrorWord) o).getId();
                return 0 == dif;
            }
            return super.equals(o);
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }

}
