/*
 * A greenDAO entity pairing an edition name with the id of the user it belongs to.
 */
package com.jalvavik.youcan.data.bean.book;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A textbook edition offered to the user (the course filter lists their names); userId links it
 * to its UserInfo.
 */
@Entity
public class BookVersion {
    /**
     * Null for a new row, so the database assigns the id on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private Long userId;
    private String name;

    /**
     * Full constructor, which greenDAO uses when it reads a stored row back.
     */
    public BookVersion(Long id, Long userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public BookVersion() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
