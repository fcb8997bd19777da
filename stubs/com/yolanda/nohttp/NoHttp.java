// Working replacement for NoHttp's entry point: makes requests and queues (HTTP over HttpURLConnection).
package com.yolanda.nohttp;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

public final class NoHttp {
    private static final int DEFAULT_THREADS = 3;

    private NoHttp() {
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue(DEFAULT_THREADS);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(DEFAULT_THREADS);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parseResponse(Headers headers, byte[] body) {
                // This stub always decodes the body as UTF-8 and ignores any charset in the
                // Content-Type header, while NoHttp's string request takes the charset from that
                // header.
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static DownloadRequest createDownloadRequest(String url, RequestMethod method, String fileFolder,
                                                       String fileName, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, method, fileFolder, fileName, isRange, isDeleteOld);
    }
}
