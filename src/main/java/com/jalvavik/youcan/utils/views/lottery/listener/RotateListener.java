/*
 * Callback contract for the wheel: rotateBefore hands over the centre button so the caller can
 * start a spin, rotating receives every animation frame, and rotateEnd reports the stopped
 * position with a description.
 */
package com.jalvavik.youcan.utils.views.lottery.listener;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * 转盘的回调：点击中间按钮（rotateBefore）、旋转中（rotating）、停下（rotateEnd，所停的格子）。
 */
public interface RotateListener {

    void rotating(ValueAnimator valueAnimator);

    void rotateEnd(int position, String des);

    void rotateBefore(ImageView goImg);
}
