package com.jalvavik.youcan.data.bean;

/**
 * Reply of the pass video query; the callers read none of its fields.
 */
public class VideoInfo {
}
