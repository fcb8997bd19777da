/*
 * Plays a page-change transition: showAnim snapshots the scroll content into the background image
 * view, slides that snapshot out to the left while the scroll view slides in from the right edge,
 * and then the end listener clears the snapshot. Both animations are built once in the
 * constructor. Each lasts 300 ms and its distance is set by the screen width.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.jalvavik.youcan.utils.all.StaticMethod;

/**
 * 主目录动画控制类
 */
public class DoBarrierAnim {
    private Context context;
    private DoBarrierView holder = null;
    private TranslateAnimation animation;
    private TranslateAnimation animation_bg;

    public DoBarrierAnim(Context context, DoBarrierView holder) {
        this.context = context;
        this.holder = holder;
        initAnim();
    }

    private void initAnim() {
        //动画
        animation = new TranslateAnimation(StaticMethod.getScreenWidth(context), 0, 0, 0);
        animation.setDuration(300);
        // With fillAfter false the view returns to its layout position when done, which is also
        // where this animation ends.
        animation.setFillAfter(false);
        //动画播放结束
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //清空背景截图
                holder.doBgIv.setImageResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //动画（背景）
        animation_bg = new TranslateAnimation(0, 0 - StaticMethod.getScreenWidth(context), 0, 0);
        animation_bg.setDuration(300);
        animation_bg.setFillAfter(false);

    }

    /**
     * 开始动画效果
     * @param is_page
     */
    public void showAnim(int is_page) {
        if (animation == null) {
            return;
        }
        else if (is_page < 0) {
            return;
        }
        // The snapshot is taken before either animation starts, so it shows the scroll view as it
        // is at this call; if it comes back null, the image view keeps whatever it already held.
        Bitmap bitmap = StaticMethod.getViewBitmap(holder.doBgScroll);
        if (bitmap != null) {
            holder.doBgIv.setImageBitmap(bitmap);
        }
        holder.doBgIv.startAnimation(animation_bg);
        holder.doBgScroll.startAnimation(animation);
    }

}
