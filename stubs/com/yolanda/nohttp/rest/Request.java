// Working replacement for NoHttp's Request: URL, method, parameters and files, and how the body is read.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parameters are grouped by key in insertion order, so a repeated key collects each of its values.
 * cancel only sets a flag that readers of isCanceled must check, and parse passes the body to
 * parseResponse.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, List<Object>> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            value(e.getKey()).add(e.getValue());
        }
    }

    public void add(String key, FileBinary file) {
        value(key).add(file);
    }

    private List<Object> value(String key) {
        List<Object> list = params.get(key);
        if (list == null) {
            list = new ArrayList<>();
            params.put(key, list);
        }
        return list;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, List<Object>> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    protected abstract T parseResponse(Headers headers, byte[] body);

    T parse(Headers headers, byte[] body) {
        return parseResponse(headers, body);
    }
}
