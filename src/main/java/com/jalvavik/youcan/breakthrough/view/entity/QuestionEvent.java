/*
 * Carries the current and previous questions, progress counts, the review flag and the blood value
 * for the question page.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

import com.jalvavik.youcan.data.bean.QuestionInfo;

public class QuestionEvent {

    // 1:确定类型的问题
    public int type;
    public QuestionInfo preQuestionInfo;
    public QuestionInfo questionInfo;

    public int currentCount;
    public int totalCount;
    public boolean isReview = false;

    public int blood;
}
