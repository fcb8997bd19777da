/*
 * Holds a word's id and its two texts, which stay fixed after construction because they have no
 * setters. Two flags change through setters: whether the row is selected and which side it shows.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

/**
 * One row of the word-choice list: a word with its explanation. A new row starts selected and
 * shows its English side.
 */
public class ChooseWordItem {

    /**
     * A boxed Long, so a row can carry a null id.
     */
    private Long wordId;
    private String english;
    private String chinese;
    private boolean checked = true;
    private boolean chineseState = false;

    public ChooseWordItem(Long wordId, String english, String chinese) {
        this.wordId = wordId;
        this.english = english;
        this.chinese = chinese;
    }

    public Long getWordId() {
        return wordId;
    }

    public String getEnglish() {
        return english;
    }

    public String getChinese() {
        return chinese;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChineseState() {
        return chineseState;
    }

    public void setChineseState(boolean chineseState) {
        this.chineseState = chineseState;
    }
}
