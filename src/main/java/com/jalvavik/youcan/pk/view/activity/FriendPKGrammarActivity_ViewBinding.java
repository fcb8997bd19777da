/*
 * Wires the views of a FriendPKGrammarActivity layout into that activity's fields, routes clicks
 * on five of them to its handler methods, and later tears this wiring down. The constructor looks
 * up each view by resource id under a given root, casts it to the field's declared type and stores
 * it on the activity. The top-left button goes to onTopClick, and the four option containers share
 * onOptionClick. Each clickable view is also kept in a field of this object so that unbind can
 * detach its listener later. Binding needs the activity's content view to exist already, and
 * unbind may be called only once.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RoundImageView;

/**
 * Holds the activity plus the five views that carry click listeners; every other view is
 * referenced only through the activity's own fields.
 */
public class FriendPKGrammarActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and then uses that null as its
   * already-cleared marker.
   */
  private FriendPKGrammarActivity target;

  /**
   * The top-left button, kept so that unbind can remove the click listener attached to it.
   */
  private View view7f080185;

  /**
   * The first option container, kept for removing its listener; the next three fields play the
   * same role for options b, c and d, in that order.
   */
  private View view7f080186;

  private View view7f080187;

  private View view7f080188;

  private View view7f080189;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the first required lookup fails.
   */
  public FriendPKGrammarActivity_ViewBinding(FriendPKGrammarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order. The first missing or wrongly typed view aborts construction with
   * an exception from the binding utilities, which leaves the fields assigned so far in place and
   * attaches no listeners to later views.
   */
  public FriendPKGrammarActivity_ViewBinding(final FriendPKGrammarActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message raised when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    // castView checks the found view against FrameLayout, so a layout that declares a different
    // widget under this id fails here rather than at a later field access.
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view7f080185 = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap reaches onTopClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that the handler can tell which view fired.
        target.onTopClick(p0);
      }
    });
    // The views from here on that need no listener use the one-step lookup-and-cast form, and no
    // reference to them is kept on this object.
    target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cl_user_a = Utils.findRequiredViewAsType(source, R.id.cl_user_a, "field 'cl_user_a'", ConstraintLayout.class);
    target.tv_user_a_item = Utils.findRequiredViewAsType(source, R.id.tv_user_a_item, "field 'tv_user_a_item'", TextView.class);
    target.iv_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_user_a_head, "field 'iv_user_a_head'", RoundImageView.class);
    target.tv_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_user_a_name, "field 'tv_user_a_name'", TextView.class);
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
    target.iv_vs = Utils.findRequiredViewAsType(source, R.id.iv_vs, "field 'iv_vs'", ImageView.class);
    target.tv_search_user = Utils.findRequiredViewAsType(source, R.id.tv_search_user, "field 'tv_search_user'", TextView.class);
    target.iv_user_a_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_a_fist, "field 'iv_user_a_fist'", ImageView.class);
    target.iv_user_b_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_b_fist, "field 'iv_user_b_fist'", ImageView.class);
    target.tv_do_ques_time = Utils.findRequiredViewAsType(source, R.id.tv_do_ques_time, "field 'tv_do_ques_time'", TextView.class);
    target.ll_search_user_container = Utils.findRequiredViewAsType(source, R.id.ll_search_user_container, "field 'll_search_user_container'", LinearLayout.class);
    target.cl_begin_user_a = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_a, "field 'cl_begin_user_a'", ConstraintLayout.class);
    target.cl_begin_user_b = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_b, "field 'cl_begin_user_b'", ConstraintLayout.class);
    target.iv_begin_vs = Utils.findRequiredViewAsType(source, R.id.iv_begin_vs, "field 'iv_begin_vs'", ImageView.class);
    target.ll_user_info_container = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'll_user_info_container'", LinearLayout.class);
    target.fl_pk_question_container = Utils.findRequiredViewAsType(source, R.id.fl_pk_question_container, "field 'fl_pk_question_container'", FrameLayout.class);
    target.ll_pk_option_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_option_container, "field 'll_pk_option_container'", LinearLayout.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    // Options a to d follow the same steps as the top button: find, cast, remember, attach.
    view = Utils.findRequiredView(source, R.id.fl_option_container_a, "field 'fl_option_container_a' and method 'onOptionClick'");
    target.fl_option_container_a = Utils.castView(view, R.id.fl_option_container_a, "field 'fl_option_container_a'", FrameLayout.class);
    view7f080186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four options call the same handler, so the activity must tell them apart by the view
        // passed in, for example by comparing it with fl_option_container_a or checking its id.
        target.onOptionClick(p0);
      }
    });
    // Each option's text view is bound right after its container, though it has no listener of its
    // own.
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_option_container_b, "field 'fl_option_container_b' and method 'onOptionClick'");
    target.fl_option_container_b = Utils.castView(view, R.id.fl_option_container_b, "field 'fl_option_container_b'", FrameLayout.class);
    view7f080187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_option_container_c, "field 'fl_option_container_c' and method 'onOptionClick'");
    target.fl_option_container_c = Utils.castView(view, R.id.fl_option_container_c, "field 'fl_option_container_c'", FrameLayout.class);
    view7f080188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_option_container_d, "field 'fl_option_container_d' and method 'onOptionClick'");
    target.fl_option_container_d = Utils.castView(view, R.id.fl_option_container_d, "field 'fl_option_container_d'", FrameLayout.class);
    view7f080189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    target.tv_pk_ques_rate = Utils.findRequiredViewAsType(source, R.id.tv_pk_ques_rate, "field 'tv_pk_ques_rate'", TextView.class);
    target.tv_waitting_user_name = Utils.findRequiredViewAsType(source, R.id.tv_waitting_user_name, "field 'tv_waitting_user_name'", TextView.class);
    // Per-option marks for each player: four image views for user a, then four for user b, each
    // group in option order a to d.
    target.iv_user_a_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_a, "field 'iv_user_a_answer_a'", ImageView.class);
    target.iv_user_a_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_b, "field 'iv_user_a_answer_b'", ImageView.class);
    target.iv_user_a_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_c, "field 'iv_user_a_answer_c'", ImageView.class);
    target.iv_user_a_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_d, "field 'iv_user_a_answer_d'", ImageView.class);
    target.iv_user_b_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_a, "field 'iv_user_b_answer_a'", ImageView.class);
    target.iv_user_b_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_b, "field 'iv_user_b_answer_b'", ImageView.class);
    target.iv_user_b_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_c, "field 'iv_user_b_answer_c'", ImageView.class);
    target.iv_user_b_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_d, "field 'iv_user_b_answer_d'", ImageView.class);
    target.riv_waitting_user_head = Utils.findRequiredViewAsType(source, R.id.riv_waitting_user_head, "field 'riv_waitting_user_head'", RoundImageView.class);
    // The last lookup; only once it succeeds is the activity fully bound and safe to unbind.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  /**
   * Clears every field that the constructor set, so the activity holds no views after teardown. A
   * second call is an error.
   */
  @Override
  public void unbind() {
    FriendPKGrammarActivity target = this.target;
    // A second call finds target null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the object is marked unbound at once while the
    // local copy is still used below.
    this.target = null;

    // Every field assigned in the constructor is nulled here. Adding a binding above needs a
    // matching line here, or the activity keeps that view after unbind.
    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.iv_volume = null;
    target.tv_title = null;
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
    target.tv_word_text = null;
    target.fl_option_container_a = null;
    target.tv_option_content_a = null;
    target.fl_option_container_b = null;
    target.tv_option_content_b = null;
    target.fl_option_container_c = null;
    target.tv_option_content_c = null;
    target.fl_option_container_d = null;
    target.tv_option_content_d = null;
    target.tv_pk_ques_rate = null;
    target.tv_waitting_user_name = null;
    target.iv_user_a_answer_a = null;
    target.iv_user_a_answer_b = null;
    target.iv_user_a_answer_c = null;
    target.iv_user_a_answer_d = null;
    target.iv_user_b_answer_a = null;
    target.iv_user_b_answer_b = null;
    target.iv_user_b_answer_c = null;
    target.iv_user_b_answer_d = null;
    target.riv_waitting_user_head = null;
    target.progress_bar = null;

    // Listener removal comes after the fields. Setting null drops the anonymous listeners, which
    // capture the activity, so these views no longer keep it reachable.
    view7f080185.setOnClickListener(null);
    view7f080185 = null;
    view7f080186.setOnClickListener(null);
    view7f080186 = null;
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f080189.setOnClickListener(null);
    view7f080189 = null;
  }
}
