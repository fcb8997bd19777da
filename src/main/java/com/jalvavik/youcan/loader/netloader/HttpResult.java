/*
 * Gson maps code, data and msg by name into this response envelope, with a payload of type T.
 */
package com.jalvavik.youcan.loader.netloader;

import com.google.gson.annotations.SerializedName;

public class HttpResult <T>{
    @SerializedName("code")
    public Integer code;

    @SerializedName("data")
    public T data;

    public String msg;
}
