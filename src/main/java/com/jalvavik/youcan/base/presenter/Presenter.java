/*
 * Lifecycle hooks that every presenter receives from its view.
 */
package com.jalvavik.youcan.base.presenter;

public interface Presenter {
    void onStart();
    void onStop();
}
