/*
 * Keeps a persistent queue of level-interface POST requests that could not be delivered, stored as
 * one Gson JSON string in a private SharedPreferences file. BarrierPost is the entry point. With
 * no network, or when the server reply is empty, it records the URL and the parameters built by
 * the caller's listener, and it still reports back to the listener. The queue lives in one shared
 * instance, and every add, delete or clear rewrites the whole stored list. repostRequest hands the
 * queue to DoBarrierCacheTask for resending.
 */
package com.jalvavik.youcan.barrier.word;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.main.YoucanApplication;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存关卡类
 */
public class DoBarrierCache {

    /**
     * 本地文件存储目录
     */
    private static final String BARRIER_CACHE_SAVE_PATH = "do_barrier_cache";

    /**
     * 单例模式存储当前对象
     */
    private static DoBarrierCache cache = null;

    /**
     * 关卡缓存请求对象
     */
    private List<DoBarrierCacheRequest> requests = null;

    /**
     * Created once in initOldRequest and reused for every save; it stays null until then, which
     * saveRequestList checks.
     */
    private SharedPreferences.Editor editor = null;

    /**
     * 单例模式
     * @return
     */
    public static DoBarrierCache getInstance() {
        // The static field starts null, so the first call builds the cache and runs
        // initOldRequest to set up requests and editor.
        if (cache == null) {
            cache = new DoBarrierCache();
            cache.initOldRequest();
            StaticMethod.showLog("barrier-cache:init");
        }
        StaticMethod.showLog("barrier-cache:get");
        return cache;
    }

    //----------------save mode-------------------//

    /**
     * 初始化本地存储请求对象队列
     */
    @SuppressLint("CommitPrefEdits")
    private void initOldRequest() {
        // The constant serves both as the preferences file name and as the key of the single
        // string entry inside it.
        SharedPreferences pref = YoucanApplication.getInstance().getSharedPreferences(BARRIER_CACHE_SAVE_PATH, Context.MODE_PRIVATE);
        String requests_str = pref.getString(BARRIER_CACHE_SAVE_PATH, null);
        if (requests_str == null) {
            // No saved entry yet means an empty queue.
            requests = new ArrayList<>();
        }
        else try {
            // Gson parses the stored list into DoBarrierCacheRequest objects;
            // any parse error or a null result falls back to an empty list.
            requests = new Gson().fromJson(requests_str, new TypeToken<List<DoBarrierCacheRequest>>() {}.getType());
            if (requests == null) {
                requests = new ArrayList<>();
            }
        } catch (Exception e) {
            requests = new ArrayList<>();
        }
        StaticMethod.showLog("关卡缓存测试：size-" + requests.size());
        // The editor is kept for later saves, and saveRequestList commits it explicitly, which is
        // why the lint warning is suppressed.
        editor = pref.edit();
    }

    /**
     * 保存请求队列
     */
    private void saveRequestList() {
        StaticMethod.showLog("barrier-cache:save");
        if (editor == null) {
            StaticMethod.showLog("barrier-cache:save-null-error");
            return;
        }
        else if (requests == null || requests.size() == 0) {
            // An empty queue wipes the whole preferences file instead of storing an empty JSON
            // array, so the next load finds no entry and starts empty.
            editor.clear();
            editor.commit();
            return;
        }
        // The full list is serialized each time, so after a save the stored copy matches memory;
        // commit writes synchronously.
        String requests_str = new Gson().toJson(requests);
        if (TextUtils.isEmpty(requests_str)) {
            return;
        }
        editor.putString(BARRIER_CACHE_SAVE_PATH, requests_str);
        editor.commit();
    }

    /**
     * 缓存发送失败的请求
     */
    private void addRequest(String url, Map<String, String> paramsMap) {
        StaticMethod.showLog("barrier-cache:add");
        if (requests == null) {
            requests = new ArrayList<>();
        }
        DoBarrierCacheRequest temp = new DoBarrierCacheRequest(url, paramsMap);
        // Inserting at the head keeps the most recent failure at index 0 and the oldest at the
        // last index.
        requests.add(0, temp);
        saveRequestList();
    }

    public void delRequest(int index) {
        StaticMethod.showLog("barrier-cache:del");
        if (requests == null) {
            requests = new ArrayList<>();
        }
        // An index at or beyond the size is ignored and nothing is saved.
        if (index >= requests.size()) {
            return;
        }
        // Removal shifts every later entry down by one, so an index taken before this call points
        // at a different request afterward.
        requests.remove(index);
        saveRequestList();
    }

    /**
     * 清空缓存队列
     */
    public void clearRequest() {
        StaticMethod.showLog("barrier-cache:del");
        if (requests == null) {
            requests = new ArrayList<>();
        }
        requests.clear();
        saveRequestList();
    }

    /**
     * 获取所有请求
     * @return
     */
    public List<DoBarrierCacheRequest> getRequests() {
        // Returns the live list rather than a copy, so callers such as DoBarrierCacheTask see
        // later additions and removals.
        return requests;
    }

    //----------------send request-------------------//

    /**
     * 重发请求队列
     */
    public void repostRequest() {
        StaticMethod.showLog("barrier-cache:re-post");
        // runTask itself skips resending when the user is not logged in, the queue is empty, there
        // is no network, or a run is already active.
        DoBarrierCacheTask.runTask();
    }

    /**
     * 公开方法：访问关卡接口
     */
    public void BarrierPost(final String url, final ConnectListener listener) {
        // Without a listener there is no way to build the parameters, so nothing is sent or
        // queued.
        if (listener == null) {
            return;
        }
        if (!StaticMethod.isNetworkAvailable(YoucanApplication.getInstance())) {
            StaticMethod.showLog("barrier-cache:post-net_fail");
            // The parameters come from calling the listener's setParam on a fresh ConnectList with
            // action 0 and taking its map, the same values a live post would carry.
            addRequest(url, listener.setParam(new ConnectList(), 0).getMap());
            // The caller still gets a callback, with a null result and action 0, so it can treat
            // being offline like a failed reply.
            listener.onResponse(null, 0);
            return;
        }
        // The wrapper passes setParam straight through to the caller's listener, so the real
        // request carries the caller's parameters.
        StaticMethod.POST(url, new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList list, int action) {
                return listener.setParam(list, action);
            }

            @Override
            public void onResponse(String result, int action) {
                StaticMethod.showLog("barrier:" + result);
                if (TextUtils.isEmpty(result)) {
                    StaticMethod.showLog("barrier-cache:post-return_fail");
                    // An empty reply counts as undelivered and is queued; setParam is called again
                    // to rebuild the parameters, so it must return the same values each time.
                    addRequest(url, listener.setParam(new ConnectList(), 0).getMap());
                }
                // Action is always reported as 0, whatever action the inner call received.
                listener.onResponse(result, 0);

            }
        });
    }

}
