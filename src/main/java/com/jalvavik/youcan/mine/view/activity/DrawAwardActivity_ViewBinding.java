/*
 * Binds the draw-award screen's views to the fields of a DrawAwardActivity and routes two clicks
 * to its onClick method. The constructor looks up every view by id under a root view, stores each
 * in the matching activity field and attaches debouncing click listeners to the back frame and the
 * start image. It keeps the two clickable views and the activity itself so unbind can later detach
 * the listeners and null every field. Construction must happen after the activity's layout is set,
 * and unbind may be called only once.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.lottery.view.WheelSurfView;

public class DrawAwardActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private DrawAwardActivity target;

    /**
     * Held only so unbind can remove the click listener attached below.
     */
    private View flLeftBtView;

    private View ivStartView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window content.
     */
    public DrawAwardActivity_ViewBinding(DrawAwardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DrawAwardActivity_ViewBinding(final DrawAwardActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws an IllegalStateException naming the description
        // text when the id is not found under source, so a layout lacking fl_left_bt fails at bind
        // time rather than later with a null.
        view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onClick'");
        // castView additionally checks the found view is a FrameLayout and throws with the field
        // description if it is not.
        target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
        flLeftBtView = view;
        // The listener captures the final target and passes the clicked view p0, so one onClick
        // method can serve both fl_left_bt and iv_start.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_award_coins_count = Utils.findRequiredViewAsType(source, R.id.tv_award_coins_count, "field 'tv_award_coins_count'", TextView.class);
        target.tv_award_times = Utils.findRequiredViewAsType(source, R.id.tv_award_times, "field 'tv_award_times'", TextView.class);
        target.fl_award_container = Utils.findRequiredViewAsType(source, R.id.fl_award_container, "field 'fl_award_container'", FrameLayout.class);
        target.ll_award_des = Utils.findRequiredViewAsType(source, R.id.ll_award_des, "field 'll_award_des'", LinearLayout.class);
        // The field named wheelSurfView is filled from the view with id wheelSurfView2.
        target.wheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView2, "field 'wheelSurfView'", WheelSurfView.class);
        // Eight text and image pairs, numbered 1 to 8, are bound in the same order and cleared in
        // the same order in unbind.
        target.tv_award_1 = Utils.findRequiredViewAsType(source, R.id.tv_award_1, "field 'tv_award_1'", TextView.class);
        target.iv_award_1 = Utils.findRequiredViewAsType(source, R.id.iv_award_1, "field 'iv_award_1'", ImageView.class);
        target.tv_award_2 = Utils.findRequiredViewAsType(source, R.id.tv_award_2, "field 'tv_award_2'", TextView.class);
        target.iv_award_2 = Utils.findRequiredViewAsType(source, R.id.iv_award_2, "field 'iv_award_2'", ImageView.class);
        target.tv_award_3 = Utils.findRequiredViewAsType(source, R.id.tv_award_3, "field 'tv_award_3'", TextView.class);
        target.iv_award_3 = Utils.findRequiredViewAsType(source, R.id.iv_award_3, "field 'iv_award_3'", ImageView.class);
        target.tv_award_4 = Utils.findRequiredViewAsType(source, R.id.tv_award_4, "field 'tv_award_4'", TextView.class);
        target.iv_award_4 = Utils.findRequiredViewAsType(source, R.id.iv_award_4, "field 'iv_award_4'", ImageView.class);
        target.tv_award_5 = Utils.findRequiredViewAsType(source, R.id.tv_award_5, "field 'tv_award_5'", TextView.class);
        target.iv_award_5 = Utils.findRequiredViewAsType(source, R.id.iv_award_5, "field 'iv_award_5'", ImageView.class);
        target.tv_award_6 = Utils.findRequiredViewAsType(source, R.id.tv_award_6, "field 'tv_award_6'", TextView.class);
        target.iv_award_6 = Utils.findRequiredViewAsType(source, R.id.iv_award_6, "field 'iv_award_6'", ImageView.class);
        target.tv_award_7 = Utils.findRequiredViewAsType(source, R.id.tv_award_7, "field 'tv_award_7'", TextView.class);
        target.iv_award_7 = Utils.findRequiredViewAsType(source, R.id.iv_award_7, "field 'iv_award_7'", ImageView.class);
        target.tv_award_8 = Utils.findRequiredViewAsType(source, R.id.tv_award_8, "field 'tv_award_8'", TextView.class);
        target.iv_award_8 = Utils.findRequiredViewAsType(source, R.id.iv_award_8, "field 'iv_award_8'", ImageView.class);
        // iv_start is not stored in any activity field; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_start, "method 'onClick'");
        ivStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DrawAwardActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the activity.
        this.target = null;

        target.fl_left_bt = null;
        target.tv_title = null;
        target.tv_award_coins_count = null;
        target.tv_award_times = null;
        target.fl_award_container = null;
        target.ll_award_des = null;
        target.wheelSurfView = null;
        target.tv_award_1 = null;
        target.iv_award_1 = null;
        target.tv_award_2 = null;
        target.iv_award_2 = null;
        target.tv_award_3 = null;
        target.iv_award_3 = null;
        target.tv_award_4 = null;
        target.iv_award_4 = null;
        target.tv_award_5 = null;
        target.iv_award_5 = null;
        target.tv_award_6 = null;
        target.iv_award_6 = null;
        target.tv_award_7 = null;
        target.iv_award_7 = null;
        target.tv_award_8 = null;
        target.iv_award_8 = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable after unbinding.
        flLeftBtView.setOnClickListener(null);
        flLeftBtView = null;
        ivStartView.setOnClickListener(null);
        ivStartView = null;
    }
}
