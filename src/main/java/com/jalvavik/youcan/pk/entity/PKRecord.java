/*
 * Plain holder of three long counters, read and written through getters and setters. Each starts
 * at 0 until set, and nothing here keeps them consistent with one another.
 */
package com.jalvavik.youcan.pk.entity;

public class PKRecord {
    private long winCounts;
    private long loseCounts;
    private long equalCounts;

    public long getWinCounts() {
        return winCounts;
    }

    public void setWinCounts(long winCounts) {
        this.winCounts = winCounts;
    }

    public long getLoseCounts() {
        return loseCounts;
    }

    public void setLoseCounts(long loseCounts) {
        this.loseCounts = loseCounts;
    }

    public long getEqualCounts() {
        return equalCounts;
    }

    public void setEqualCounts(long equalCounts) {
        this.equalCounts = equalCounts;
    }
}
