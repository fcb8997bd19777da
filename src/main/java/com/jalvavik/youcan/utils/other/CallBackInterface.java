/*
 * Single no-argument callback method for notifying a caller.
 */
package com.jalvavik.youcan.utils.other;

/**
 * 回调接口
 */
public interface CallBackInterface {
    void callback();
}
