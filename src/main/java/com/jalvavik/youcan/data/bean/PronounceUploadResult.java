/*
 * A read-only holder with no setters. The id is filled when the reply is deserialized.
 */
package com.jalvavik.youcan.data.bean;

/**
 * Reply of a pronunciation upload: id is the local row that was sent.
 */
public class PronounceUploadResult {
    private Long id;

    public Long getId() {
        return id;
    }
}
