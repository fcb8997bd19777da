/*
 * Holds one pronunciation assessment result, meaning overall scores, a request id and per-word
 * entries, through plain getters and setters with no further logic.
 */
package com.jalvavik.youcan.data.bean.soe;

import java.util.List;

public class Response
{
    private double PronAccuracy;

    private double PronCompletion;

    private double PronFluency;

    private String RequestId;

    /**
     * The field reuses the name of its element type Words; Java keeps field names and type names
     * apart, so both resolve.
     */
    private List<Words> Words;

    public void setPronAccuracy(double PronAccuracy){
        this.PronAccuracy = PronAccuracy;
    }
    public double getPronAccuracy(){
        return this.PronAccuracy;
    }
    public void setPronCompletion(double PronCompletion){
        this.PronCompletion = PronCompletion;
    }
    public double getPronCompletion(){
        return this.PronCompletion;
    }
    public void setPronFluency(double PronFluency){
        this.PronFluency = PronFluency;
    }
    public double getPronFluency(){
        return this.PronFluency;
    }
    public void setRequestId(String RequestId){
        this.RequestId = RequestId;
    }
    public String getRequestId(){
        return this.RequestId;
    }
    public void setWords(List<Words> Words){
        this.Words = Words;
    }
    public List<Words> getWords(){
        return this.Words;
    }
}
