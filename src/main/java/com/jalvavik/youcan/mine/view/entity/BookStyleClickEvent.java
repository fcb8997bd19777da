/*
 * Event payload carrying the grade, category and style picked for a book style.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 学习报告中的点击书籍版本事件
 */
public class BookStyleClickEvent {

    public String bookGrade;
    public int bookCategory;
    public int bookStyle;
}
