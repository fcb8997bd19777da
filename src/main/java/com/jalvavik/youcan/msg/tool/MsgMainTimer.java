/*
 * Holds only the DoTimerListener callback type. onTimerAction takes no arguments, so a listener
 * has to read any state it needs on its own.
 */
package com.jalvavik.youcan.msg.tool;

/**
 * The message poll timer of the legacy main screen; its listener is told on each tick.
 */
public class MsgMainTimer {

    public interface DoTimerListener {
        void onTimerAction();
    }
}
