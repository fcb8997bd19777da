/*
 * Connects ReviewBackupActivity to its layout. The constructor looks up fifty-eight views by id
 * under a root view and writes them into the activity's fields. It then attaches debouncing click
 * listeners to nineteen views, which forward taps to onOptionClick, onImageOptionClick or onClick.
 * Every lookup must succeed or the constructor throws, so the layout has to hold each id with the
 * declared class. The binding keeps the clickable views in its own fields. unbind may be called
 * once; it nulls the activity's fields and detaches those listeners, so neither side keeps the
 * other afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.jalvavik.youcan.utils.views.WordEditText;

/**
 * ButterKnife binding for ReviewBackupActivity: its bound views and click handlers, by id.
 */
public class ReviewBackupActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. The listeners built in the constructor call into it, and unbind sets this
   * to null to mark the binding as cleared.
   */
  private ReviewBackupActivity target;

  /**
   * Each clickable view is kept here so that unbind can detach its listener. Where the activity
   * also has a field, this is the same view instance; tv_remember, tv_do_not_remember and tv_go_on
   * are held only by the binding.
   */
  private View viewll_option_container_a;
  private View viewll_option_container_b;
  private View viewll_option_container_c;
  private View viewll_option_container_d;
  private View viewll_image_option_container_a;
  private View viewll_image_option_container_b;
  private View viewll_image_option_container_c;
  private View viewll_image_option_container_d;
  private View viewtv_do_not_know;
  private View viewtv_remember;
  private View viewtv_do_not_remember;
  private View viewtv_go_on;
  private View viewriv_wrong_word_image;
  private View viewtv_wrong_sentence;
  private View viewtv_wrong_translate;
  private View viewiv_read_word;
  private View viewfl_right_bt;
  private View viewll_tip_container;
  private View viewll_wrong_tip_container;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole window. The content
   * view must already be set, or the required lookups find nothing and throw.
   */
  public ReviewBackupActivity_ViewBinding(ReviewBackupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. Each lookup throws
   * IllegalStateException when an id is absent under source or the view has the wrong class, and
   * the message quotes the field or method description. Fields assigned before the failing lookup
   * stay set on the activity.
   */
  public ReviewBackupActivity_ViewBinding(final ReviewBackupActivity target, View source) {
    this.target = target;

    // One local is reused for every listener registration; only the per-view fields keep each
    // reference after this constructor returns.
    View view;
    // findRequiredViewAsType finds and casts in one step, so the class named here must match the
    // layout: fl_left_bt, for example, has to be a FrameLayout or a subclass of it.
    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.tv_question_top_des = Utils.findRequiredViewAsType(source, R.id.tv_question_top_des, "field 'tv_question_top_des'", TextView.class);
    // top_des is read as an androidx ConstraintLayout, so the layout must use that class for this
    // id.
    target.top_des = Utils.findRequiredViewAsType(source, R.id.top_des, "field 'top_des'", ConstraintLayout.class);
    target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
    target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
    // Two distinct SeekBar ids are bound, seek_bar_time_familiar_test here and seek_bar_time
    // further down; each needs its own id in the layout.
    target.seek_bar_time_familiar_test = Utils.findRequiredViewAsType(source, R.id.seek_bar_time_familiar_test, "field 'seek_bar_time_familiar_test'", SeekBar.class);
    target.rl_familiar_test_container = Utils.findRequiredViewAsType(source, R.id.rl_familiar_test_container, "field 'rl_familiar_test_container'", RelativeLayout.class);
    target.tv_word_ch_text = Utils.findRequiredViewAsType(source, R.id.tv_word_ch_text, "field 'tv_word_ch_text'", TextView.class);
    target.iv_gold_box = Utils.findRequiredViewAsType(source, R.id.iv_gold_box, "field 'iv_gold_box'", ImageView.class);
    target.iv_gold1 = Utils.findRequiredViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.iv_gold2 = Utils.findRequiredViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
    target.ll_spelling_container = Utils.findRequiredViewAsType(source, R.id.ll_spelling_container, "field 'll_spelling_container'", LinearLayout.class);
    target.tv_word_ch = Utils.findRequiredViewAsType(source, R.id.tv_word_ch, "field 'tv_word_ch'", TextView.class);
    target.tv_word_tag = Utils.findRequiredViewAsType(source, R.id.tv_word_tag, "field 'tv_word_tag'", TextView.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    // riv_wrong_word_image is bound here as a RoundImageView and looked up again below as a click
    // target; both lookups return the same view.
    target.riv_wrong_word_image = Utils.findRequiredViewAsType(source, R.id.riv_wrong_word_image, "field 'riv_wrong_word_image'", RoundImageView.class);
    target.tv_wrong_sentence = Utils.findRequiredViewAsType(source, R.id.tv_wrong_sentence, "field 'tv_wrong_sentence'", TextView.class);
    target.tv_wrong_translate = Utils.findRequiredViewAsType(source, R.id.tv_wrong_translate, "field 'tv_wrong_translate'", TextView.class);
    target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
    target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
    target.tv_do_not_know = Utils.findRequiredViewAsType(source, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
    target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
    target.rl_question_container = Utils.findRequiredViewAsType(source, R.id.rl_question_container, "field 'rl_question_container'", RelativeLayout.class);
    // Both question-option views are read as plain View, so any view class in the layout satisfies
    // these two lookups.
    target.view_question_option_image = Utils.findRequiredViewAsType(source, R.id.view_question_option_image, "field 'view_question_option_image'", View.class);
    target.view_question_option_text = Utils.findRequiredViewAsType(source, R.id.view_question_option_text, "field 'view_question_option_text'", View.class);
    // et_word must be a WordEditText or a subclass of it, since the cast targets that class.
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
    target.rl_wrong_container = Utils.findRequiredViewAsType(source, R.id.rl_wrong_container, "field 'rl_wrong_container'", RelativeLayout.class);
    target.iv_option_state_a = Utils.findRequiredViewAsType(source, R.id.iv_option_state_a, "field 'iv_option_state_a'", ImageView.class);
    target.iv_option_state_b = Utils.findRequiredViewAsType(source, R.id.iv_option_state_b, "field 'iv_option_state_b'", ImageView.class);
    target.iv_option_state_c = Utils.findRequiredViewAsType(source, R.id.iv_option_state_c, "field 'iv_option_state_c'", ImageView.class);
    target.iv_option_state_d = Utils.findRequiredViewAsType(source, R.id.iv_option_state_d, "field 'iv_option_state_d'", ImageView.class);
    target.tv_wrong_word_text = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word_text, "field 'tv_wrong_word_text'", TextView.class);
    target.ll_wrong_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_wrong_tip_container, "field 'll_wrong_tip_container'", LinearLayout.class);
    target.ll_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
    // The image-option containers become LinearLayout fields here and are wired as click targets
    // below. The field gives the activity the typed view, and the click binding routes the taps.
    target.ll_image_option_container_a = Utils.findRequiredViewAsType(source, R.id.ll_image_option_container_a, "field 'll_image_option_container_a'", LinearLayout.class);
    target.ll_image_option_container_b = Utils.findRequiredViewAsType(source, R.id.ll_image_option_container_b, "field 'll_image_option_container_b'", LinearLayout.class);
    target.ll_image_option_container_c = Utils.findRequiredViewAsType(source, R.id.ll_image_option_container_c, "field 'll_image_option_container_c'", LinearLayout.class);
    target.ll_image_option_container_d = Utils.findRequiredViewAsType(source, R.id.ll_image_option_container_d, "field 'll_image_option_container_d'", LinearLayout.class);
    target.ll_option_container_a = Utils.findRequiredViewAsType(source, R.id.ll_option_container_a, "field 'll_option_container_a'", LinearLayout.class);
    target.ll_option_container_b = Utils.findRequiredViewAsType(source, R.id.ll_option_container_b, "field 'll_option_container_b'", LinearLayout.class);
    target.ll_option_container_c = Utils.findRequiredViewAsType(source, R.id.ll_option_container_c, "field 'll_option_container_c'", LinearLayout.class);
    target.ll_option_container_d = Utils.findRequiredViewAsType(source, R.id.ll_option_container_d, "field 'll_option_container_d'", LinearLayout.class);
    // The four option images must be RoundImageView or a subclass of it.
    target.riv_option_a = Utils.findRequiredViewAsType(source, R.id.riv_option_a, "field 'riv_option_a'", RoundImageView.class);
    target.riv_option_b = Utils.findRequiredViewAsType(source, R.id.riv_option_b, "field 'riv_option_b'", RoundImageView.class);
    target.riv_option_c = Utils.findRequiredViewAsType(source, R.id.riv_option_c, "field 'riv_option_c'", RoundImageView.class);
    target.riv_option_d = Utils.findRequiredViewAsType(source, R.id.riv_option_d, "field 'riv_option_d'", RoundImageView.class);
    target.tv_image_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_a, "field 'tv_image_option_content_a'", TextView.class);
    target.tv_image_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_b, "field 'tv_image_option_content_b'", TextView.class);
    target.tv_image_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_c, "field 'tv_image_option_content_c'", TextView.class);
    target.tv_image_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_image_option_content_d, "field 'tv_image_option_content_d'", TextView.class);
    target.tv_option_content_a = Utils.findRequiredViewAsType(source, R.id.tv_option_content_a, "field 'tv_option_content_a'", TextView.class);
    target.tv_option_content_b = Utils.findRequiredViewAsType(source, R.id.tv_option_content_b, "field 'tv_option_content_b'", TextView.class);
    target.tv_option_content_c = Utils.findRequiredViewAsType(source, R.id.tv_option_content_c, "field 'tv_option_content_c'", TextView.class);
    target.tv_option_content_d = Utils.findRequiredViewAsType(source, R.id.tv_option_content_d, "field 'tv_option_content_d'", TextView.class);
    target.iv_read_word = Utils.findRequiredViewAsType(source, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
    // The container already bound to a field is looked up again without a cast. The description
    // names the handler, so a missing id reports which method could not be wired.
    view = Utils.findRequiredView(source, R.id.ll_option_container_a, "method 'onOptionClick'");
    viewll_option_container_a = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set; it clears
    // the flag and posts a re-enable. A second tap on any debounced view before that post runs is
    // dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Overriding doClick rather than onClick leaves the base class's debounce check in front of
      // the handler.
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so one handler serves all four text options and must tell
        // them apart itself.
        target.onOptionClick(p0);
      }
    });
    // Options b, c and d repeat the same wiring; each keeps its own field so that unbind can clear
    // it.
    view = Utils.findRequiredView(source, R.id.ll_option_container_b, "method 'onOptionClick'");
    viewll_option_container_b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_container_c, "method 'onOptionClick'");
    viewll_option_container_c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_container_d, "method 'onOptionClick'");
    viewll_option_container_d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick(p0);
      }
    });
    // Image option containers a to d go to onImageOptionClick instead, which keeps image answers
    // separate from the text answers above.
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_a, "method 'onImageOptionClick'");
    viewll_image_option_container_a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_b, "method 'onImageOptionClick'");
    viewll_image_option_container_b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_c, "method 'onImageOptionClick'");
    viewll_image_option_container_c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_option_container_d, "method 'onImageOptionClick'");
    viewll_image_option_container_d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageOptionClick(p0);
      }
    });
    // From here on, every view shares onClick; the activity receives the tapped view and must
    // branch on it.
    view = Utils.findRequiredView(source, R.id.tv_do_not_know, "method 'onClick'");
    viewtv_do_not_know = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_remember, like tv_do_not_remember and tv_go_on below, has no field in the activity. A tap
    // reaching onClick is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.tv_remember, "method 'onClick'");
    viewtv_remember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_do_not_remember, "method 'onClick'");
    viewtv_do_not_remember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_on, "method 'onClick'");
    viewtv_go_on = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // riv_wrong_word_image, tv_wrong_sentence and tv_wrong_translate are both activity fields and
    // click targets; their taps arrive through onClick, not a separate handler.
    view = Utils.findRequiredView(source, R.id.riv_wrong_word_image, "method 'onClick'");
    viewriv_wrong_word_image = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_sentence, "method 'onClick'");
    viewtv_wrong_sentence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_translate, "method 'onClick'");
    viewtv_wrong_translate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_word, "method 'onClick'");
    viewiv_read_word = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fl_right_bt is also a bound field, so the activity can change it while its taps still reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "method 'onClick'");
    viewfl_right_bt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip_container, "method 'onClick'");
    viewll_tip_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_wrong_tip_container is the last view wired; this lookup returns the same view that was
    // bound earlier as a LinearLayout field.
    view = Utils.findRequiredView(source, R.id.ll_wrong_tip_container, "method 'onClick'");
    viewll_wrong_tip_container = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the binding once: the activity's view fields first, then the stored listener views.
   */
  @Override
  public void unbind() {
    ReviewBackupActivity target = this.target;
    // A repeat call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind; code that touches
    // these fields afterwards gets null.
    target.fl_left_bt = null;
    target.tv_title = null;
    target.fl_right_bt = null;
    target.tv_right_text = null;
    target.tv_question_top_des = null;
    target.top_des = null;
    target.progress_bar_word = null;
    target.tv_word_progress = null;
    target.seek_bar_time_familiar_test = null;
    target.rl_familiar_test_container = null;
    target.tv_word_ch_text = null;
    target.iv_gold_box = null;
    target.iv_gold1 = null;
    target.iv_gold2 = null;
    target.ll_spelling_container = null;
    target.tv_word_ch = null;
    target.tv_word_tag = null;
    target.tv_word_text = null;
    target.riv_wrong_word_image = null;
    target.tv_wrong_sentence = null;
    target.tv_wrong_translate = null;
    target.tv_en_sentence = null;
    target.tv_ch_sentence = null;
    target.tv_do_not_know = null;
    target.seek_bar_time = null;
    target.rl_question_container = null;
    target.view_question_option_image = null;
    target.view_question_option_text = null;
    target.et_word = null;
    target.rl_wrong_container = null;
    target.iv_option_state_a = null;
    target.iv_option_state_b = null;
    target.iv_option_state_c = null;
    target.iv_option_state_d = null;
    target.tv_wrong_word_text = null;
    target.ll_wrong_tip_container = null;
    target.ll_tip_container = null;
    target.ll_image_option_container_a = null;
    target.ll_image_option_container_b = null;
    target.ll_image_option_container_c = null;
    target.ll_image_option_container_d = null;
    target.ll_option_container_a = null;
    target.ll_option_container_b = null;
    target.ll_option_container_c = null;
    target.ll_option_container_d = null;
    target.riv_option_a = null;
    target.riv_option_b = null;
    target.riv_option_c = null;
    target.riv_option_d = null;
    target.tv_image_option_content_a = null;
    target.tv_image_option_content_b = null;
    target.tv_image_option_content_c = null;
    target.tv_image_option_content_d = null;
    target.tv_option_content_a = null;
    target.tv_option_content_b = null;
    target.tv_option_content_c = null;
    target.tv_option_content_d = null;
    target.iv_read_word = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the activity. These calls have no null check; they depend on the constructor
    // having stored all nineteen views, which it does whenever it returns.
    viewll_option_container_a.setOnClickListener(null);
    viewll_option_container_a = null;
    // Each view field is nulled right after its listener is cleared, so the binding holds no views
    // once unbind returns.
    viewll_option_container_b.setOnClickListener(null);
    viewll_option_container_b = null;
    viewll_option_container_c.setOnClickListener(null);
    viewll_option_container_c = null;
    viewll_option_container_d.setOnClickListener(null);
    viewll_option_container_d = null;
    viewll_image_option_container_a.setOnClickListener(null);
    viewll_image_option_container_a = null;
    viewll_image_option_container_b.setOnClickListener(null);
    viewll_image_option_container_b = null;
    viewll_image_option_container_c.setOnClickListener(null);
    viewll_image_option_container_c = null;
    viewll_image_option_container_d.setOnClickListener(null);
    viewll_image_option_container_d = null;
    viewtv_do_not_know.setOnClickListener(null);
    viewtv_do_not_know = null;
    viewtv_remember.setOnClickListener(null);
    viewtv_remember = null;
    viewtv_do_not_remember.setOnClickListener(null);
    viewtv_do_not_remember = null;
    viewtv_go_on.setOnClickListener(null);
    viewtv_go_on = null;
    viewriv_wrong_word_image.setOnClickListener(null);
    viewriv_wrong_word_image = null;
    viewtv_wrong_sentence.setOnClickListener(null);
    viewtv_wrong_sentence = null;
    viewtv_wrong_translate.setOnClickListener(null);
    viewtv_wrong_translate = null;
    viewiv_read_word.setOnClickListener(null);
    viewiv_read_word = null;
    viewfl_right_bt.setOnClickListener(null);
    viewfl_right_bt = null;
    viewll_tip_container.setOnClickListener(null);
    viewll_tip_container = null;
    viewll_wrong_tip_container.setOnClickListener(null);
    viewll_wrong_tip_container = null;
  }
}
