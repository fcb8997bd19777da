/*
 * Read-only holder for one word, its meaning, an English example sentence with its Chinese
 * counterpart, and address strings for audio and an image. Every field is set through reflective
 * parsing.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * One word of a pronunciation PK, with its example sentence and their audio.
 */
public class PronunciationPKWordInfo {

    /**
     * Boxed, so a word without an id reads as null rather than 0.
     */
    private Long id;
    private String word;
    private String explains;
    private String egEN;
    private String egCN;
    private String audioUrl;
    private String egUrl;
    private String imageUrl;

    public Long getId() {
        return id;
    }

    public String getWord() {
        return word;
    }

    public String getExplains() {
        return explains;
    }

    public String getEgEN() {
        return egEN;
    }

    public String getEgCN() {
        return egCN;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getEgUrl() {
        return egUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
