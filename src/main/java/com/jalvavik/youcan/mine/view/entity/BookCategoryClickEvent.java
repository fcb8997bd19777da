/*
 * Event payload carrying the grade, category and style picked for a book category.
 */
package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 学习报告中的点击书籍分类事件
 */
public class BookCategoryClickEvent {

    public String bookGrade;
    public int bookCategory;
    public int bookStyle;
}
