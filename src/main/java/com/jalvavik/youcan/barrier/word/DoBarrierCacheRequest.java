/*
 * Pair of a request URL and its parameter map, kept so a pass request that failed to send can be
 * stored and sent again.
 */
package com.jalvavik.youcan.barrier.word;

import java.util.Map;

/**
 * 缓存的一条发送失败的闯关请求：地址和参数（Gson 存入 SharedPreferences）
 */
public class DoBarrierCacheRequest {

    private String url;
    /**
     * The map passed to the constructor is stored as is, without a copy.
     */
    private Map<String, String> map;

    public DoBarrierCacheRequest(String url, Map<String, String> map) {
        this.url = url;
        this.map = map;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
