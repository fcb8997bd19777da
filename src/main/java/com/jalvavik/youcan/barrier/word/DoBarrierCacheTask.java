/*
 * Resends queued level requests in the background. runTask checks login, a non-empty queue, the
 * network and a static running flag, then starts one task. doInBackground walks the cache's list
 * from the last index down to 0 and queues a NoHttp POST for each entry, using the list index as
 * the request's what code. A non-empty reply removes that index from the cache, and the finish
 * callback for what 0 clears the running flag so that a later runTask can start again.
 */
package com.jalvavik.youcan.barrier.word;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.jalvavik.youcan.main.YoucanApplication;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.UserTool;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

public class DoBarrierCacheTask extends AsyncTask<Void, Void, Void>
        implements OnResponseListener<String> {

    /**
     * 判断异步任务是否在运行状态（防止多次开启）
     */
    private static boolean running = false;

    /**
     * 请求队列
     */
    private RequestQueue queue = null;

    /**
     * Private, so runTask is the only way to start a task.
     */
    private DoBarrierCacheTask() {
        ;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        DoBarrierCache cache = DoBarrierCache.getInstance();
        List<DoBarrierCacheRequest> requests = cache.getRequests();
        // Going from the highest index down to 0 makes index 0, the newest entry, the last one
        // queued.
        for (int i = requests.size() - 1; i >= 0; i--) {
            resendRequest(i, requests.get(i));
        }
        return null;
    }

    /**
     * 发送Request
     * @param index
     * @param request
     */
    private void resendRequest(int index, DoBarrierCacheRequest request) {
        // A null or URL-less entry is not sent; it calls onFinish directly with its index, so the
        // running flag is handled as it is for sent requests.
        if (request == null) {
            onFinish(index);
            return;
        }
        resendRequest(index, request.getUrl(), request.getMap());
    }

    /**
     * 发送Request
     * @param index
     * @param requestUrl
     * @param requestMap
     */
    private void resendRequest(int index, String requestUrl, Map<String, String> requestMap) {
        if (TextUtils.isEmpty(requestUrl)) {
            onFinish(index);
            return;
        }
        if (queue == null) {
            // One NoHttp queue per task, created lazily on the first entry that has a URL.
            queue = NoHttp.newRequestQueue();
        }
        Request<String> request = NoHttp.createStringRequest(requestUrl, RequestMethod.POST);
        // requestMap is read without a null check, so each cached entry must hold a map, even an
        // empty one.
        if (requestMap.size() > 0) {
            request.add(requestMap);
        }
        // index becomes the what code that comes back in onSucceed and onFinish.
        queue.add(index, request, this);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        //发送成功清除队列
        String result = response.get();
        if (!TextUtils.isEmpty(result)) {
            // Deletion uses the what code, which is the list index at the time the request was
            // queued.
            DoBarrierCache.getInstance().delRequest(what);
        }

    }

    @Override
    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

    }

    @Override
    public void onFinish(int what) {
        // Only the callback for index 0 resets the flag; with three entries, what values 2, 1 and
        // 0 are queued and the flag clears on the finish for 0.
        if (what == 0) {
            running = false;
        }
    }

    @Override
    public void onStart(int what) {

    }

    /**
     * 启动异步任务
     */
    public static void runTask() {
        // Resending happens only for a logged-in user.
        if (!UserTool.isUserLogin()) {
            return;
        }
        DoBarrierCache cache = DoBarrierCache.getInstance();
        List<DoBarrierCacheRequest> requests = cache.getRequests();
        if (requests == null || requests.size() == 0) {
            return;
        }
        else if (!StaticMethod.isNetworkAvailable(YoucanApplication.getInstance())) {
            return;
        }
        else if (running) {
            return;
        }
        // The flag is set before execute, so another runTask call in between returns early.
        running = true;
        new DoBarrierCacheTask().execute();
    }

}
