/*
 * Plain holder for four learning statistics, read and written through getters and setters: three
 * video and pairing values kept as strings, and the pairing accuracy as a double.
 */
package com.jalvavik.youcan.data.bean;

/**
 * 视频学习时间，
 * 视频完成度，
 * 配对学习时间，
 * 配对正确率
 */

public class VideoPairInfo {

    // 视频学习时间
    private String videoStudyTime;
    // 视频完成度
    private String videoTime;
    // 配对学习时间
    private String wordPairTime;
    // 配对正确率
    private double wordPairRate;

    public String getVideoStudyTime() {
        return videoStudyTime;
    }

    public void setVideoStudyTime(String videoStudyTime) {
        this.videoStudyTime = videoStudyTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getWordPairTime() {
        return wordPairTime;
    }

    public void setWordPairTime(String wordPairTime) {
        this.wordPairTime = wordPairTime;
    }

    /**
     * Stays 0.0 until it is set; no range or format is checked here.
     */
    public double getWordPairRate() {
        return wordPairRate;
    }

    public void setWordPairRate(double wordPairRate) {
        this.wordPairRate = wordPairRate;
    }
}
