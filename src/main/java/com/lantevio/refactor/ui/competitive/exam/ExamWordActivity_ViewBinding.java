/*
 * Connects the views of ExamWordActivity to its fields by resource id, checking each view's type,
 * and wires tv_do_not_know to the activity's onClick. The one-argument constructor searches the
 * activity's window decor view; the two-argument form works on any root. unbind reverses this. It
 * may run only once, nulls every bound field and removes the click listener. The clickable view is
 * kept in tvDoNotKnowView so the listener can still be detached after its field is gone.
 */
package com.lantevio.refactor.ui.competitive.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.WordEditText;

public class ExamWordActivity_ViewBinding implements Unbinder {
  private ExamWordActivity target;

  /**
   * Held apart from the activity's field so unbind can remove the listener even after that field
   * is set to null.
   */
  private View tvDoNotKnowView;

  @UiThread
  public ExamWordActivity_ViewBinding(ExamWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamWordActivity_ViewBinding(final ExamWordActivity target, View source) {
    // This class implements Unbinder directly, so unlike the report binding no base bindings are
    // made or cleared.
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view is not of the named class;
    // the quoted text names the field in that error.
    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_right_bt = Utils.findRequiredViewAsType(source, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.iv_gold_box = Utils.findRequiredViewAsType(source, R.id.iv_gold_box, "field 'iv_gold_box'", ImageView.class);
    target.iv_gold1 = Utils.findRequiredViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.iv_gold2 = Utils.findRequiredViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
    target.rl_question_container = Utils.findRequiredViewAsType(source, R.id.rl_question_container, "field 'rl_question_container'", RelativeLayout.class);
    target.top_des = Utils.findRequiredViewAsType(source, R.id.top_des, "field 'top_des'", ConstraintLayout.class);
    target.progress_bar_word = Utils.findRequiredViewAsType(source, R.id.progress_bar_word, "field 'progress_bar_word'", ProgressBar.class);
    target.tv_word_progress = Utils.findRequiredViewAsType(source, R.id.tv_word_progress, "field 'tv_word_progress'", TextView.class);
    target.seek_bar_time = Utils.findRequiredViewAsType(source, R.id.seek_bar_time, "field 'seek_bar_time'", SeekBar.class);
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    target.tv_en_sentence = Utils.findRequiredViewAsType(source, R.id.tv_en_sentence, "field 'tv_en_sentence'", TextView.class);
    target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
    target.iv_read_word = Utils.findRequiredViewAsType(source, R.id.iv_read_word, "field 'iv_read_word'", ImageView.class);
    target.ll_tip_container = Utils.findRequiredViewAsType(source, R.id.ll_tip_container, "field 'll_tip_container'", LinearLayout.class);
    target.top_des_time = Utils.findRequiredViewAsType(source, R.id.top_des_time, "field 'top_des_time'", TextView.class);
    target.ll_spelling_container = Utils.findRequiredViewAsType(source, R.id.ll_spelling_container, "field 'll_spelling_container'", LinearLayout.class);
    // Bound as WordEditText, so the view at et_word must be of that class.
    target.et_word = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'et_word'", WordEditText.class);
    // Fetched untyped first because the same view serves as the TextView field and as the listener
    // host.
    view = Utils.findRequiredView(source, R.id.tv_do_not_know, "field 'tv_do_not_know' and method 'onClick'");
    target.tv_do_not_know = Utils.castView(view, R.id.tv_do_not_know, "field 'tv_do_not_know'", TextView.class);
    tvDoNotKnowView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one in quick succession, so
    // rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamWordActivity target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
    target.fl_right_bt = null;
    target.tv_right_text = null;
    target.iv_gold_box = null;
    target.iv_gold1 = null;
    target.iv_gold2 = null;
    target.rl_question_container = null;
    target.top_des = null;
    target.progress_bar_word = null;
    target.tv_word_progress = null;
    target.seek_bar_time = null;
    target.tv_word_text = null;
    target.tv_en_sentence = null;
    target.tv_ch_sentence = null;
    target.iv_read_word = null;
    target.ll_tip_container = null;
    target.top_des_time = null;
    target.ll_spelling_container = null;
    target.et_word = null;
    target.tv_do_not_know = null;

    // Removing the listener drops the view's reference to the anonymous listener, which itself
    // refers to the activity.
    tvDoNotKnowView.setOnClickListener(null);
    tvDoNotKnowView = null;
  }
}
