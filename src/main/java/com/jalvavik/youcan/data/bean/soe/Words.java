/*
 * Holds the assessment of one word, meaning its text, a match tag, begin and end times, and
 * accuracy and fluency scores, through plain getters and setters.
 */
package com.jalvavik.youcan.data.bean.soe;

public class Words
{
    private int MatchTag;

    /**
     * No check keeps MemBeginTime at or below MemEndTime; both setters store any value they are
     * given.
     */
    private int MemBeginTime;

    private int MemEndTime;

    private double PronAccuracy;

    private double PronFluency;

    private String Word;

    public void setMatchTag(int MatchTag){
        this.MatchTag = MatchTag;
    }
    public int getMatchTag(){
        return this.MatchTag;
    }
    public void setMemBeginTime(int MemBeginTime){
        this.MemBeginTime = MemBeginTime;
    }
    public int getMemBeginTime(){
        return this.MemBeginTime;
    }
    public void setMemEndTime(int MemEndTime){
        this.MemEndTime = MemEndTime;
    }
    public int getMemEndTime(){
        return this.MemEndTime;
    }
    public void setPronAccuracy(double PronAccuracy){
        this.PronAccuracy = PronAccuracy;
    }
    public double getPronAccuracy(){
        return this.PronAccuracy;
    }
    public void setPronFluency(double PronFluency){
        this.PronFluency = PronFluency;
    }
    public double getPronFluency(){
        return this.PronFluency;
    }
    public void setWord(String Word){
        this.Word = Word;
    }
    public String getWord(){
        return this.Word;
    }
}
