/*
 * Read-only holder with no setters or constructor, so id and chanType are set only by reflective
 * JSON parsing.
 */
package com.jalvavik.youcan.pk.entity;

/**
 * Reply to accepting a PK invitation: the PK's id and its challenge type (8 right-now quiz,
 * 9 pronunciation, ...).
 */
public class PKAgreeData {

    private long id;
    private int chanType;

    public long getId() {
        return id;
    }

    public int getChanType() {
        return chanType;
    }
}
