/*
 * A greenDAO entity holding one latitude and longitude pair and the id of the user it belongs to.
 * Both coordinates are stored as text, exactly as received.
 */
package com.jalvavik.youcan.data.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A study location of the user's school (latitude and longitude as sent by the server); userId
 * links it to its UserInfo.
 */
@Entity
public class LonAndLatInfo {
    /**
     * Null for a new row, so the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long userId;
    /**
     * Kept as strings, so callers must parse them before doing any arithmetic.
     */
    private String lat;
    private String lng;

    public LonAndLatInfo(Long id, Long userId, String lat, String lng) {
        this.id = id;
        this.userId = userId;
        this.lat = lat;
        this.lng = lng;
    }

    public LonAndLatInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
