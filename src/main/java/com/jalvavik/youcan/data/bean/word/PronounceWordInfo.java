/*
 * A Parcelable for one item of a pronunciation round. It carries the text and media addresses to
 * show and play, and after the item is read aloud, the learner's recording path and score. It is
 * not a database entity. It travels in Parcels between screens, and every field, the recording and
 * score included, survives the hand-over.
 */
package com.jalvavik.youcan.data.bean.word;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item read aloud in a pronunciation round: a word, or its example sentence when sentence is
 * true. voiceSavePath is the user's recording and soundRate its score.
 */
public class PronounceWordInfo implements Parcelable {
    /**
     * Null until set, because neither constructor fills it.
     */
    private Long wordId;
    private String word;
    private String explain;
    private String audioUrl;
    private String imageUrl;
    private Long bookId;
    /**
     * Not set by either constructor, so it stays 0 unless setTextbookType is called.
     */
    private int textbookType;
    private String voiceSavePath;
    /**
     * Stays 0.0 until a score is set.
     */
    private double soundRate;
    private boolean sentence;

    public PronounceWordInfo() {
    }

    /**
     * Fills only the display fields. wordId, textbookType, voiceSavePath, soundRate and sentence
     * keep their defaults: null, 0, null, 0.0 and false.
     */
    public PronounceWordInfo(Long bookId, String word, String explain, String audioUrl, String imageUrl) {
        this.bookId = bookId;
        this.word = word;
        this.explain = explain;
        this.audioUrl = audioUrl;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads the ten fields in exactly the order writeToParcel writes them. A new field must go at
     * the same position in both methods, or every later field is read from the wrong bytes.
     */
    protected PronounceWordInfo(Parcel in) {
        wordId = (Long) in.readValue(Long.class.getClassLoader());
        word = in.readString();
        explain = in.readString();
        audioUrl = in.readString();
        imageUrl = in.readString();
        bookId = (Long) in.readValue(Long.class.getClassLoader());
        textbookType = in.readInt();
        voiceSavePath = in.readString();
        soundRate = in.readDouble();
        // The boolean travels as a byte: 1 for true, 0 for false.
        sentence = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ids use writeValue so that a null Long survives the trip. The primitives use
        // fixed-size writes.
        dest.writeValue(wordId);
        dest.writeString(word);
        dest.writeString(explain);
        dest.writeString(audioUrl);
        dest.writeString(imageUrl);
        dest.writeValue(bookId);
        dest.writeInt(textbookType);
        dest.writeString(voiceSavePath);
        dest.writeDouble(soundRate);
        dest.writeByte((byte) (sentence ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PronounceWordInfo> CREATOR = new Creator<PronounceWordInfo>() {
        @Override
        public PronounceWordInfo createFromParcel(Parcel in) {
            return new PronounceWordInfo(in);
        }

        @Override
        public PronounceWordInfo[] newArray(int size) {
            return new PronounceWordInfo[size];
        }
    };

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public int getTextbookType() {
        return textbookType;
    }

    public void setTextbookType(int textbookType) {
        this.textbookType = textbookType;
    }

    public String getVoiceSavePath() {
        return voiceSavePath;
    }

    public void setVoiceSavePath(String voiceSavePath) {
        this.voiceSavePath = voiceSavePath;
    }

    public double getSoundRate() {
        return soundRate;
    }

    public void setSoundRate(double soundRate) {
        this.soundRate = soundRate;
    }

    public boolean isSentence() {
        return sentence;
    }

    public void setSentence(boolean sentence) {
        this.sentence = sentence;
    }
}
