/*
 * Mutable holder for one word row of a pronunciation PK result. It pairs the word, its meaning and
 * its reference audio with the recording path and score of player A and of player B. Every field
 * has a plain getter and setter and carries no logic.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * One row of a pronunciation PK's result detail: the word, its audio and both players'
 * recordings and scores.
 */
public class SoundPkDetailWordInfo {

    private String word;
    private String explains;
    private String audioUrl;
    private String userARecordPath;
    private String userBRecordPath;
    /**
     * Scores are doubles with no range check; any value set is returned unchanged.
     */
    private double userASoundRate;
    private double userBSoundRate;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getUserARecordPath() {
        return userARecordPath;
    }

    public void setUserARecordPath(String userARecordPath) {
        this.userARecordPath = userARecordPath;
    }

    public String getUserBRecordPath() {
        return userBRecordPath;
    }

    public void setUserBRecordPath(String userBRecordPath) {
        this.userBRecordPath = userBRecordPath;
    }

    public double getUserASoundRate() {
        return userASoundRate;
    }

    public void setUserASoundRate(double userASoundRate) {
        this.userASoundRate = userASoundRate;
    }

    public double getUserBSoundRate() {
        return userBSoundRate;
    }

    public void setUserBSoundRate(double userBSoundRate) {
        this.userBSoundRate = userBSoundRate;
    }
}
