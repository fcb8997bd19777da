/*
 * Read-only holder for the opponent's UserInfo and the word list; both are set only through
 * reflective parsing.
 */
package com.jalvavik.youcan.pk.entity;

import com.jalvavik.youcan.data.bean.UserInfo;

import java.util.List;

/**
 * Data of a pronunciation PK's start message: the opponent and the words to read.
 */
public class PronunciationPKInfo {

    private UserInfo userInfo;
    private List<PronunciationPKWordInfo> list;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public List<PronunciationPKWordInfo> getList() {
        return list;
    }
}
