/*
 * A greenDAO entity for one pronunciation result waiting to be uploaded. It holds the book and
 * pass it belongs to, the average rate as text, the total pronounce time and the total score. The
 * database assigns the id on insert, and an upload reply hands that id back to say which row it
 * answers.
 */
package com.jalvavik.youcan.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A pronunciation result kept locally until the sync uploads it.
 */
@Entity
public class LocalPronounceInfo {
    /**
     * Left null for a new row, so the database chooses the next id.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long bookId;
    private Long passId;
    private String soundAvgRate;
    /**
     * Primitive longs, so these two fields are never null and start at 0.
     */
    private long totalPronounceTime;
    private long totalScores;

    /**
     * Full constructor, which greenDAO uses when it reads a stored row back with all its columns.
     */
    public LocalPronounceInfo(Long id, Long bookId, Long passId, String soundAvgRate,
            long totalPronounceTime, long totalScores) {
        this.id = id;
        this.bookId = bookId;
        this.passId = passId;
        this.soundAvgRate = soundAvgRate;
        this.totalPronounceTime = totalPronounceTime;
        this.totalScores = totalScores;
    }

    public LocalPronounceInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getPassId() {
        return this.passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public String getSoundAvgRate() {
        return this.soundAvgRate;
    }

    public void setSoundAvgRate(String soundAvgRate) {
        this.soundAvgRate = soundAvgRate;
    }

    public long getTotalPronounceTime() {
        return this.totalPronounceTime;
    }

    public void setTotalPronounceTime(long totalPronounceTime) {
        this.totalPronounceTime = totalPronounceTime;
    }

    public long getTotalScores() {
        return this.totalScores;
    }

    public void setTotalScores(long totalScores) {
        this.totalScores = totalScores;
    }
}
