/*
 * Looks up the pronunciation screen's views in a root view, stores them in the activity's fields
 * and wires click handling. The two title-bar frames call onTitleClick, while the next, last and
 * read buttons and the read-line row call onClick, each with the clicked view. The constructor
 * must run once the activity's layout is in place, because every lookup is required and fails if
 * the id is missing or names a view of another type. unbind reverses the binding by clearing the
 * activity's fields and the six listeners, and it may be called only once.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.VoiceLineView;

public class PronunciationTencentActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled in. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PronunciationTencentActivity target;

  /**
   * Each of these six fields keeps a clicked view apart from the activity's typed fields, so
   * unbind can still detach its listener after those fields are nulled.
   */
  private View titleClickView;

  private View titleClickView1;

  private View practiceBtnNextView;

  private View practiceBtnLastView;

  private View practiceBtnReadView;

  private View rlReadLineView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  public PronunciationTencentActivity_ViewBinding(PronunciationTencentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PronunciationTencentActivity_ViewBinding(final PronunciationTencentActivity target,
      View source) {
    this.target = target;

    View view;
    // Both title frames share onTitleClick, and the handler receives the tapped view as p0, so it
    // knows which of the two was pressed.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTitleClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    titleClickView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTitleClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    titleClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    // These three views are only stored and get no listener; unbind just nulls them.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.vp_pronounce_content = Utils.findRequiredViewAsType(source, R.id.vp_pronounce_content, "field 'vp_pronounce_content'", ViewPager.class);
    // Next, last, read and the read-line row all route into the single onClick(View), which
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.practice_btn_next, "field 'practice_btn_next' and method 'onClick'");
    target.practice_btn_next = Utils.castView(view, R.id.practice_btn_next, "field 'practice_btn_next'", FrameLayout.class);
    practiceBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_btn_last, "field 'practice_btn_last' and method 'onClick'");
    target.practice_btn_last = Utils.castView(view, R.id.practice_btn_last, "field 'practice_btn_last'", FrameLayout.class);
    practiceBtnLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is practiceBtnRead while the id is practice_btn_read. The message string names the
    // field in the error thrown when the view is missing or is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.practice_btn_read, "field 'practiceBtnRead' and method 'onClick'");
    target.practiceBtnRead = Utils.castView(view, R.id.practice_btn_read, "field 'practiceBtnRead'", ImageButton.class);
    practiceBtnReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.practiceIvRead = Utils.findRequiredViewAsType(source, R.id.practice_iv_read, "field 'practiceIvRead'", ImageView.class);
    target.practiceTvFail = Utils.findRequiredViewAsType(source, R.id.practice_tv_fail, "field 'practiceTvFail'", TextView.class);
    target.practiceLineRead = Utils.findRequiredViewAsType(source, R.id.practice_line_read, "field 'practiceLineRead'", VoiceLineView.class);
    view = Utils.findRequiredView(source, R.id.rl_read_line, "field 'rl_read_line' and method 'onClick'");
    target.rl_read_line = Utils.castView(view, R.id.rl_read_line, "field 'rl_read_line'", RelativeLayout.class);
    rlReadLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Otherwise it drops the target reference first so
   * a repeat call fails, then nulls the twelve view fields and detaches the six listeners.
   */
  @Override
  public void unbind() {
    PronunciationTencentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.vp_pronounce_content = null;
    target.practice_btn_next = null;
    target.practice_btn_last = null;
    target.practiceBtnRead = null;
    target.practiceIvRead = null;
    target.practiceTvFail = null;
    target.practiceLineRead = null;
    target.rl_read_line = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    titleClickView1.setOnClickListener(null);
    titleClickView1 = null;
    practiceBtnNextView.setOnClickListener(null);
    practiceBtnNextView = null;
    practiceBtnLastView.setOnClickListener(null);
    practiceBtnLastView = null;
    practiceBtnReadView.setOnClickListener(null);
    practiceBtnReadView = null;
    rlReadLineView.setOnClickListener(null);
    rlReadLineView = null;
  }
}
