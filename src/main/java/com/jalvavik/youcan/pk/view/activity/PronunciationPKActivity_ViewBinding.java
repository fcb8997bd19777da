/*
 * Binds PronunciationPKActivity's views to its fields in one pass and wires three click handlers.
 * The back button goes to onTopClick, and both the read button and the read-line area go to
 * onClick. The remaining views cover two players, a and b, each with a card, head, name, item,
 * added-score, voice and fist view, and a start panel per player. Further views cover the search
 * and waiting panels, the question area, the timer, the rate text and a progress bar. unbind
 * reverses everything: it clears every field and removes the three listeners.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.VoiceLineView;
import com.jalvavik.youcan.utils.views.RoundImageView;

public class PronunciationPKActivity_ViewBinding implements Unbinder {
  private PronunciationPKActivity target;

  /**
   * Holds the back-button view only so unbind can remove its listener.
   */
  private View view7f0800ff;

  /**
   * Holds the read-button view so its listener can be removed on unbind.
   */
  private View view7f080298;

  /**
   * Holds the read-line area so its listener can be removed on unbind.
   */
  private View view7f0802d4;

  /**
   * Without an explicit root, views are searched from the activity window's decor view, so this
   * must run after the layout has been set.
   */
  public PronunciationPKActivity_ViewBinding(PronunciationPKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an error that names the field if the view is missing or is not of the
   * expected type.
   */
  public PronunciationPKActivity_ViewBinding(final PronunciationPKActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up as a plain view first, so the same reference can be cast into
    // the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view7f0800ff = view;
    // Debouncing drops a click that comes too soon after the previous one, so onTopClick is not
    // run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The read button and the read-line area share onClick, so the activity must tell them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.practice_iv_read, "field 'practiceIvRead' and method 'onClick'");
    target.practiceIvRead = Utils.castView(view, R.id.practice_iv_read, "field 'practiceIvRead'", ImageView.class);
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields with no click handler are fetched and type-checked in one call.
    target.practiceTvFail = Utils.findRequiredViewAsType(source, R.id.practice_tv_fail, "field 'practiceTvFail'", TextView.class);
    // The voice line is bound as VoiceLineView; a plain view with this id would fail the type
    // check.
    target.practiceLineRead = Utils.findRequiredViewAsType(source, R.id.practice_line_read, "field 'practiceLineRead'", VoiceLineView.class);
    // The read-line area gets its own debounced listener, separate from the read button's.
    view = Utils.findRequiredView(source, R.id.rl_read_line, "field 'rl_read_line' and method 'onClick'");
    target.rl_read_line = Utils.castView(view, R.id.rl_read_line, "field 'rl_read_line'", RelativeLayout.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cl_user_a = Utils.findRequiredViewAsType(source, R.id.cl_user_a, "field 'cl_user_a'", ConstraintLayout.class);
    target.tv_user_a_item = Utils.findRequiredViewAsType(source, R.id.tv_user_a_item, "field 'tv_user_a_item'", TextView.class);
    target.iv_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_user_a_head, "field 'iv_user_a_head'", RoundImageView.class);
    target.tv_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_user_a_name, "field 'tv_user_a_name'", TextView.class);
    // The start-panel head and name are separate views from the card head and name, so each must
    // be set on its own.
    target.iv_begin_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_begin_user_a_head, "field 'iv_begin_user_a_head'", RoundImageView.class);
    target.tv_begin_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_begin_user_a_name, "field 'tv_begin_user_a_name'", TextView.class);
    target.tv_user_a_add_score = Utils.findRequiredViewAsType(source, R.id.tv_user_a_add_score, "field 'tv_user_a_add_score'", TextView.class);
    target.cl_user_b = Utils.findRequiredViewAsType(source, R.id.cl_user_b, "field 'cl_user_b'", ConstraintLayout.class);
    target.tv_user_b_item = Utils.findRequiredViewAsType(source, R.id.tv_user_b_item, "field 'tv_user_b_item'", TextView.class);
    target.iv_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_user_b_head, "field 'iv_user_b_head'", RoundImageView.class);
    target.tv_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_user_b_name, "field 'tv_user_b_name'", TextView.class);
    target.iv_begin_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_begin_user_b_head, "field 'iv_begin_user_b_head'", RoundImageView.class);
    target.tv_begin_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_begin_user_b_name, "field 'tv_begin_user_b_name'", TextView.class);
    target.tv_user_b_add_score = Utils.findRequiredViewAsType(source, R.id.tv_user_b_add_score, "field 'tv_user_b_add_score'", TextView.class);
    // Shared views between the two players follow: the VS images, voice and fist icons, and the
    // search text.
    target.iv_vs = Utils.findRequiredViewAsType(source, R.id.iv_vs, "field 'iv_vs'", ImageView.class);
    target.iv_user_a_voice = Utils.findRequiredViewAsType(source, R.id.iv_user_a_voice, "field 'iv_user_a_voice'", ImageView.class);
    target.iv_user_b_voice = Utils.findRequiredViewAsType(source, R.id.iv_user_b_voice, "field 'iv_user_b_voice'", ImageView.class);
    target.tv_search_user = Utils.findRequiredViewAsType(source, R.id.tv_search_user, "field 'tv_search_user'", TextView.class);
    target.iv_user_a_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_a_fist, "field 'iv_user_a_fist'", ImageView.class);
    target.iv_user_b_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_b_fist, "field 'iv_user_b_fist'", ImageView.class);
    // The timer, search container and start panels each bind to their own id.
    target.tv_do_ques_time = Utils.findRequiredViewAsType(source, R.id.tv_do_ques_time, "field 'tv_do_ques_time'", TextView.class);
    target.ll_search_user_container = Utils.findRequiredViewAsType(source, R.id.ll_search_user_container, "field 'll_search_user_container'", LinearLayout.class);
    target.cl_begin_user_a = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_a, "field 'cl_begin_user_a'", ConstraintLayout.class);
    target.cl_begin_user_b = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_b, "field 'cl_begin_user_b'", ConstraintLayout.class);
    target.iv_begin_vs = Utils.findRequiredViewAsType(source, R.id.iv_begin_vs, "field 'iv_begin_vs'", ImageView.class);
    // Containers for the player info, question and options are bound as layout types, so their
    // layouts must use these exact classes.
    target.ll_user_info_container = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'll_user_info_container'", LinearLayout.class);
    target.fl_pk_question_container = Utils.findRequiredViewAsType(source, R.id.fl_pk_question_container, "field 'fl_pk_question_container'", FrameLayout.class);
    target.ll_pk_option_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_option_container, "field 'll_pk_option_container'", LinearLayout.class);
    target.tv_word = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tv_word'", TextView.class);
    target.tv_translate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tv_translate'", TextView.class);
    target.tv_pk_ques_rate = Utils.findRequiredViewAsType(source, R.id.tv_pk_ques_rate, "field 'tv_pk_ques_rate'", TextView.class);
    // The waiting user's name and round head are bound apart from both player cards.
    target.tv_waitting_user_name = Utils.findRequiredViewAsType(source, R.id.tv_waitting_user_name, "field 'tv_waitting_user_name'", TextView.class);
    target.riv_waitting_user_head = Utils.findRequiredViewAsType(source, R.id.riv_waitting_user_head, "field 'riv_waitting_user_head'", RoundImageView.class);
    // Progress bar is the last lookup; any missing view earlier stops binding before it.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PronunciationPKActivity target = this.target;
    // Clearing the target first means a second unbind fails here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null.
    target.fl_left_bt = null;
    target.tv_title = null;
    target.practiceIvRead = null;
    target.practiceTvFail = null;
    target.practiceLineRead = null;
    target.rl_read_line = null;
    target.cl_user_a = null;
    target.tv_user_a_item = null;
    target.iv_user_a_head = null;
    target.tv_user_a_name = null;
    target.iv_begin_user_a_head = null;
    target.tv_begin_user_a_name = null;
    target.tv_user_a_add_score = null;
    target.cl_user_b = null;
    target.tv_user_b_item = null;
    target.iv_user_b_head = null;
    target.tv_user_b_name = null;
    target.iv_begin_user_b_head = null;
    target.tv_begin_user_b_name = null;
    target.tv_user_b_add_score = null;
    target.iv_vs = null;
    target.iv_user_a_voice = null;
    target.iv_user_b_voice = null;
    target.tv_search_user = null;
    target.iv_user_a_fist = null;
    target.iv_user_b_fist = null;
    target.tv_do_ques_time = null;
    target.ll_search_user_container = null;
    target.cl_begin_user_a = null;
    target.cl_begin_user_b = null;
    target.iv_begin_vs = null;
    target.ll_user_info_container = null;
    target.fl_pk_question_container = null;
    target.ll_pk_option_container = null;
    target.tv_word = null;
    target.tv_translate = null;
    target.tv_pk_ques_rate = null;
    target.tv_waitting_user_name = null;
    target.riv_waitting_user_head = null;
    target.progress_bar = null;

    // Listeners are removed only from the three views that received them; each holder is then
    // cleared.
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    // The read-line area is detached last, which ends unbinding.
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
  }
}
