package com.jalvavik.youcan.pk.entity;

/**
 * Event object carrying a type code; only the value 1 is documented.
 */
public class ChallSuccessEvent {
    /**
     * 1 表示 挑战成功 关闭PK答题
     */
    public    int type;
}
