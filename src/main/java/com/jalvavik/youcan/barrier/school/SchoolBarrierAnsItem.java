/*
 * One answer-card entry: the flat question position, the correct option and the chosen option,
 * each -1 until the question is answered. Options use codes 0 to 3 for A to D, and myAns -1 is
 * read as unanswered.
 */
package com.jalvavik.youcan.barrier.school;

public class SchoolBarrierAnsItem {
    private int index;//问题序号
    private int ans;//正确答案
    private int myAns;//我的答案

    public SchoolBarrierAnsItem() {
        index = -1;//初始值
        ans = -1;//初始值
        myAns = -1;//初始值
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getAns() {
        return ans;
    }

    public void setAns(int ans) {
        this.ans = ans;
    }

    public int getMyAns() {
        return myAns;
    }

    public void setMyAns(int myAns) {
        this.myAns = myAns;
    }
}
