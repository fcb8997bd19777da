/*
 * Value holder for one submitted answer. It has no getters, so its content is reached only through
 * reflection on the field names qId, answer and right.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * One answer of a contest, sent as part of the "answers" list: question id, the answer given
 * and whether it was right (1) or not (0).
 */
public class ChallUploadData {

    private Long qId;
    private String answer;
    private int right;

    public ChallUploadData(Long qId, String answer, int right) {
        this.qId = qId;
        this.answer = answer;
        this.right = right;
    }
}
