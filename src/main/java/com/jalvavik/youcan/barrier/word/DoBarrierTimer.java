/*
 * A repeating timer that calls a listener at a fixed period on the thread that created it. A
 * daemon Timer fires a TimerTask every mss milliseconds after a 100 ms delay; the task only posts
 * a message, and the Handler turns that message into onTimerAction. The timer starts in the
 * constructor, so ticks that come before setListener are dropped, and destroyTimer stops it for
 * good.
 */
package com.jalvavik.youcan.barrier.word;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 关卡通用计时器
 */
public class DoBarrierTimer {
    private static final int TIMER_CODE = 0x100;
    private Handler handler;
    private TimerTask task;
    private Timer timer;

    private DoTimerListener listener;

    /**
     * 自选时间计时器
     * @param mss
     */
    public DoBarrierTimer(long mss) {
        initTimer(mss);
    }

    /**
     * 计时初始化
     * @param mss
     */
    private void initTimer(long mss) {
        // A Handler built with no Looper argument is bound to the creating thread's Looper, so the
        // listener runs there and not on the timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == TIMER_CODE) {
                    onTimerTask();
                }
            }
        };
        task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(TIMER_CODE);
            }
        };
        // A daemon thread, so it does not keep the process alive.
        timer = new Timer(true);
        // The first tick comes after 100 ms, then one every mss ms; 1000 gives ticks near 0.1 s,
        // 1.1 s and 2.1 s.
        timer.schedule(task, 100, mss);
    }

    //-----------------handler---------------//

    private void onTimerTask() {
        if (listener != null) {
            listener.onTimerAction();
        }
    }

    //-----------------main-function---------//

    public void setListener(DoTimerListener listener) {
        this.listener = listener;
    }

    /**
     * 停止计时器
     */
    public void destroyTimer() {
        // A cancelled Timer cannot be scheduled again, so restarting needs a new DoBarrierTimer;
        // messages already posted can still reach the handler.
        task.cancel();
        timer.cancel();
    }

    //-----------------class1----------------//

    interface DoTimerListener {
        void onTimerAction();
    }
}
