/*
 * Keeps the words to review in a static cache backed by a JSON string in preferences. getReviews
 * loads it lazily from a key made of a prefix plus StaticVariable.bookType, and falls back to a
 * default object when parsing yields null. The public setReviews drops duplicate word ids, wraps
 * the list in a new object, stores it under the prefix plus the given index and replaces the
 * cache. A separate stored index, kept at 1 or more, is read, advanced or reset by the index
 * methods.
 */
package com.jalvavik.youcan.utils.tools;

import com.jalvavik.youcan.mine.WrongNoteWordJson;
import com.jalvavik.youcan.utils.all.StaticVariable;

import java.util.ArrayList;
import java.util.List;

/**
 * 复习单词相关的本地存储信息
 */
public class ReviewTool {

    /**
     * A type constant that this class itself never uses.
     */
    public final static int TYPE_REVIEW = -5;
    private static final String REVIEW_SAVE_PATH = "bar_review_list";
    private static final String REVIEW_INDEX_SAVE_PATH = "bar_review_list_index";
    private static WrongNoteWordJson reviews;

    /**
     * 获取复习单词的数量
     *
     * @return int类型
     */
    public static int getReviewsCount() {
        // Counts the cached list, loading it first if needed.
        return getReviews().getData().size();
    }

    /**
     * 获取要复习的单词
     *
     * @return WrongNoteWordJson类型
     */
    public static WrongNoteWordJson getReviews() {
        // The cached object is returned as is, so a later change to bookType does not reload it
        // until setReviews or getTestReviews replaces it.
        if (null != reviews) return reviews;
        String json = ShareTool.getText(REVIEW_SAVE_PATH + StaticVariable.bookType);
        reviews = WrongNoteWordJson.getJsonObject(json);
        if (null != reviews) return reviews;
        reviews = WrongNoteWordJson.getDefaultObject();
        return reviews;
    }

    /**
     * 设置复习的相关内容
     *
     * @param reviewInfos           WrongNoteWordJson类型
     * @param passBarrierIndex      int,passBarrierIndex通关的索引
     */
    private static void setReviews(WrongNoteWordJson reviewInfos, int passBarrierIndex) {
        reviews = reviewInfos;
        if (null == reviews) reviews = WrongNoteWordJson.getDefaultObject();
        // The key uses passBarrierIndex, while getReviews reads with bookType; both reach the same
        // entry only when the two values match.
        ShareTool.saveText(REVIEW_SAVE_PATH + passBarrierIndex, reviews.toJsonString());
    }

    /**
     * 把新添加的复习信息保存起来
     *
     * @param newData         List集合，List < WrongNoteWordJson.WrongWord >类型
     * @param passBarrierIndex 通关的索引
     */
    public static void setReviews(List<WrongNoteWordJson.WrongWord> newData, int passBarrierIndex) {
        if (null == newData) newData = new ArrayList<>();
        WrongNoteWordJson reviewInfos = new WrongNoteWordJson();
        reviewInfos.setStatus(1);
        List<WrongNoteWordJson.WrongWord> datas = new ArrayList<>();
        for (WrongNoteWordJson.WrongWord ww : newData) {
            boolean isHave = false;
            for (WrongNoteWordJson.WrongWord tww : datas) {
                // Ids are compared by subtraction, and equal ids give 0. The first occurrence is
                // kept and later duplicates are dropped; ids 5, 7, 5 become 5, 7.
                if (0 == ww.getWordId() - tww.getWordId()) {
                    isHave = true;
                }
            }
            if (!isHave) {
                datas.add(ww);
            }
        }
        reviewInfos.setData(datas);
        // The size records the count before duplicates were dropped, so it is 3 in the example
        // above while the data holds 2.
        reviewInfos.setSize(newData.size());
        ReviewTool.setReviews(reviewInfos, passBarrierIndex);
    }

    /**
     * 设置假数据
     *
     * @return WrongNoteWordJson类型
     */
    public static WrongNoteWordJson getTestReviews() {
        WrongNoteWordJson jsonObject = new WrongNoteWordJson();
        jsonObject.setStatus(1);
        jsonObject.setSize(10);
        List<WrongNoteWordJson.WrongWord> datas = new ArrayList<>();
        String[] ws = {"lake", "make", "mistake", "date", "name", "game", "wake", "take", "same", "cake"};
        int[] count = {1, 1, 2, 2, 1, 1, 2, 3, 4, 5};
        for (int i = 0; i < ws.length; i++) {
            WrongNoteWordJson.WrongWord wrongWord = new WrongNoteWordJson.WrongWord();
            wrongWord.setWord(ws[i]);
            wrongWord.setWrongCounts(count[i]);
            datas.add(wrongWord);
        }
        jsonObject.setData(datas);
        // Replaces the cache without writing anything to preferences.
        reviews = jsonObject;
        return reviews;
    }

    /**
     * 更新复习随机内容的索引
     */
    public static void updateReviewsIndex() {
        int index = ShareTool.getInt(REVIEW_INDEX_SAVE_PATH);
        // A stored value of 0 or less counts as 1, so the first update stores 2.
        if (index <= 0) index = 1;
        index++;
        ShareTool.saveInt(REVIEW_INDEX_SAVE_PATH, index);
    }

    /**
     * 重置复习信息的索引
     */
    public static void resetReviewsIndex() {
        ShareTool.saveInt(REVIEW_INDEX_SAVE_PATH, 1);
    }

    /**
     * 获取复习信息的索引
     *
     * @return int类型
     */
    public static int getReviewIndex() {
        int index = ShareTool.getInt(REVIEW_INDEX_SAVE_PATH);
        // Keeps the index at 1 or more and writes the corrected value back.
        if (index <= 0) {
            index = 1;
            ShareTool.saveInt(REVIEW_INDEX_SAVE_PATH, index);
        }
        return index;
    }
}
