/*
 * Plain data holder for one pair of texts, a left side and a right side, each with an id. Each
 * side also has three boolean flags for check, hide and play state, and there is one int
 * checkType. The setters only store what they are given and check nothing. Nothing in the class
 * ties a left flag to its right counterpart.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

public class WordPairItem {

    /**
     * A boolean despite its name, read through isWordId and false until set.
     */
    private boolean wordId;
    private String left;
    /**
     * A boxed Long, so it stays null until setLeftId is called, and unboxing it before then throws
     * NullPointerException; rightId behaves the same way.
     */
    private Long leftId;
    private String right;
    private Long rightId;

    /**
     * All six side flags start out false.
     */
    private boolean leftCheck = false;
    private boolean leftHide = false;
    private boolean leftPlay = false;
    private boolean rightCheck = false;
    private boolean rightHide = false;
    private boolean rightPlay = false;
    /**
     * Starts at 0, and its setter accepts any int without a range check.
     */
    private int checkType;

    public boolean isWordId() {
        return wordId;
    }

    public void setWordId(boolean wordId) {
        this.wordId = wordId;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public Long getLeftId() {
        return leftId;
    }

    public void setLeftId(Long leftId) {
        this.leftId = leftId;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public Long getRightId() {
        return rightId;
    }

    public void setRightId(Long rightId) {
        this.rightId = rightId;
    }

    public boolean isLeftCheck() {
        return leftCheck;
    }

    public void setLeftCheck(boolean leftCheck) {
        this.leftCheck = leftCheck;
    }

    public boolean isRightCheck() {
        return rightCheck;
    }

    public void setRightCheck(boolean rightCheck) {
        this.rightCheck = rightCheck;
    }

    public boolean isLeftHide() {
        return leftHide;
    }

    public void setLeftHide(boolean leftHide) {
        this.leftHide = leftHide;
    }

    public boolean isRightHide() {
        return rightHide;
    }

    public void setRightHide(boolean rightHide) {
        this.rightHide = rightHide;
    }

    public boolean isLeftPlay() {
        return leftPlay;
    }

    public void setLeftPlay(boolean leftPlay) {
        this.leftPlay = leftPlay;
    }

    public boolean isRightPlay() {
        return rightPlay;
    }

    public void setRightPlay(boolean rightPlay) {
        this.rightPlay = rightPlay;
    }

    public int getCheckType() {
        return checkType;
    }

    public void setCheckType(int checkType) {
        this.checkType = checkType;
    }
}
