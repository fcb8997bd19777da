/*
 * Holds one wrong-word record: book, pass and schId ids, pass name, error subject type, word type,
 * wrong count, username, word id, word text and updateTim. It is a plain bean of getters and
 * setters with no logic.
 */
package com.jalvavik.youcan.data.bean.word;

public class WrongWordBackup {

    /**
     * Every field is a wrapper type or String, so an unset value stays null rather than 0 or
     * false.
     */
    private Long bookId;

    private Long passId;

    private String passName;

    private Long schId;

    private String errorSubjectType;

    /**
     * wordType and wrongCounts are Integer here, so unboxing a null from getWordType or
     * getWrongCounts into an int throws NullPointerException; check for null first.
     */
    private Integer wordType;

    private Integer wrongCounts;

    private String username;

    private Long wordId;

    private String word;

    private Long updateTim;

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public String getPassName() {
        return passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public Long getSchId() {
        return schId;
    }

    public void setSchId(Long schId) {
        this.schId = schId;
    }

    public String getErrorSubjectType() {
        return errorSubjectType;
    }

    public void setErrorSubjectType(String errorSubjectType) {
        this.errorSubjectType = errorSubjectType;
    }

    public Integer getWordType() {
        return wordType;
    }

    public void setWordType(Integer wordType) {
        this.wordType = wordType;
    }

    public Integer getWrongCounts() {
        return wrongCounts;
    }

    public void setWrongCounts(Integer wrongCounts) {
        this.wrongCounts = wrongCounts;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getUpdateTim() {
        return updateTim;
    }

    public void setUpdateTim(Long updateTim) {
        this.updateTim = updateTim;
    }
}
