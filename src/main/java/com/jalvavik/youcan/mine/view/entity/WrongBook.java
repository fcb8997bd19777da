package com.jalvavik.youcan.mine.view.entity;

/**
 * @Description: 错题本的书籍选项（action/book/list/options/back 的一项）
 */
public class WrongBook {
}
