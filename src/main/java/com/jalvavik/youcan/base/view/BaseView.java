/*
 * Loading-indicator callbacks shared by all views.
 */
package com.jalvavik.youcan.base.view;

public interface BaseView {
    void showLoadingProgress();
    void hideLoadingProgress();
}
