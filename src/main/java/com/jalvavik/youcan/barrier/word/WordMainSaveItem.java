/*
 * Keeps one book's progress as a map from pass id to a BarrierSaveItem, found either by id or by
 * an index into the pass list of StaticVariable.jsonBook. BarrierSaveItem turns itself into and
 * out of JSON with Gson. BookSaveItem finds the current book's question and word files under
 * StaticVariable.jsonBookRoot. The map stays null on an instance not made by getDefaultObject, so
 * every lookup checks for null first.
 */
package com.jalvavik.youcan.barrier.word;

import com.google.gson.Gson;
import com.jalvavik.youcan.utils.all.StaticVariable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 一本书的关卡进度：每关（按 passId）保存的状态
 */
public class WordMainSaveItem {

    /**
     * Keyed by passId. It is null until set, unless the object came from getDefaultObject, which
     * starts it empty.
     */
    private Map<Long, BarrierSaveItem> barriers;

    public Map<Long, BarrierSaveItem> getBarriers() {
        return barriers;
    }

    public void setBarriers(Map<Long, BarrierSaveItem> barriers) {
        this.barriers = barriers;
    }

    /**
     * The saved state of one pass, or null when none is saved.
     */
    public BarrierSaveItem getBarrier(Long passId) {
        // A null map means nothing is saved for any pass, so the result is null rather than an
        // exception.
        if (barriers == null) return null;
        return barriers.get(passId);
    }

    /**
     * The saved state of the pass at a position in the current book's pass list, or null when
     * none is saved.
     */
    public BarrierSaveItem getBarrierByPosition(int position) {
        // Both bounds are checked against the book's pass list. With 3 passes, positions 0 to 2
        // resolve, while -1 or 3 give null instead of an index exception, and so does a missing
        // book.
        if (StaticVariable.jsonBook == null || position < 0 || position >= StaticVariable.jsonBook.getDatas().size()) return null;
        // The position only picks a pass. The saved state is still found by that pass's id through
        // getBarrier.
        return getBarrier(StaticVariable.jsonBook.getDatas().get(position).getPassId());
    }

    public static WordMainSaveItem getDefaultObject() {
        WordMainSaveItem item = new WordMainSaveItem();
        item.setBarriers(new HashMap<>());
        return item;
    }

    /**
     * 单个关卡的保存状态
     */
    public static class BarrierSaveItem {
        private Long passId;
        private boolean pass;
        //获得的钻石数
        private int barrierDiamond;
        private long passTime;
        private int ranking;

        public static BarrierSaveItem getDefaultObject(Long passId) {
            BarrierSaveItem item = new BarrierSaveItem();
            // Only passId is set: pass stays false, and the diamonds, time and ranking stay zero.
            item.setPassId(passId);
            return item;
        }

        /**
         * Returns null for a null, empty or unparsable text.
         */
        public static BarrierSaveItem getJsonObject(String jsonStr) {
            try {
                // Every exception is caught, so a null result does not tell missing text apart
                // from malformed text.
                return new Gson().fromJson(jsonStr, BarrierSaveItem.class);
            } catch (Exception e) {
                return null;
            }
        }

        public String getJsonString() {
            return new Gson().toJson(this);
        }

        public void setPassId(Long passId) {
            this.passId = passId;
        }

        public boolean isPass() {
            return pass;
        }

        public void setPass(boolean pass) {
            this.pass = pass;
        }

        public int getBarrierDiamond() {
            return barrierDiamond;
        }

        public void setBarrierDiamond(int barrierDiamond) {
            this.barrierDiamond = barrierDiamond;
        }

        public void setPassTime(long passTime) {
            this.passTime = passTime;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }
    }

    /**
     * 当前使用的书：书的文件夹在 StaticVariable.jsonBookRoot 下，题目在 txt/qs.txt，单词在 txt/wordInfos.json
     */
    public static class BookSaveItem {
        private Long bookId;
        private String bookName;
        //书在 jsonBookRoot 下的文件夹名
        private String bookFile;

        public static BookSaveItem getDefault() {
            BookSaveItem item = new BookSaveItem();
            // Empty strings rather than null make isDownload return false for this default book.
            item.bookId = 0L;
            item.bookName = "";
            item.bookFile = "";
            return item;
        }

        public Long getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        /**
         * A book counts as downloaded when its question file is on the device.
         */
        public boolean isDownload() {
            // An empty bookFile returns false before the file system is touched, so the default
            // BookSaveItem never counts as downloaded.
            return bookFile != null && !bookFile.isEmpty() && getBookRoot_JsonFile().exists();
        }

        public File getBookRoot_JsonFile() {
            // The parent path is jsonBookRoot and bookFile joined as plain strings, with no
            // separator added here.
            return new File(StaticVariable.jsonBookRoot + bookFile, "txt/qs.txt");
        }

        public File getBookRoot_WordFile() {
            return new File(StaticVariable.jsonBookRoot + bookFile, "txt/wordInfos.json");
        }
    }
}
