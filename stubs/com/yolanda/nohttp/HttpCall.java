// Part of the NoHttp replacement: sends one request over HttpURLConnection (form or multipart body).
package com.yolanda.nohttp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * open builds the connection from a request's URL, method, parameters and headers. For GET and
 * HEAD, the non-file parameters are appended to the URL as a query string, and any files are
 * dropped. For POST, PUT and DELETE, the parameters go in the body: as multipart/form-data when
 * any value is a FileBinary, otherwise as a UTF-8 form. A Content-Type set here replaces one
 * passed in the headers. The caller then reads the status and the stream, and readAll drains and
 * closes a stream into bytes, giving an empty array for null.
 */
public final class HttpCall {
    public static final int CONNECT_TIMEOUT = 10_000;
    public static final int READ_TIMEOUT = 10_000;

    private HttpCall() {
    }

    /** Opens the connection and sends the parameters; the caller reads the response. */
    public static HttpURLConnection open(String url, RequestMethod method, Map<String, List<Object>> params,
                                         Map<String, String> headers) throws IOException {
        boolean body = method.allowRequestBody();
        boolean multipart = false;
        for (List<Object> values : params.values()) {
            for (Object v : values) {
                if (v instanceof FileBinary) {
                    multipart = true;
                }
            }
        }
        String target = url;
        if (!body && !params.isEmpty()) {
            target = url + (url.contains("?") ? "&" : "?") + urlEncoded(params);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setRequestMethod(method.name());
        conn.setInstanceFollowRedirects(true);
        for (Map.Entry<String, String> h : headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        if (body) {
            conn.setDoOutput(true);
            if (multipart) {
                String boundary = "----NoHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = conn.getOutputStream()) {
                    writeMultipart(new DataOutputStream(out), boundary, params);
                }
            } else {
                byte[] form = urlEncoded(params).getBytes("UTF-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                conn.setFixedLengthStreamingMode(form.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form);
                }
            }
        }
        return conn;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try (InputStream input = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = input.read(chunk)) != -1) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        }
    }

    private static String urlEncoded(Map<String, List<Object>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                if (v instanceof FileBinary) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(v == null ? "" : v.toString(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static void writeMultipart(DataOutputStream out, String boundary, Map<String, List<Object>> params)
            throws IOException {
        for (Map.Entry<String, List<Object>> e : params.entrySet()) {
            for (Object v : e.getValue()) {
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (v instanceof FileBinary) {
                    java.io.File file = ((FileBinary) v).getFile();
                    out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                            + file.getName() + "\"\r\n").getBytes("UTF-8"));
                    out.write("Content-Type: application/octet-stream\r\n\r\n".getBytes("UTF-8"));
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] chunk = new byte[8192];
                        int n;
                        while ((n = in.read(chunk)) != -1) {
                            out.write(chunk, 0, n);
                        }
                    }
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n")
                            .getBytes("UTF-8"));
                    out.write((v == null ? "" : v.toString()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
    }
}
