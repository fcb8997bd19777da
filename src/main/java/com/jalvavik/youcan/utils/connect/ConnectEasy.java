/*
 * Sends form POST requests on one lazily created NoHttp RequestQueue. It asks the caller's
 * ConnectListener to fill a fresh ConnectList of string and file parameters for the given what id,
 * and then wraps the listener in ConnectEasyListener to deliver the reply.
 */
package com.jalvavik.youcan.utils.connect;

import android.text.TextUtils;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.Map;

public class ConnectEasy {
    private static RequestQueue requestQueue;

    public static void POST(String url, int what, ConnectListener listener) {
        // An empty url or a null listener returns without any callback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (requestQueue == null) {
            requestQueue = NoHttp.newRequestQueue();
        }
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // setParam gets an empty list and the what id, so one listener can build different
        // parameters per request. A null result is treated as no parameters.
        ConnectList cl = listener.setParam(new ConnectList(), what);
        if (cl == null) {
            cl = new ConnectList();
        }
        if (cl.getMap().size() > 0) {
            request.add(cl.getMap());
        }
        if (cl.getFileMap().size() > 0) {
            Map<String, FileBinary> fileMap = cl.getFileMap();
            for (String key : fileMap.keySet()) {
                request.add(key, fileMap.get(key));
            }
        }
        requestQueue.add(what, request, new ConnectEasyListener(listener));
    }
}
