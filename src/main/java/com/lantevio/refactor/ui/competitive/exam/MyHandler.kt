/*
 * Passes messages to an ExamListActivity without keeping it alive.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.os.Handler
import android.os.Message
import java.lang.ref.WeakReference

/**
 * 弱引用持有ExamListActivity，收到what为0的消息时执行倒计时
 */
internal class MyHandler(activity: ExamListActivity) : Handler() {
    private val mActivity: WeakReference<ExamListActivity> = WeakReference(activity)
    override fun handleMessage(msg: Message) {
        // Null once the activity has been collected, and the message is then dropped.
        val activity = mActivity.get()
        if (activity != null) {
            if (msg.what == 0) {
                activity.countdown()
            }
        }
    }
}
