/*
 * Callback interface with one no-argument method, onCanNotClick.
 */
package com.jalvavik.youcan.utils.keyboard;

public interface OnNotKonwClickListener {
    void onCanNotClick();
}
