/*
 * Attaches PronunciationActivity's views by id and routes their clicks. The next and last buttons
 * and the speak wrapper call onClick, while the left and right title frames call onTitleClick.
 * Each clickable view is also kept in a private field, so unbind can remove its listener after
 * clearing the activity's fields. A lookup fails at bind time when a view is missing or of another
 * type, and the error message names the field and method.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PronunciationActivity_ViewBinding implements Unbinder {
  private PronunciationActivity target;

  private View practiceBtnNextView;

  private View practiceBtnLastView;

  private View flLeftBtView;

  private View flRightBtView;

  private View speakAroundWrapperView;

  @UiThread
  public PronunciationActivity_ViewBinding(PronunciationActivity target) {
    // Defaults the search root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PronunciationActivity_ViewBinding(final PronunciationActivity target, View source) {
    this.target = target;

    View view;
    target.vp_pronounce_content = Utils.findRequiredViewAsType(source, R.id.vp_pronounce_content, "field 'vp_pronounce_content'", ViewPager.class);
    // The view is fetched once, cast for the field and kept for unbind, and that same instance
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.practice_btn_next, "field 'practice_btn_next' and method 'onClick'");
    target.practice_btn_next = Utils.castView(view, R.id.practice_btn_next, "field 'practice_btn_next'", ImageView.class);
    practiceBtnNextView = view;
    // DebouncingOnClickListener hands the click to doClick and ignores further clicks until it
    // re-enables itself on the next main-thread pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_btn_last, "field 'practice_btn_last' and method 'onClick'");
    target.practice_btn_last = Utils.castView(view, R.id.practice_btn_last, "field 'practice_btn_last'", ImageView.class);
    practiceBtnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The state image is the pronounce_speak_around view itself; its wrapper, bound below, only
    // takes clicks.
    target.ivPronounceState = Utils.findRequiredViewAsType(source, R.id.pronounce_speak_around, "field 'ivPronounceState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTitleClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTitleClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    // The wrapper has no field on the activity and is bound only for its click, so it is found
    // without a cast.
    view = Utils.findRequiredView(source, R.id.pronounce_speak_around_wrapper, "method 'onClick'");
    speakAroundWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PronunciationActivity target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_pronounce_content = null;
    target.practice_btn_next = null;
    target.practice_btn_last = null;
    target.ivPronounceState = null;
    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;

    // Listeners are removed from the kept views so they no longer call back into the released
    // activity.
    practiceBtnNextView.setOnClickListener(null);
    practiceBtnNextView = null;
    practiceBtnLastView.setOnClickListener(null);
    practiceBtnLastView = null;
    flLeftBtView.setOnClickListener(null);
    flLeftBtView = null;
    flRightBtView.setOnClickListener(null);
    flRightBtView = null;
    speakAroundWrapperView.setOnClickListener(null);
    speakAroundWrapperView = null;
  }
}
