/*
 * Binds the views of BreakthroughActivity's quiz screen to the activity's fields and routes their
 * clicks, using the ButterKnife helpers. The two-argument constructor finds each required view
 * under the source root, casts it and stores it in the target. For a clickable view it also keeps
 * the raw View in a private holder field and attaches a DebouncingOnClickListener that forwards to
 * onClick, onOptionClick or onImageOptionClick. unbind reverses this: it clears the activity's
 * view fields, detaches every listener and drops the held views, and it may run only once per
 * binding.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;

public class BreakthroughActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private BreakthroughActivity target;

  /**
   * Each of these holds a view that was given a click listener, so unbind can detach it later;
   * views bound without a listener are not kept here.
   */
  private View flRightBtView;
  private View ivReadWordView;
  private View llTipContainerView;
  private View llOptionContainerAView;
  private View llOptionContainerBView;
  private View llOptionContainerCView;
  private View llOptionContainerDView;
  private View llImageOptionContainerAView;
  private View llImageOptionContainerBView;
  private View llImageOptionContainerCView;
  private View llImageOptionContainerDView;
  private View tvDoNotKnowView;
  private View rivWrongWordImageView;
  private View tvWrongSentenceView;
  private View tvWrongTranslateView;
  private View tvGoOnView;
  private View llWrongTipContainerView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * a view missing from it makes the required lookups below throw.
   */
  public BreakthroughActivity_ViewBinding(BreakthroughActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call back into it. Each lookup throws
   * IllegalStateException with the quoted description if the id is absent, or, for typed lookups,
   * if the view has the wrong class.
   */
  public BreakthroughActivity_ViewBinding(final BreakthroughActivity target, View source) {
    this.target = target;

    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // view is reused for every clickable lookup: it is found untyped, cast into the target field,
    // saved in its holder field and then given its listener, in that order.
    View view;
    // The description names both the field and onClick, so a failed lookup reports everything that
    // depends on this view.
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    flRightBtView = view;
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a quick double tap reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Nine views share onClick, so the activity has to tell them apart
        // itself, for example by id.
        target.onClick(p0);
      }
    });
    // Plain bindings like this one only assign the field; the view is not kept for unbind because
    // nothing is attached to it.
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.iv_gold_box = Utils.findRequiredViewAsType(source, R.id.iv_gold_box, "field 'iv_gold_box'", ImageView.class);
    target.iv_gold1 = Utils.findRequiredViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.iv_gold2 = Utils.findRequiredViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
    target.rl_question_container = Utils.findRequiredViewAsType(source, R.id.rl_question_container, "field 'rl_question_container'", RelativeLayout.class);
    target.tv_question_top_des = Utils.findRequiredViewAsType(source, R.id.tv_question_top_des, "field 'tv_question_top_des'", TextView.class);
    target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
    target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
    target.tv_blood = Utils.findRequiredViewAsType(source, R.id.tv_blood, "field 'tv_blood'", TextView.class);
    target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
    target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
    // The read-word icon and the tip container below also route to the shared onClick.
    view = Utils.findRequiredView(source, R.id.iv_read_word, "field 'iv_read_word' and method 'onClick'");
    target.iv_read_word = Utils.castView(view, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
    ivReadWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip_container, "field 'll_tip_container' and method 'onClick'");
    target.ll_tip_container = Utils.castView(view, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
    llTipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four text option containers A to D all call onOptionClick with the tapped container, so
    // the handler has to map the view back to its option.
    view = Utils.findRequiredView(source, R.id.ll_option_container_a, "field 'll_option_container_a' and method 'onOptionClick'");
    target.ll_option_container_a = Utils.castView(view, R.id.ll_option_container_a, "field 'll_option_container_a'", LinearLayout.class);
    llOptionContainerAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    // Each option's text view is bound right after its container, and only the container gets a
    // listener.
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_b, "field 'll_option_container_b' and method 'onOptionClick'");
    target.ll_option_container_b = Utils.castView(view, R.id.ll_option_container_b, "field 'll_option_container_b'", LinearLayout.class);
    llOptionContainerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_c, "field 'll_option_container_c' and method 'onOptionClick'");
    target.ll_option_container_c = Utils.castView(view, R.id.ll_option_container_c, "field 'll_option_container_c'", LinearLayout.class);
    llOptionContainerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_option_container_d, "field 'll_option_container_d' and method 'onOptionClick'");
    target.ll_option_container_d = Utils.castView(view, R.id.ll_option_container_d, "field 'll_option_container_d'", LinearLayout.class);
    llOptionContainerDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    // The option images, state icons and image labels for A to D are bound as plain fields; no
    // listener is attached to any of them here.
    target.riv_option_a = Utils.findRequiredViewAsType(source, R.id.riv_option_a, "field 'riv_option_a'", RoundImageView.class);
    target.riv_option_b = Utils.findRequiredViewAsType(source, R.id.riv_option_b, "field 'riv_option_b'", RoundImageView.class);
    target.riv_option_c = Utils.findRequiredViewAsType(source, R.id.riv_option_c, "field 'riv_option_c'", RoundImageView.class);
    target.riv_option_d = Utils.findRequiredViewAsType(source, R.id.riv_option_d, "field 'riv_option_d'", RoundImageView.class);
    target.iv_option_state_a = Utils.findRequiredViewAsType(source, R.id.iv_option_state_a, "field 'iv_option_state_a'", ImageView.class);
    target.iv_option_state_b = Utils.findRequiredViewAsType(source, R.id.iv_option_state_b, "field 'iv_option_state_b'", ImageView.class);
    target.iv_option_state_c = Utils.findRequiredViewAsType(source, R.id.iv_option_state_c, "field 'iv_option_state_c'", ImageView.class);
    target.iv_option_state_d = Utils.findRequiredViewAsType(source, R.id.iv_option_state_d, "field 'iv_option_state_d'", ImageView.class);
    target.tv_image_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_a, "field 'tv_image_option_content_a'", TextView.class);
    target.tv_image_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_b, "field 'tv_image_option_content_b'", TextView.class);
    target.tv_image_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_c, "field 'tv_image_option_content_c'", TextView.class);
    target.tv_image_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_d, "field 'tv_image_option_content_d'", TextView.class);
    // The four image option containers call onImageOptionClick, a handler separate from the text
    // options' onOptionClick.
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_a, "field 'll_image_option_container_a' and method 'onImageOptionClick'");
    target.ll_image_option_container_a = Utils.castView(view, R.id.ll_image_option_container_a, "field 'll_image_option_container_a'", LinearLayout.class);
    llImageOptionContainerAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_b, "field 'll_image_option_container_b' and method 'onImageOptionClick'");
    target.ll_image_option_container_b = Utils.castView(view, R.id.ll_image_option_container_b, "field 'll_image_option_container_b'", LinearLayout.class);
    llImageOptionContainerBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_c, "field 'll_image_option_container_c' and method 'onImageOptionClick'");
    target.ll_image_option_container_c = Utils.castView(view, R.id.ll_image_option_container_c, "field 'll_image_option_container_c'", LinearLayout.class);
    llImageOptionContainerCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_d, "field 'll_image_option_container_d' and method 'onImageOptionClick'");
    target.ll_image_option_container_d = Utils.castView(view, R.id.ll_image_option_container_d, "field 'll_image_option_container_d'", LinearLayout.class);
    llImageOptionContainerDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    // The spelling area and its WordEditText are plain fields; no listener for typed input is set
    // in this binding.
    target.ll_spelling_container = Utils.findRequiredViewAsType(source, R.id.ll_spelling_container, "field 'll_spelling_container'", LinearLayout.class);
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
    // tv_do_not_know is clickable and goes to the shared onClick, like the header button.
    view = Utils.findRequiredView(source, R.id.tv_do_not_know, "field 'tv_do_not_know' and method 'onClick'");
    target.tv_do_not_know = Utils.castView(view, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
    tvDoNotKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two are bound as plain View with no cast, so any view class in the layout is accepted
    // for them.
    target.view_question_option_text = Utils.findRequiredView(source, R.id.view_question_option_text, "field 'view_question_option_text'");
    target.view_question_option_image = Utils.findRequiredView(source, R.id.view_question_option_image, "field 'view_question_option_image'");
    // The views from here on belong to the wrong-answer panel; its word image, sentence and
    // translation are clickable and forward to onClick.
    target.rl_wrong_container = Utils.findRequiredViewAsType(source, R.id.rl_wrong_container, "field 'rl_wrong_container'", RelativeLayout.class);
    target.tv_wrong_word_text = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word_text, "field 'tv_wrong_word_text'", TextView.class);
    target.tv_word_tag = Utils.findRequiredViewAsType(source, R.id.tv_word_tag, "field 'tv_word_tag'", TextView.class);
    target.tv_word_ch = Utils.findRequiredViewAsType(source, R.id.tv_word_ch, "field 'tv_word_ch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.riv_wrong_word_image, "field 'riv_wrong_word_image' and method 'onClick'");
    target.riv_wrong_word_image = Utils.castView(view, R.id.riv_wrong_word_image, "field 'riv_wrong_word_image'", RoundImageView.class);
    rivWrongWordImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_sentence, "field 'tv_wrong_sentence' and method 'onClick'");
    target.tv_wrong_sentence = Utils.castView(view, R.id.tv_wrong_sentence, "field 'tv_wrong_sentence'", TextView.class);
    tvWrongSentenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_translate, "field 'tv_wrong_translate' and method 'onClick'");
    target.tv_wrong_translate = Utils.castView(view, R.id.tv_wrong_translate, "field 'tv_wrong_translate'", TextView.class);
    tvWrongTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_go_on and ll_wrong_tip_container have no field in the activity. They only get a listener,
    // and the view is held solely in its holder field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_go_on, "method 'onClick'");
    tvGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_tip_container, "method 'onClick'");
    llWrongTipContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Order matters here. The target is read and cleared first, so a second call throws instead of
   * touching fields that are already null. Then the activity's view fields are nulled, and then
   * every listener is removed.
   */
  @Override
  public void unbind() {
    BreakthroughActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on holder
    // fields that were set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is cleared, including those without listeners, so
    // afterwards the activity holds no reference to any bound view.
    target.fl_left_bt = null;
    target.tv_title = null;
    target.fl_right_bt = null;
    target.tv_right_text = null;
    target.iv_gold_box = null;
    target.iv_gold1 = null;
    target.iv_gold2 = null;
    target.rl_question_container = null;
    target.tv_question_top_des = null;
    target.progress_bar_word = null;
    target.tv_word_progress = null;
    target.tv_blood = null;
    target.seek_bar_time = null;
    target.tv_word_text = null;
    target.tv_en_sentence = null;
    target.tv_ch_sentence = null;
    target.iv_read_word = null;
    target.ll_tip_container = null;
    target.ll_option_container_a = null;
    target.tv_option_content_a = null;
    target.ll_option_container_b = null;
    target.tv_option_content_b = null;
    target.ll_option_container_c = null;
    target.tv_option_content_c = null;
    target.ll_option_container_d = null;
    target.tv_option_content_d = null;
    target.riv_option_a = null;
    target.riv_option_b = null;
    target.riv_option_c = null;
    target.riv_option_d = null;
    target.iv_option_state_a = null;
    target.iv_option_state_b = null;
    target.iv_option_state_c = null;
    target.iv_option_state_d = null;
    target.tv_image_option_content_a = null;
    target.tv_image_option_content_b = null;
    target.tv_image_option_content_c = null;
    target.tv_image_option_content_d = null;
    target.ll_image_option_container_a = null;
    target.ll_image_option_container_b = null;
    target.ll_image_option_container_c = null;
    target.ll_image_option_container_d = null;
    target.ll_spelling_container = null;
    target.et_word = null;
    target.tv_do_not_know = null;
    target.view_question_option_text = null;
    target.view_question_option_image = null;
    target.rl_wrong_container = null;
    target.tv_wrong_word_text = null;
    target.tv_word_tag = null;
    target.tv_word_ch = null;
    target.riv_wrong_word_image = null;
    target.tv_wrong_sentence = null;
    target.tv_wrong_translate = null;

    // Removing each listener drops the view's reference to the listener, which captures the
    // target; all seventeen holder fields are then nulled.
    flRightBtView.setOnClickListener(null);
    flRightBtView = null;
    ivReadWordView.setOnClickListener(null);
    ivReadWordView = null;
    llTipContainerView.setOnClickListener(null);
    llTipContainerView = null;
    llOptionContainerAView.setOnClickListener(null);
    llOptionContainerAView = null;
    llOptionContainerBView.setOnClickListener(null);
    llOptionContainerBView = null;
    llOptionContainerCView.setOnClickListener(null);
    llOptionContainerCView = null;
    llOptionContainerDView.setOnClickListener(null);
    llOptionContainerDView = null;
    llImageOptionContainerAView.setOnClickListener(null);
    llImageOptionContainerAView = null;
    llImageOptionContainerBView.setOnClickListener(null);
    llImageOptionContainerBView = null;
    llImageOptionContainerCView.setOnClickListener(null);
    llImageOptionContainerCView = null;
    llImageOptionContainerDView.setOnClickListener(null);
    llImageOptionContainerDView = null;
    tvDoNotKnowView.setOnClickListener(null);
    tvDoNotKnowView = null;
    rivWrongWordImageView.setOnClickListener(null);
    rivWrongWordImageView = null;
    tvWrongSentenceView.setOnClickListener(null);
    tvWrongSentenceView = null;
    tvWrongTranslateView.setOnClickListener(null);
    tvWrongTranslateView = null;
    // These two views have no activity field, so detaching here is the only cleanup they get.
    tvGoOnView.setOnClickListener(null);
    tvGoOnView = null;
    llWrongTipContainerView.setOnClickListener(null);
    llWrongTipContainerView = null;
  }
}
