/*
 * Carries an answer submission: outcome type, time used and the user's answer.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

/**
 * 提交答案的时候页面情况 1：答对，2：答错，3：提示，4：认识，5：不认识
 */
public class DoQuestionEvent {

    public int type;
    public long useTime;
    public String userAswer;
}
