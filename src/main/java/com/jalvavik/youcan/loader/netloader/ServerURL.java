/*
 * Holds the server address constants. BASE_URL, the Retrofit root ending in "/", and the resource
 * URLs share one HTTPS root, while the PK entries give a separate host and port.
 */
package com.jalvavik.youcan.loader.netloader;

/**
 * 服务器url地址类，用于管理
 */
public class ServerURL {

    private static final boolean IS_TEST_MODE = true;  //切换是否是测试模式

    public static final String HTTPS_URL= "https://server.example";

    //PK服务器地址和端口
    public static final String PK_URL = "203.0.113.10";
    public static final int PK_PORT = 6789;

    public static final String BASE_URL = HTTPS_URL+"/yc/";  //主要的服务器地址

    public static final String BOOK_RES_URL = HTTPS_URL+"/youcan/resources/book/";  //教材资源地址
    public static final String VOICE_RES_URL = HTTPS_URL+"/youcan/sound_pk/"; //声音文件数据地址

}
