/*
 * A read-only reply holder with no setters. Its fields are filled when the reply is deserialized.
 */
package com.jalvavik.youcan.data.bean;

/**
 * Reply of a pass or review upload: id is the local row that was sent, passId its pass.
 */
public class PassUploadResult {
    private Long id;
    private Long passId;

    public Long getId() {
        return id;
    }

    public Long getPassId() {
        return passId;
    }
}
