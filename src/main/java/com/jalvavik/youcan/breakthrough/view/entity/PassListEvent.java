/*
 * Event object whose single type field tells which page posted it.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

public class PassListEvent {

    /**
     * 1: 单元页面值
     * 2：关关练页面
     */
    public int type;
}
