/*
 * Carries a word-pair result: the type, rates and word ids as strings, and the time.
 */
package com.jalvavik.youcan.breakthrough.view.entity;

public class WordPairEvent {

    public int type;
    public String wordPairRates;
    public String wordIds;
    public long wordPairTime;
}
