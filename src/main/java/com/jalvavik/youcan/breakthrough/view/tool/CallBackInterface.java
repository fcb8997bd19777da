/*
 * Single-method callback interface that hands an int position to its implementer.
 */
package com.jalvavik.youcan.breakthrough.view.tool;

public interface CallBackInterface {
    /**
     * 所要实现的功能函数
     */
    void callback(int position);
}
