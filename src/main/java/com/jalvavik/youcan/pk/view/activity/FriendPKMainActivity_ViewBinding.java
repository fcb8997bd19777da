/*
 * Looks up every view that FriendPKMainActivity needs from a root view, casts each one to its
 * declared type and stores it in the activity's fields. It then attaches click listeners that
 * forward to the activity. The views that received listeners are also kept here, so that unbind()
 * can detach them later. Construct this only after the activity's layout is set. unbind() is the
 * reverse step and may run only once, because it clears target first and throws on a second call.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.jalvavik.youcan.utils.views.RoundImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

/**
 * Binds the views and click handlers that FriendPKMainActivity declares with @BindView and @OnClick.
 */
public class FriendPKMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value here is what makes a repeated
   * unbind() throw.
   */
  private FriendPKMainActivity target;

  /**
   * Each of these holds a view that received a listener, so unbind() can detach it without looking
   * the ID up again. All five stay set until unbind().
   */
  private View flLeftBtClickView;
  private View flOptionContainerAClickView;
  private View flOptionContainerBClickView;
  private View flOptionContainerCClickView;
  private View flOptionContainerDClickView;

  /**
   * Uses the window's decor view as the search root. It therefore works only after setContentView;
   * before that, every required lookup fails.
   */
  @UiThread
  public FriendPKMainActivity_ViewBinding(FriendPKMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it. They keep calling into the
   * activity for as long as they stay attached to the views.
   */
  @UiThread
  public FriendPKMainActivity_ViewBinding(final FriendPKMainActivity target, View source) {
    this.target = target;

    // view is reused. Each clickable view is found untyped once, cast for the activity field, and
    // kept as the owner of its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
    // appears only in the exception raised when the ID is missing or the view has the wrong type.
    target.tv_do_ques_time = Utils.findRequiredViewAsType(source, R.id.tv_do_ques_time, "field 'tv_do_ques_time'", TextView.class);
    target.cl_user_a = Utils.findRequiredViewAsType(source, R.id.cl_user_a, "field 'cl_user_a'", ConstraintLayout.class);
    target.cl_user_b = Utils.findRequiredViewAsType(source, R.id.cl_user_b, "field 'cl_user_b'", ConstraintLayout.class);
    // The four head images are RoundImageView: two for the score bar and two for the intro cards.
    // The cast fails if the layout gives any of these IDs a different view class.
    target.iv_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_user_a_head, "field 'iv_user_a_head'", RoundImageView.class);
    target.iv_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_user_b_head, "field 'iv_user_b_head'", RoundImageView.class);
    target.iv_begin_user_a_head = Utils.findRequiredViewAsType(source, R.id.iv_begin_user_a_head, "field 'iv_begin_user_a_head'", RoundImageView.class);
    target.iv_begin_user_b_head = Utils.findRequiredViewAsType(source, R.id.iv_begin_user_b_head, "field 'iv_begin_user_b_head'", RoundImageView.class);
    target.tv_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_user_a_name, "field 'tv_user_a_name'", TextView.class);
    target.tv_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_user_b_name, "field 'tv_user_b_name'", TextView.class);
    target.fl_pk_question_container = Utils.findRequiredViewAsType(source, R.id.fl_pk_question_container, "field 'fl_pk_question_container'", FrameLayout.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    target.tv_pk_ques_rate = Utils.findRequiredViewAsType(source, R.id.tv_pk_ques_rate, "field 'tv_pk_ques_rate'", TextView.class);
    target.ll_pk_option_container = Utils.findRequiredViewAsType(source, R.id.ll_pk_option_container, "field 'll_pk_option_container'", LinearLayout.class);
    // All four option containers go to onOptionClick. The activity tells them apart only by the ID
    // of the view passed in, so each container must keep its own ID in the layout.
    view = Utils.findRequiredView(source, R.id.fl_option_container_a, "field 'fl_option_container_a' and method 'onOptionClick'");
    target.fl_option_container_a = Utils.castView(view, R.id.fl_option_container_a, "field 'fl_option_container_a'", FrameLayout.class);
    flOptionContainerAClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. Its enabled state is shared by all such listeners, so two near-simultaneous
    // taps on different options produce a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_option_container_b, "field 'fl_option_container_b' and method 'onOptionClick'");
    target.fl_option_container_b = Utils.castView(view, R.id.fl_option_container_b, "field 'fl_option_container_b'", FrameLayout.class);
    flOptionContainerBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_option_container_c, "field 'fl_option_container_c' and method 'onOptionClick'");
    target.fl_option_container_c = Utils.castView(view, R.id.fl_option_container_c, "field 'fl_option_container_c'", FrameLayout.class);
    flOptionContainerCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_option_container_d, "field 'fl_option_container_d' and method 'onOptionClick'");
    target.fl_option_container_d = Utils.castView(view, R.id.fl_option_container_d, "field 'fl_option_container_d'", FrameLayout.class);
    flOptionContainerDClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    // The option texts and answer icons are plain lookups with no listeners. The icons come as
    // four per player, one for each option from A to D.
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    target.iv_user_a_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_a, "field 'iv_user_a_answer_a'", ImageView.class);
    target.iv_user_a_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_b, "field 'iv_user_a_answer_b'", ImageView.class);
    target.iv_user_a_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_c, "field 'iv_user_a_answer_c'", ImageView.class);
    target.iv_user_a_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_a_answer_d, "field 'iv_user_a_answer_d'", ImageView.class);
    target.iv_user_b_answer_a = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_a, "field 'iv_user_b_answer_a'", ImageView.class);
    target.iv_user_b_answer_b = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_b, "field 'iv_user_b_answer_b'", ImageView.class);
    target.iv_user_b_answer_c = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_c, "field 'iv_user_b_answer_c'", ImageView.class);
    target.iv_user_b_answer_d = Utils.findRequiredViewAsType(source, R.id.iv_user_b_answer_d, "field 'iv_user_b_answer_d'", ImageView.class);
    // Score texts and the floating score texts for both players, followed by the progress bar and
    // the intro-card containers.
    target.tv_user_a_item = Utils.findRequiredViewAsType(source, R.id.tv_user_a_item, "field 'tv_user_a_item'", TextView.class);
    target.tv_user_b_item = Utils.findRequiredViewAsType(source, R.id.tv_user_b_item, "field 'tv_user_b_item'", TextView.class);
    target.tv_user_a_add_score = Utils.findRequiredViewAsType(source, R.id.tv_user_a_add_score, "field 'tv_user_a_add_score'", TextView.class);
    target.tv_user_b_add_score = Utils.findRequiredViewAsType(source, R.id.tv_user_b_add_score, "field 'tv_user_b_add_score'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.cl_begin_user_a = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_a, "field 'cl_begin_user_a'", ConstraintLayout.class);
    target.cl_begin_user_b = Utils.findRequiredViewAsType(source, R.id.cl_begin_user_b, "field 'cl_begin_user_b'", ConstraintLayout.class);
    target.ll_user_info_container = Utils.findRequiredViewAsType(source, R.id.ll_user_info_container, "field 'll_user_info_container'", LinearLayout.class);
    // The two VS images and the two fist images are separate views: one VS belongs to the score
    // bar and the other to the intro.
    target.iv_vs = Utils.findRequiredViewAsType(source, R.id.iv_vs, "field 'iv_vs'", ImageView.class);
    target.iv_begin_vs = Utils.findRequiredViewAsType(source, R.id.iv_begin_vs, "field 'iv_begin_vs'", ImageView.class);
    target.iv_user_a_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_a_fist, "field 'iv_user_a_fist'", ImageView.class);
    target.iv_user_b_fist = Utils.findRequiredViewAsType(source, R.id.iv_user_b_fist, "field 'iv_user_b_fist'", ImageView.class);
    target.tv_begin_user_a_name = Utils.findRequiredViewAsType(source, R.id.tv_begin_user_a_name, "field 'tv_begin_user_a_name'", TextView.class);
    target.tv_begin_user_b_name = Utils.findRequiredViewAsType(source, R.id.tv_begin_user_b_name, "field 'tv_begin_user_b_name'", TextView.class);
    // Only the left top button is routed to onTopClick here.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // fl_right_bt is bound as a field only and gets no listener, so any click handling on it has
    // to be set by the activity itself.
    target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The search-panel views are shown while an opponent is being found.
    target.ll_search_user_container = Utils.findRequiredViewAsType(source, R.id.ll_search_user_container, "field 'll_search_user_container'", LinearLayout.class);
    target.tv_search_user = Utils.findRequiredViewAsType(source, R.id.tv_search_user, "field 'tv_search_user'", TextView.class);
    target.riv_waitting_user_head = Utils.findRequiredViewAsType(source, R.id.riv_waitting_user_head, "field 'riv_waitting_user_head'", RoundImageView.class);
    target.tv_waitting_user_name = Utils.findRequiredViewAsType(source, R.id.tv_waitting_user_name, "field 'tv_waitting_user_name'", TextView.class);
  }

  /**
   * Reverses the constructor. It must run on the UI thread, after which the activity must not read
   * any of the bound fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    FriendPKMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call throws at the check above
    // instead of repeating the work.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. Any field added to the
    // constructor needs a matching line here.
    target.tv_do_ques_time = null;
    target.cl_user_a = null;
    target.cl_user_b = null;
    target.iv_user_a_head = null;
    target.iv_user_b_head = null;
    target.iv_begin_user_a_head = null;
    target.iv_begin_user_b_head = null;
    target.tv_user_a_name = null;
    target.tv_user_b_name = null;
    target.fl_pk_question_container = null;
    target.tv_word_text = null;
    target.tv_pk_ques_rate = null;
    target.ll_pk_option_container = null;
    target.fl_option_container_a = null;
    target.fl_option_container_b = null;
    target.fl_option_container_c = null;
    target.fl_option_container_d = null;
    target.tv_option_content_a = null;
    target.tv_option_content_b = null;
    target.tv_option_content_c = null;
    target.tv_option_content_d = null;
    target.iv_user_a_answer_a = null;
    target.iv_user_a_answer_b = null;
    target.iv_user_a_answer_c = null;
    target.iv_user_a_answer_d = null;
    target.iv_user_b_answer_a = null;
    target.iv_user_b_answer_b = null;
    target.iv_user_b_answer_c = null;
    target.iv_user_b_answer_d = null;
    target.tv_user_a_item = null;
    target.tv_user_b_item = null;
    target.tv_user_a_add_score = null;
    target.tv_user_b_add_score = null;
    target.progress_bar = null;
    target.cl_begin_user_a = null;
    target.cl_begin_user_b = null;
    target.ll_user_info_container = null;
    target.iv_vs = null;
    target.iv_begin_vs = null;
    target.iv_user_a_fist = null;
    target.iv_user_b_fist = null;
    target.tv_begin_user_a_name = null;
    target.tv_begin_user_b_name = null;
    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.iv_volume = null;
    target.tv_title = null;
    target.ll_search_user_container = null;
    target.tv_search_user = null;
    target.riv_waitting_user_head = null;
    target.tv_waitting_user_name = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable. The stored views are then cleared as well.
    flLeftBtClickView.setOnClickListener(null);
    flLeftBtClickView = null;
    flOptionContainerAClickView.setOnClickListener(null);
    flOptionContainerAClickView = null;
    flOptionContainerBClickView.setOnClickListener(null);
    flOptionContainerBClickView = null;
    flOptionContainerCClickView.setOnClickListener(null);
    flOptionContainerCClickView = null;
    flOptionContainerDClickView.setOnClickListener(null);
    flOptionContainerDClickView = null;
  }
}
