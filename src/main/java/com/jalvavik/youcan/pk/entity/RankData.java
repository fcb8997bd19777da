/*
 * Holds one row's ranking number, with a plain getter and setter.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * One row of a team ranking; the list screen numbers the rows itself.
 */
public class RankData {

    private int ranking;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }
}
