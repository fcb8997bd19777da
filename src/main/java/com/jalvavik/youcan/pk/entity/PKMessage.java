/*
 * Generic holder of a data payload plus a boxed Integer code, which can be null.
 */
package com.jalvavik.youcan.pk.entity;

public class PKMessage<T> {

    public T data;
    public Integer code;

}
