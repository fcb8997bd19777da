package com.jalvavik.youcan.breakthrough.view.entity;

/**
 * 开关关，视频练。显示一张图
 */
public class VideoAndWordPairEvent {

    // 1:当前页面是视频
    // 2：当前页面是音频
    public int type;
}
