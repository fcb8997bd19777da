/*
 * Holds the outcome of one challenge: a contest id, two long times, right and wrong counts, and
 * two lists of WrongWord, one named for wrong words and one for right words. It has no logic, and
 * nothing here checks that the counts match the sizes of the lists.
 */
package com.jalvavik.youcan.pk.entity;

import com.jalvavik.youcan.mine.view.entity.WrongWord;

import java.util.List;

public class UserChallReportData {
    /**
     * A boxed Long, so it is null until set.
     */
    private Long contestId;
    private long countTime;
    private long challEndTime;
    private int countRight;
    private int countWrong;
    /**
     * Both lists use the same WrongWord element type. Each starts null and is stored by reference,
     * so the getter returns the very list the setter received, and changes made through either are
     * seen by the other.
     */
    private List<WrongWord> wrongWordList;
    private List<WrongWord> rightWordList;

    public Long getContestId() {
        return contestId;
    }

    public void setContestId(Long contestId) {
        this.contestId = contestId;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public long getChallEndTime() {
        return challEndTime;
    }

    public void setChallEndTime(long challEndTime) {
        this.challEndTime = challEndTime;
    }

    public int getCountRight() {
        return countRight;
    }

    public void setCountRight(int countRight) {
        this.countRight = countRight;
    }

    public int getCountWrong() {
        return countWrong;
    }

    public void setCountWrong(int countWrong) {
        this.countWrong = countWrong;
    }

    public List<WrongWord> getWrongWordList() {
        return wrongWordList;
    }

    public void setWrongWordList(List<WrongWord> wrongWordList) {
        this.wrongWordList = wrongWordList;
    }

    public List<WrongWord> getRightWordList() {
        return rightWordList;
    }

    public void setRightWordList(List<WrongWord> rightWordList) {
        this.rightWordList = rightWordList;
    }
}
