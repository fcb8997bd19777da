// Working replacement for NoHttp's DownloadQueue: downloads files on worker threads (resuming with Range), answers on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.HttpCall;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadQueue {
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<DownloadRequest> running = new CopyOnWriteArrayList<>();

    public DownloadQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        running.add(request);
        executor.execute(() -> {
            try {
                download(what, request, listener);
            } finally {
                running.remove(request);
            }
        });
    }

    /** Cancels every queued and running download; each reports onCancel. */
    public void cancelAll() {
        for (DownloadRequest request : running) {
            request.cancel();
        }
    }

    private void download(int what, DownloadRequest request, DownloadListener listener) {
        if (request.isCanceled()) {
            main.post(() -> listener.onCancel(what));
            return;
        }
        File folder = new File(request.getFileFolder());
        File target = new File(folder, request.getFileName());
        File temp = new File(folder, request.getFileName() + ".nohttp");
        try {
            if (!folder.exists() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            if (target.exists()) {
                if (request.isDeleteOld()) {
                    target.delete();
                } else {
                    String path = target.getAbsolutePath();
                    main.post(() -> listener.onFinish(what, path));
                    return;
                }
            }
            long range = request.isRange() && temp.exists() ? temp.length() : 0;
            if (range == 0) {
                temp.delete();
            }
            Map<String, String> headers = new HashMap<>();
            if (range > 0) {
                headers.put("Range", "bytes=" + range + "-");
            }
            HttpURLConnection conn = HttpCall.open(request.url(), request.getRequestMethod(), request.getParams(),
                    headers);
            try {
                int code = conn.getResponseCode();
                if (code >= 400) {
                    // Failures reach onDownloadError as a plain IOException carrying the code.
                    // NoHttp instead passes its own error classes, such as ServerError.
                    throw new IOException("HTTP " + code);
                }
                boolean resume = range > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                if (!resume) {
                    range = 0;
                }
                long length = conn.getContentLengthLong();
                long allCount = length < 0 ? 0 : length + range;
                Headers responseHeaders = new Headers(conn.getHeaderFields());
                final long rangeSize = range;
                main.post(() -> listener.onStart(what, resume, rangeSize, responseHeaders, allCount));
                long done = range;
                int lastProgress = -1;
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(temp, resume)) {
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = in.read(chunk)) != -1) {
                        if (request.isCanceled()) {
                            main.post(() -> listener.onCancel(what));
                            return;
                        }
                        out.write(chunk, 0, n);
                        done += n;
                        if (allCount > 0) {
                            int progress = (int) (done * 100 / allCount);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                final long count = allCount;
                                main.post(() -> listener.onProgress(what, progress, count));
                            }
                        }
                    }
                }
            } finally {
                conn.disconnect();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            String path = target.getAbsolutePath();
            main.post(() -> listener.onFinish(what, path));
        } catch (Exception e) {
            main.post(() -> listener.onDownloadError(what, e));
        }
    }
}
