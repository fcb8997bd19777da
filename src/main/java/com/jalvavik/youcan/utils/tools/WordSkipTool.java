/*
 * Counts consecutive correct answers per word id, so a word answered right SKIP_COUNT times in a
 * row can be skipped. dealWordCount updates or adds an entry, needSkip compares the streak with
 * SKIP_COUNT, and dealQuesList removes later questions on a word from a question list.
 */
package com.jalvavik.youcan.utils.tools;

import com.jalvavik.youcan.barrier.json.JsonBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词跳过
 */
public class WordSkipTool {

    /**
     * The number of consecutive right answers at which a word is skipped.
     */
    public static final int SKIP_COUNT = 4;

    private List<WordSkipItem> words = new ArrayList<>();

    public List<WordSkipItem> getWords() {
        return words;
    }

    public void setWords(List<WordSkipItem> words) {
        this.words = words;
    }

    /**
     * 处理单词数量
     *
     * @param wordId  Long类型
     * @param isRight boolean类型
     */
    public void dealWordCount(Long wordId, boolean isRight) {
        // A null list, possibly set through setWords, is replaced by an empty one.
        if (null == words) words = new ArrayList<>();
        boolean isHave = false;
        for (int i = 0; i < words.size(); i++) {
            WordSkipItem w = words.get(i);
            if (0 == w.getWordId() - wordId) {
                w.dealCount(isRight);
                isHave = true;
                break;
            }
        }
        // A new word starts at 1 if answered right and at 0 if wrong.
        if (!isHave) {
            WordSkipItem noteWord = new WordSkipItem(wordId, isRight);
            words.add(noteWord);
        }
    }

    /**
     * 获得wordId的数量
     *
     * @param wordId Long类型
     * @return int类型
     */
    public int getWordCount(Long wordId) {
        if (null == words) return 0;
        for (WordSkipItem w : words) {
            if (0 == w.getWordId() - wordId) {
                return w.getRightCount();
            }
        }
        return 0;
    }

    /**
     * 是否需要跳过
     *
     * @param wordId Long类型
     * @return boolean类型
     */
    public boolean needSkip(Long wordId) {
        // Answers of right, right, wrong, right leave a streak of 1; four rights in a row reach 4
        // and give true.
        return getWordCount(wordId) >= SKIP_COUNT;
    }

    /**
     * 处理试题的内容
     *
     * @param quesList  List< PassData.QuesData >类型
     * @param wordIndex int类型
     * @param wordId    Long类型
     * @return 该列表
     */
    public ArrayList<JsonBook.PassData.QuesData> dealQuesList(ArrayList<JsonBook.PassData.QuesData> quesList, int wordIndex, Long wordId) {
        if (null == quesList) return null;
        // Starts after wordIndex, so the current and earlier questions stay. The list is changed
        // in place and the same list is returned.
        for (int i = wordIndex + 1; i < quesList.size(); i++) {
            JsonBook.PassData.QuesData ques = quesList.get(i);
            if (0 == ques.getWordId() - wordId) {
                quesList.remove(i);
                // After a removal the elements shift left, so stepping back keeps the next element
                // from being skipped.
                i--;
            }
        }
        return quesList;
    }

    private class WordSkipItem {
        private Long wordId;
        private int rightCount;

        public WordSkipItem() {
            wordId = 0L;
            rightCount = 0;
        }

        public WordSkipItem(Long wordId, boolean isRight) {
            this.wordId = wordId;
            this.rightCount = isRight ? 1 : 0;
        }

        public Long getWordId() {
            return wordId;
        }

        public void setWordId(Long wordId) {
            this.wordId = wordId;
        }

        public int getRightCount() {
            return rightCount;
        }

        public void setRightCount(int rightCount) {
            this.rightCount = rightCount;
        }

        public void dealCount(boolean isRight) {
            // A wrong answer resets the streak to 0 rather than reducing it.
            if (isRight) rightCount++;
            else rightCount = 0;
        }
    }
}
