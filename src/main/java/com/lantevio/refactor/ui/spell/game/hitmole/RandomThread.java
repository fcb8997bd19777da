/*
 * Runs the pacing on its own thread and reaches the UI only by handler messages. The owner calls
 * setAnimList and setMaxControl, then start() and startGame(). markAnswered stops the loop after
 * the current sleep, and stopGame ends it at once by interrupting the sleep.
 */
package com.lantevio.refactor.ui.spell.game.hitmole;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Drives the holes of MoleFragment: while the game runs it picks a free hole and an option at
 * random and posts GameMsg.MSG_WHAT_REFRESH (arg1 = hole, arg2 = option index) to the fragment's
 * handler, with GameMsg.MSG_WHAT_GAP between two moles. A higher speed shortens the gap. Holes in
 * the keep set (still showing a hit) and holes whose mole is up are skipped.
 */
public class RandomThread extends Thread {
    private static final long BASE_GAP = 2000;

    private final Context context;
    private final Handler handler;
    private final HashSet<Integer> keepSet;
    private final int speed;
    private final Random random = new Random();

    private ArrayList<AnimationDrawable> animList = new ArrayList<>();
    private int maxControl = 0;
    /**
     * Starts at -1 so the first option may be any index.
     */
    private int lastOption = -1;

    /**
     * volatile because the UI thread writes these flags while run reads them.
     */
    private volatile boolean running;
    private volatile boolean answered;

    public RandomThread(Context context, Handler handler, HashSet<Integer> keepSet, int speed) {
        this.context = context;
        this.handler = handler;
        this.keepSet = keepSet;
        // Clamped to at least 1 so the gap division never divides by zero.
        this.speed = Math.max(speed, 1);
    }

    public void setAnimList(ArrayList<AnimationDrawable> animList) {
        this.animList = animList;
    }

    /**
     * The number of options a mole can carry; options are indexes 0..maxControl-1.
     */
    public void setMaxControl(int maxControl) {
        this.maxControl = maxControl;
    }

    public void startGame() {
        answered = false;
        running = true;
    }

    public void stopGame() {
        running = false;
        interrupt();
    }

    /**
     * An answer was given: no more moles come up for this subject.
     */
    public void markAnswered() {
        answered = true;
    }

    @Override
    public void run() {
        // Integer division in milliseconds: speed 1 gives 2000, speed 3 gives 666, and speed 0 or
        // below is treated as 1.
        long gap = BASE_GAP / speed;
        try {
            // startGame is called right after start(), so wait for it briefly.
            while (!running && !isInterrupted()) {
                Thread.sleep(10);
            }
            while (running && !answered) {
                int hole = freeHole();
                // With no free hole, or before setMaxControl, the round sends nothing but still
                // sleeps.
                if (hole >= 0 && maxControl > 0) {
                    Message msg = Message.obtain();
                    msg.what = GameMsg.MSG_WHAT_REFRESH;
                    msg.arg1 = hole;
                    msg.arg2 = nextOption();
                    handler.sendMessage(msg);
                }
                Thread.sleep(gap);
                // Rechecked after the sleep, so no gap message follows markAnswered.
                if (running && !answered) {
                    handler.sendEmptyMessage(GameMsg.MSG_WHAT_GAP);
                }
            }
        } catch (InterruptedException ignored) {
            // stopGame ends the loop.
        }
    }

    /**
     * Returns -1 when every hole is kept or running; otherwise it returns a uniform pick among the
     * rest.
     */
    private int freeHole() {
        List<Integer> free = new ArrayList<>();
        for (int i = 0; i < animList.size(); i++) {
            if (keepSet.contains(i)) continue;
            if (animList.get(i).isRunning()) continue;
            free.add(i);
        }
        if (free.isEmpty()) return -1;
        return free.get(random.nextInt(free.size()));
    }

    private int nextOption() {
        // With one option it is always 0; with more, the previous option is never repeated, e.g.
        // maxControl 3 after 1 yields 0 or 2.
        if (maxControl == 1) return 0;
        int option;
        do {
            option = random.nextInt(maxControl);
        } while (option == lastOption);
        lastOption = option;
        return option;
    }
}
