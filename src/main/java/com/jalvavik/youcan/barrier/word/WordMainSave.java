/*
 * Static helpers that keep a book's progress in SharedPreferences through ShareTool, with separate
 * storage per book type. The type number is appended to the name, so type 1 reads
 * word_main_book_info1. The current book is stored as Gson text, and the vocabulary test score and
 * right count as ints. Per-pass state is read and cleared through DoBarrierSave, one entry per
 * pass.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.utils.tools.ShareTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 关卡进度的存储（按书的类型）：当前书的信息、词汇测试成绩、每关的状态（DoBarrierSave）
 */
public class WordMainSave {

    private static final String BOOK_INFO_SAVE_PATH = "word_main_book_info";
    private static final String BEFORE_SCORE_SAVE_PATH = "word_main_before_score";

    /**
     * 词汇测试成绩，-1 表示还没有测试
     */
    public static int getBeforeScore(int type) {
        // The right count saved alongside the score is not read back by this class.
        return ShareTool.getShared(BEFORE_SCORE_SAVE_PATH + type).getInt("score", -1);
    }

    public static void saveBeforeScore(int score, int right, int type) {
        SharedPreferences.Editor editor = ShareTool.getEditor(BEFORE_SCORE_SAVE_PATH + type);
        editor.putInt("score", score);
        editor.putInt("right", right);
        // commit writes synchronously, so the values are stored by the time this returns.
        editor.commit();
    }

    /**
     * The saved book of a type, or null when none is saved.
     */
    public static WordMainSaveItem.BookSaveItem getBookInfo(int type) {
        String json = ShareTool.getText(BOOK_INFO_SAVE_PATH + type);
        try {
            // Gson gives null for null or empty text, and malformed text throws and is caught, so
            // all three cases return null.
            return new Gson().fromJson(json, WordMainSaveItem.BookSaveItem.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveBookInfo(WordMainSaveItem.BookSaveItem item, int type) {
        ShareTool.saveText(BOOK_INFO_SAVE_PATH + type, new Gson().toJson(item));
    }

    /**
     * The saved state of every pass of the book, read from the per-pass entries of DoBarrierSave.
     */
    public static WordMainSaveItem getWordMainItem(JsonBook jsonBook, int type) {
        // One entry per pass in the book's list, keyed by passId; if a passId repeats, the last
        // one read wins. A null pass list gives an empty map, never a null one.
        Map<Long, WordMainSaveItem.BarrierSaveItem> barriers = new HashMap<>();
        if (jsonBook.getDatas() != null) {
            for (JsonBook.PassData passData : jsonBook.getDatas()) {
                Long passId = passData.getPassId();
                // A DoBarrierSave is built for each pass and type, and its stored state becomes
                // the map value.
                barriers.put(passId, new DoBarrierSave(passId, type).getBarrierItem());
            }
        }
        WordMainSaveItem item = new WordMainSaveItem();
        item.setBarriers(barriers);
        return item;
    }

    public static void clearBarrierList(int type) {
        DoBarrierSave.clearAllBarrierItem(type);
    }
}
