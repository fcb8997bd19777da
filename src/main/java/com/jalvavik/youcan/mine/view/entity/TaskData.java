/*
 * Task row whose complete flag is the only field with a setter, so it can change after parsing
 * while mark and name stay as received.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 每日任务的一项（taskMark：userSign、userPass、userPK、userPrize、referralCode）
 */
public class TaskData {

    private String taskMark;//任务标识
    private String taskName;//任务名称
    private boolean complete;//是否已完成

    public String getTaskMark() {
        return taskMark;
    }

    public String getTaskName() {
        return taskName;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }
}
