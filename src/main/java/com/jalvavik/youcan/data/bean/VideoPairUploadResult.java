/*
 * A read-only reply holder. Its single id is filled when the reply is deserialized.
 */
package com.jalvavik.youcan.data.bean;

/**
 * Reply of a video and word-pair upload: id is the local row that was sent.
 */
public class VideoPairUploadResult {
    private Long id;

    public Long getId() {
        return id;
    }
}
