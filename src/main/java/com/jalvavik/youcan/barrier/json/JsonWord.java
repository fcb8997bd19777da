/*
 * Gson target for one word entry of a downloaded book: id, spelling, phonetic, meaning, English
 * and Chinese example sentences, and relative paths to its image and audio files. It has only
 * getters, so every value comes from parsing.
 */
package com.jalvavik.youcan.barrier.json;

/**
 * json解析
 * <p/>
 * 已下载课本中的一个单词（wordInfos.json）；image、eg、audio 是课本根目录下的相对路径
 */
public class JsonWord {
    /**
     * Boxed Long, so an entry without wordId reads as null and unboxing it throws.
     */
    private Long wordId;
    private String word;
    //音标
    private String phonetic;
    //中文解释
    private String explain;
    private String image;
    //例句音频
    private String eg;
    private String egEN;
    private String egCN;
    //单词音频
    private String audio;

    public Long getWordId() {
        return wordId;
    }

    public String getWord() {
        return word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getExplain() {
        return explain;
    }

    public String getImage() {
        return image;
    }

    public String getEg() {
        return eg;
    }

    public String getEgEN() {
        return egEN;
    }

    public String getEgCN() {
        return egCN;
    }

    public String getAudio() {
        return audio;
    }
}
