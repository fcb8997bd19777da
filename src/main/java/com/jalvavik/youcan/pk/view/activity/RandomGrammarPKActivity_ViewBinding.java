/*
 * Binds the views of the RandomGrammarPKActivity layout to the activity's fields and attaches
 * click handlers, and unbind undoes both. The constructor finds each view by resource id under a
 * root view, checks its class, and stores it in a field on the activity. Five of those views, the
 * left top button and the four option containers, also get debounced listeners that forward to
 * onTopClick or onOptionClick. Those five are kept in this object's own fields as well, so unbind
 * can still remove their listeners after it has cleared the activity's fields. unbind works once;
 * a second call throws.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RippleBackground;
import com.jalvavik.youcan.utils.views.RoundImageView;

/**
 * Holds the bound activity and the five clickable views between binding and unbinding; a null
 * target marks an instance that has already been unbound.
 */
public class RandomGrammarPKActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RandomGrammarPKActivity target;

  /**
   * Kept apart from target.fl_left_bt so unbind can still reach the view after that field is
   * nulled.
   */
  private View flLeftBtView;

  /**
   * Option container A, stored for the same reason as the left button: its listener must be
   * removed after the activity field is cleared.
   */
  private View flOptionContainerAView;

  /**
   * Same role for option B; all four option containers forward to the one onOptionClick handler.
   */
  private View flOptionContainerBView;

  private View flOptionContainerCView;

  private View flOptionContainerDView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * hierarchy; the content view must already be set, or the required lookups throw.
   */
  public RandomGrammarPKActivity_ViewBinding(RandomGrammarPKActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, and the first missing or wrongly typed view throws, leaving the fields
   * bound before it already set on the target.
   */
  public RandomGrammarPKActivity_ViewBinding(final RandomGrammarPKActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field assignment and a listener, so the
    // view is fetched once and then cast.
    View view;
    // The description names both the field and the method, so the exception for a missing id
    // points at both bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the handler can tell which view fired.
        target.onTopClick(clicked);
      }
    });
    // Combines lookup and cast in one call and throws if the view is absent or of a different
    // class; views with no click binding all go this way.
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
    // The layout's view with this id must actually be a RippleBackground, since the cast is
    // checked at bind time and fails here otherwise.
    target.rb_search_user = Utils.findRequiredViewAsType(source, R.id.rb_search_user, "field 'rb_search_user'", RippleBackground.class);
    target.ll_search_user_container = Utils.findRequiredViewAsType(source, R.id.ll_search_user_container, "field 'll_search_user_container'", LinearLayout.class);
    target.cl_begin_user_a = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_a, "field 'cl_begin_user_a'", ConstraintLayout.class);
    target.cl_begin_user_b = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_b, "field 'cl_begin_user_b'", ConstraintLayout.class);
    target.iv_begin_vs = Utils.findRequiredViewAsType(source, R.id.iv_begin_vs, "field 'iv_begin_vs'", ImageView.class);
    target.ll_user_info_container = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'll_user_info_container'", LinearLayout.class);
    target.fl_pk_question_container = Utils.findRequiredViewAsType(source, R.id.fl_pk_question_container, "field 'fl_pk_question_container'", FrameLayout.class);
    target.ll_pk_option_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_option_container, "field 'll_pk_option_container'", LinearLayout.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    // Option A follows the left button's pattern: find once, cast, keep the raw view, attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.fl_option_container_a, "field 'fl_option_container_a' and method 'onOptionClick'");
    target.fl_option_container_a = Utils.castView(view, R.id.fl_option_container_a, "field 'fl_option_container_a'", FrameLayout.class);
    flOptionContainerAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four containers call the same method with themselves as the argument, so
        // onOptionClick has to distinguish options by the clicked view, for example by its id.
        target.onOptionClick(clicked);
      }
    });
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    // Option B, bound exactly like A; the text view after it holds that option's content.
    view = Utils.findRequiredView(source, R.id.fl_option_container_b, "field 'fl_option_container_b' and method 'onOptionClick'");
    target.fl_option_container_b = Utils.castView(view, R.id.fl_option_container_b, "field 'fl_option_container_b'", FrameLayout.class);
    flOptionContainerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOptionClick(clicked);
      }
    });
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    // Option C, bound exactly like A and B.
    view = Utils.findRequiredView(source, R.id.fl_option_container_c, "field 'fl_option_container_c' and method 'onOptionClick'");
    target.fl_option_container_c = Utils.castView(view, R.id.fl_option_container_c, "field 'fl_option_container_c'", FrameLayout.class);
    flOptionContainerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOptionClick(clicked);
      }
    });
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    // Option D, the last clickable view; it also shares onOptionClick.
    view = Utils.findRequiredView(source, R.id.fl_option_container_d, "field 'fl_option_container_d' and method 'onOptionClick'");
    target.fl_option_container_d = Utils.castView(view, R.id.fl_option_container_d, "field 'fl_option_container_d'", FrameLayout.class);
    flOptionContainerDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOptionClick(clicked);
      }
    });
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    target.tv_pk_ques_rate = Utils.findRequiredViewAsType(source, R.id.tv_pk_ques_rate, "field 'tv_pk_ques_rate'", TextView.class);
    // Eight answer image views follow, one per user per option (users a and b, options a to d);
    // they are plain fields with no listeners.
    target.iv_user_a_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_a, "field 'iv_user_a_answer_a'", ImageView.class);
    target.iv_user_a_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_b, "field 'iv_user_a_answer_b'", ImageView.class);
    target.iv_user_a_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_c, "field 'iv_user_a_answer_c'", ImageView.class);
    target.iv_user_a_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_d, "field 'iv_user_a_answer_d'", ImageView.class);
    target.iv_user_b_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_a, "field 'iv_user_b_answer_a'", ImageView.class);
    target.iv_user_b_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_b, "field 'iv_user_b_answer_b'", ImageView.class);
    target.iv_user_b_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_c, "field 'iv_user_b_answer_c'", ImageView.class);
    target.iv_user_b_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_d, "field 'iv_user_b_answer_d'", ImageView.class);
  }

  /**
   * Clears the activity's view fields first, then detaches the listeners from the views kept here.
   */
  @Override
  public void unbind() {
    RandomGrammarPKActivity target = this.target;
    // Guards against a second call, which would otherwise hit the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any later call fails at the guard even if something below
    // throws.
    this.target = null;

    // Nulls every view field set by the constructor, so the activity no longer refers to views
    // from the old hierarchy.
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
    target.rb_search_user = null;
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
    target.iv_user_a_answer_a = null;
    target.iv_user_a_answer_b = null;
    target.iv_user_a_answer_c = null;
    target.iv_user_a_answer_d = null;
    target.iv_user_b_answer_a = null;
    target.iv_user_b_answer_b = null;
    target.iv_user_b_answer_c = null;
    target.iv_user_b_answer_d = null;

    // Removing the listener stops later clicks on this view from reaching the activity; it is only
    // possible because the view was kept in a field of this object.
    flLeftBtView.setOnClickListener(null);
    flLeftBtView = null;
    // The four option containers are detached the same way, each listener removed before its
    // stored reference is dropped.
    flOptionContainerAView.setOnClickListener(null);
    flOptionContainerAView = null;
    flOptionContainerBView.setOnClickListener(null);
    flOptionContainerBView = null;
    flOptionContainerCView.setOnClickListener(null);
    flOptionContainerCView = null;
    flOptionContainerDView.setOnClickListener(null);
    flOptionContainerDView = null;
  }
}
