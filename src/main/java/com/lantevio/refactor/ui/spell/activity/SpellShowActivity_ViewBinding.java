/*
 * Binds the activity's view fields and click handlers from its layout and clears them again on
 * unbind. Each clickable view is kept in a field so unbind can remove its listener; clicks pass
 * through debouncing listeners to onClick or onTitleClick in the activity. After unbind the
 * activity's view fields are null, which is why the activity checks several of them before use.
 */
package com.lantevio.refactor.ui.spell.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class SpellShowActivity_ViewBinding implements Unbinder {

    private SpellShowActivity target;

    private View practiceBtnNextView;
    private View practiceBtnLastView;
    private View flLeftBtView;
    private View pronounceSpeakAroundWrapperView;

    public SpellShowActivity_ViewBinding(SpellShowActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public SpellShowActivity_ViewBinding(SpellShowActivity target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field or method when the id is
        // missing or has the wrong type, so a layout lacking any of these ids cannot be bound.
        target.vp_pronounce_content = Utils.findRequiredViewAsType(source, R.id.vp_pronounce_content, "field 'vp_pronounce_content'", ViewPager.class);
        // 下一个
        View view = Utils.findRequiredView(source, R.id.practice_btn_next, "field 'practice_btn_next' and method 'onClick'");
        target.practice_btn_next = Utils.castView(view, R.id.practice_btn_next, "field 'practice_btn_next'", ImageView.class);
        practiceBtnNextView = view;
        // A debouncing listener keeps rapid repeat taps from all reaching onClick, so one quick
        // double tap on next does not move two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // 上一个
        view = Utils.findRequiredView(source, R.id.practice_btn_last, "field 'practice_btn_last' and method 'onClick'");
        target.practice_btn_last = Utils.castView(view, R.id.practice_btn_last, "field 'practice_btn_last'", ImageView.class);
        practiceBtnLastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        target.ivPronounceState = Utils.findRequiredViewAsType(source, R.id.pronounce_speak_around, "field 'ivPronounceState'", ImageView.class);
        // 返回
        view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTitleClick'");
        target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
        flLeftBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTitleClick(clickedView);
            }
        });

        // Title
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // 右边的文字
        target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);

        // The wrapper has a click handler but no field, so it is looked up only to attach the
        // listener.
        view = Utils.findRequiredView(source, R.id.pronounce_speak_around_wrapper, "method 'onClick'");
        pronounceSpeakAroundWrapperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SpellShowActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vp_pronounce_content = null;
        target.practice_btn_next = null;
        target.practice_btn_last = null;
        target.ivPronounceState = null;
        target.fl_left_bt = null;
        target.tv_title = null;
        target.tv_right_text = null;

        // Removing the listeners stops these views from holding references back to the activity.
        practiceBtnNextView.setOnClickListener(null);
        practiceBtnNextView = null;
        practiceBtnLastView.setOnClickListener(null);
        practiceBtnLastView = null;
        flLeftBtView.setOnClickListener(null);
        flLeftBtView = null;
        pronounceSpeakAroundWrapperView.setOnClickListener(null);
        pronounceSpeakAroundWrapperView = null;
    }
}
