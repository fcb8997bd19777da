/*
 * Callback that carries a status, optionally a type, and a text; DO and CANCEL are the status
 * codes it defines for the status argument.
 */
package com.jalvavik.youcan.utils.other;

/**
 * 带参数的回调接口
 */
public interface CallBackInterfaceMore {
    int DO = 1;
    int CANCEL = 2;

    /**
     * 某种选择
     *
     * @param status int类型
     * @param type   int类型
     * @param text   String类型
     */
    void callback(Integer status, Integer type, String text);

    /**
     * 某种选择
     *
     * @param status int类型
     * @param text   String类型
     */
    void callback(Integer status, String text);
}
