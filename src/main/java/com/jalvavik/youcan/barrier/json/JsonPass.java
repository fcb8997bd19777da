/*
 * Plain bean holding two boxed Long ids, so unset values read as null rather than 0 and must be
 * null-checked before unboxing.
 */
package com.jalvavik.youcan.barrier.json;

/**
 * json解析
 * <p/>
 * 记录某个课程(章节)的中对应的book的索引
 */
public class JsonPass {
    //当前课程(章节)对应的book的id
    private Long bookId;
    //关卡中的最大索引
    private Long lastPassId;

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getLastPassId() {
        return lastPassId;
    }

    public void setLastPassId(Long lastPassId) {
        this.lastPassId = lastPassId;
    }
}
