/*
 * Callbacks the host implements so that RxDialogChooseImage's camera button can open the camera.
 */
package com.jalvavik.youcan.utils.views;

/**
 * RxDialogChooseImage 里“拍照”的回调：宿主是 Activity 时走前者，是 Fragment 时走后者。
 */
public interface ConfirmDialogInterface {

    void onActivityConfirmClickListener();

    void onFragmentConfirmClickListener();
}
