/*
 * A plain data holder for a wrong-word record, plus a selection flag. The record holds a user
 * name, the word, word, pass and book ids, an update time, right and wrong counts and explanation
 * text. Unlike the report classes in this package it is not Parcelable. isSelect starts false and
 * is changed either by setSelect or by the toggle in changeSelect.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * 错误单词类
 */
public class WrongWord {

    private String username;
    /**
     * The three ids are boxed and can be null. The counts and updateTim are primitives and default
     * to 0.
     */
    private Long wordId;
    private Long passId;
    private Long bookId;
    private String word;
    /**
     * A primitive long, so an unset update time is 0 rather than null.
     */
    private long updateTim;
    private int rightCounts;
    private int wrongCounts;
    private String explain;

    /**
     * Set explicitly to false, so every new record starts unselected until setSelect or
     * changeSelect changes it.
     */
    private boolean isSelect = false;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWrongCounts() {
        return wrongCounts;
    }

    public void setWrongCounts(int wrongCounts) {
        this.wrongCounts = wrongCounts;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public long getUpdateTim() {
        return updateTim;
    }

    public void setUpdateTim(long updateTim) {
        this.updateTim = updateTim;
    }

    public int getRightCounts() {
        return rightCounts;
    }

    public void setRightCounts(int rightCounts) {
        this.rightCounts = rightCounts;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    /**
     * Flips the flag, so two calls bring it back to where it started: false becomes true, then
     * false again.
     */
    public void changeSelect() {
        isSelect = !isSelect;
    }

}
