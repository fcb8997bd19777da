// Working replacement for NoHttp's DownloadRequest: where a URL is saved, and whether to resume or replace.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadRequest {
    private final String url;
    private final RequestMethod method;
    private final String fileFolder;
    private final String fileName;
    private final boolean isRange;
    private final boolean isDeleteOld;
    private volatile boolean canceled;

    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName, boolean isRange,
                           boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public String url() {
        return url;
    }

    RequestMethod getRequestMethod() {
        return method;
    }

    String getFileFolder() {
        return fileFolder;
    }

    String getFileName() {
        return fileName;
    }

    boolean isRange() {
        return isRange;
    }

    boolean isDeleteOld() {
        return isDeleteOld;
    }

    Map<String, List<Object>> getParams() {
        // This always returns an empty map, so a download here never sends parameters. NoHttp's
        // DownloadRequest takes parameters like its other requests.
        return new LinkedHashMap<>();
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
