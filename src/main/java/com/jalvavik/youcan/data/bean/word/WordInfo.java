/*
 * Holds one word's data as plain strings plus a numeric id: spelling, phonetic, explain, the eg
 * fields, audio, image, three confWord values and an answer. It can be filled in a single step
 * through the full constructor or built empty and filled through setters. Nothing in the class
 * validates or links its values.
 */
package com.jalvavik.youcan.data.bean.word;

public class WordInfo {

    /**
     * A primitive long, so an instance built with the no-arg constructor has id 0 rather than
     * null.
     */
    private long wordId;

    private String word;

    private String phonetic;

    private String explain;

    private String egEN;

    private String egCN;

    private String egSpell;

    private String audio;

    /**
     * audio and audioUrl, like eg and egUrl and image and imageUrl, are separate fields; setting
     * one of a pair never updates the other.
     */
    private String audioUrl;

    private String eg;

    private String egUrl;

    private String image;

    private String imageUrl;

    /**
     * The three confWord fields and answer are independent strings; nothing here checks that
     * answer equals any of them.
     */
    private String confWord1;

    private String confWord2;

    private String confWord3;

    private String answer;


    /**
     * Takes the seventeen values in field declaration order. Sixteen of them are Strings, so
     * swapping two arguments still compiles and silently stores them in the wrong fields.
     */
    public WordInfo(long wordId, String word, String phonetic, String explain, String egEN, String egCN, String egSpell,
                    String audio, String audioUrl, String eg, String egUrl, String image, String imageUrl, String confWord1,
                    String confWord2, String confWord3, String answer) {
        this.wordId = wordId;
        this.word = word;
        this.phonetic = phonetic;
        this.explain = explain;
        this.egEN = egEN;
        this.egCN = egCN;
        this.egSpell = egSpell;
        this.audio = audio;
        this.audioUrl = audioUrl;
        this.eg = eg;
        this.egUrl = egUrl;
        this.image = image;
        this.imageUrl = imageUrl;
        this.confWord1 = confWord1;
        this.confWord2 = confWord2;
        this.confWord3 = confWord3;
        this.answer = answer;
    }

    /**
     * Leaves wordId at 0 and every String null until setters fill them.
     */
    public WordInfo(){

    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getEgEN() {
        return egEN;
    }

    public void setEgEN(String egEN) {
        this.egEN = egEN;
    }

    public String getEgCN() {
        return egCN;
    }

    public void setEgCN(String egCN) {
        this.egCN = egCN;
    }

    public String getEgSpell() {
        return egSpell;
    }

    public void setEgSpell(String egSpell) {
        this.egSpell = egSpell;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getEg() {
        return eg;
    }

    public void setEg(String eg) {
        this.eg = eg;
    }

    public String getEgUrl() {
        return egUrl;
    }

    public void setEgUrl(String egUrl) {
        this.egUrl = egUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getConfWord1() {
        return confWord1;
    }

    public void setConfWord1(String confWord1) {
        this.confWord1 = confWord1;
    }

    public String getConfWord2() {
        return confWord2;
    }

    public void setConfWord2(String confWord2) {
        this.confWord2 = confWord2;
    }

    public String getConfWord3() {
        return confWord3;
    }

    public void setConfWord3(String confWord3) {
        this.confWord3 = confWord3;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
