/*
 * Pairs a video URL with a type that says which video action occurred.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

public class VideoEvent {
    public String videoUrl;

    // 均为视频类型
    //      1:点击更多课程视频
    //      2：上一页视频
    public int type;
}
