/*
 * Runs newThread on a fresh background thread and lets that work hand strings back to
 * receiveMessage on the main thread, through a handler on the main looper.
 */
package com.jalvavik.youcan.base.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * 带顶部栏、并带一个工作线程的基类Activity：startNewThread 在新线程里执行 newThread，
 * 线程里 sendMessage 的内容在主线程交给 receiveMessage（更新界面）。
 */
public abstract class NetTActivityJinyou extends JinyouBaseTActivity {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected void startNewThread() {
        // Each call starts another thread and keeps no reference to it, so two calls run newThread
        // concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                newThread();
            }
        }).start();
    }

    protected void sendMessage(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                receiveMessage(message);
            }
        });
    }

    //工作线程执行的内容
    public abstract void newThread();

    //主线程收到的消息
    public abstract void receiveMessage(String message);
}
