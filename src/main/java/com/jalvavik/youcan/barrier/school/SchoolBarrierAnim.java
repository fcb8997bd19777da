/*
 * Gives each question change a 300 ms horizontal slide. A bitmap snapshot of the outgoing layout
 * is put into an overlay image and slid off screen, while the live layout, already holding the new
 * question, slides in from the opposite edge. Group changes use barBgLayout and barBgIv;
 * sub-question changes use the bottom pair. Callers must call showAnim or showAnimLast before
 * redrawing so that the snapshot holds the old content, and the overlays are cleared when an
 * incoming slide ends.
 */
package com.jalvavik.youcan.barrier.school;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalvavik.youcan.utils.all.StaticMethod;

public class SchoolBarrierAnim implements Animation.AnimationListener {

    private Context context = null;
    private SchoolBarrierView holder = null;
    private TranslateAnimation animation = null;
    private TranslateAnimation animation_bg = null;
    private TranslateAnimation animation_last = null;
    private TranslateAnimation animation_bg_last = null;


    public SchoolBarrierAnim(Context c, SchoolBarrierView holder) {
        this.context = c;
        this.holder = holder;
        initAnim();
    }

    private void initAnim() {
        // Offsets span one screen width. Going forward, the new layout enters from the right and
        // the snapshot leaves to the left; the _last pair reverses this.
        animation = new TranslateAnimation(StaticMethod.getScreenWidth(context), 0, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(false);
        // Only the incoming animations carry the listener, so the clearing runs once per
        // transition.
        animation.setAnimationListener(this);
        animation_bg = new TranslateAnimation(0, 0 - StaticMethod.getScreenWidth(context), 0, 0);
        animation_bg.setDuration(300);
        animation_bg.setFillAfter(false);
        animation_last = new TranslateAnimation(0 - StaticMethod.getScreenWidth(context), 0, 0, 0);
        animation_last.setDuration(300);
        animation_last.setFillAfter(false);
        animation_last.setAnimationListener(this);
        animation_bg_last = new TranslateAnimation(0, StaticMethod.getScreenWidth(context), 0, 0);
        animation_bg_last.setDuration(300);
        animation_bg_last.setFillAfter(false);
    }

    public void showAnim(int index) {
        if (animation == null || animation_bg == null) {
            return;
        }
        // Group 0, the first one shown, gets no slide.
        if (index > 0) {
            holder.barBgIv.setImageBitmap(StaticMethod.getViewBitmap(holder.barBgLayout));
            holder.barBgIv.startAnimation(animation_bg);
            holder.barBgLayout.startAnimation(animation);
        }
    }

    public void showAnim(int index, int subIndex) {
        if (animation == null || animation_bg == null) {
            return;
        }
        holder.barBtmBgIv.setImageBitmap(StaticMethod.getViewBitmap(holder.barBtmBgLayout));
        holder.barBtmBgIv.startAnimation(animation_bg);
        holder.barBtmBgLayout.startAnimation(animation);
    }

    public void showAnimLast(int index) {
        if (animation_last == null || animation_bg_last == null) {
            return;
        }
        holder.barBgIv.setImageBitmap(StaticMethod.getViewBitmap(holder.barBgLayout));
        holder.barBgIv.startAnimation(animation_bg_last);
        holder.barBgLayout.startAnimation(animation_last);
    }

    public void showAnimLast(int index, int subIndex) {
        if (animation_last == null || animation_bg_last == null) {
            return;
        }
        holder.barBtmBgIv.setImageBitmap(StaticMethod.getViewBitmap(holder.barBtmBgLayout));
        holder.barBtmBgIv.startAnimation(animation_bg_last);
        holder.barBtmBgLayout.startAnimation(animation_last);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Resource 0 empties the overlay so the old snapshot no longer covers the live layout.
        holder.barBgIv.setImageResource(0);
        holder.barBtmBgIv.setImageResource(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
