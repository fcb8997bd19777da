/*
 * Binds the five TextViews of WrongWordReportDetailActivity (word, phonetic, explanation, wrong
 * type and wrong count) from the activity's decor view or a given root. On unbind it clears them
 * before the parent binding clears its own views.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class WrongWordReportDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WrongWordReportDetailActivity target;

  public WrongWordReportDetailActivity_ViewBinding(WrongWordReportDetailActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WrongWordReportDetailActivity_ViewBinding(WrongWordReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, so a layout that loses one of
    // these views fails here rather than later in afterCreate.
    target.tv_word_text = Utils.findRequiredViewAsType(source, R.id.tv_word_text, "field 'tv_word_text'", TextView.class);
    target.tv_phonetic = Utils.findRequiredViewAsType(source, R.id.tv_phonetic, "field 'tv_phonetic'", TextView.class);
    target.tv_ch_sentence = Utils.findRequiredViewAsType(source, R.id.tv_ch_sentence, "field 'tv_ch_sentence'", TextView.class);
    target.tv_wrong_word_type_content = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word_type_content, "field 'tv_wrong_word_type_content'", TextView.class);
    target.tv_wrong_word_count_content = Utils.findRequiredViewAsType(source, R.id.tv_wrong_word_count_content, "field 'tv_wrong_word_count_content'", TextView.class);
  }

  @Override
  public void unbind() {
    WrongWordReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.tv_word_text = null;
    target.tv_phonetic = null;
    target.tv_ch_sentence = null;
    target.tv_wrong_word_type_content = null;
    target.tv_wrong_word_count_content = null;

    super.unbind();
  }
}
