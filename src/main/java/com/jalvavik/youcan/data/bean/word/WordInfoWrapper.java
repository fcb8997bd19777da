/*
 * Wraps a list of WordInfo in a public field named data, with no accessors.
 */
package com.jalvavik.youcan.data.bean.word;

import java.util.List;

public class WordInfoWrapper {

    public List<WordInfo> data;
}
