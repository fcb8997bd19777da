/*
 * Carries an int type and a BookInfo in public fields, with no constructor or accessors.
 */
package com.jalvavik.youcan.data.event;

import com.jalvavik.youcan.data.bean.book.BookInfo;

public class HomeSwitchEvent {

    public int type;

    public BookInfo userBookInfo;
}
