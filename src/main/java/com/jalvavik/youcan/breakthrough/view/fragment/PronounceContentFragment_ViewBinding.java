/*
 * Connects PronounceContentFragment to its layout. The constructor finds the three required views
 * in source, casts them into the fragment's fields and gives each one a debouncing listener that
 * calls the same onClick. The class keeps its own references to those views so that unbind can
 * later detach the listeners and clear the fragment's fields. unbind works once, and a second call
 * throws IllegalStateException.
 */
package com.jalvavik.youcan.breakthrough.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PronounceContentFragment_ViewBinding implements Unbinder {
  private PronounceContentFragment target;

  private View imgClickView;
  private View sentenceClickView;
  private View translateClickView;

  public PronounceContentFragment_ViewBinding(final PronounceContentFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.practice_iv_img, "field 'practice_iv_img' and method 'onClick'");
    target.practice_iv_img = Utils.castView(view, R.id.practice_iv_img, "field 'practice_iv_img'", ImageView.class);
    imgClickView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap triggers
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_tv_sentence, "field 'practice_tv_sentence' and method 'onClick'");
    target.practice_tv_sentence = Utils.castView(view, R.id.practice_tv_sentence, "field 'practice_tv_sentence'", TextView.class);
    sentenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.practice_tv_translate, "field 'practice_tv_translate' and method 'onClick'");
    target.practice_tv_translate = Utils.castView(view, R.id.practice_tv_translate, "field 'practice_tv_translate'", TextView.class);
    translateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and nulled first, so a later unbind call hits the null check instead of
    // clearing views twice.
    PronounceContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.practice_iv_img = null;
    target.practice_tv_sentence = null;
    target.practice_tv_translate = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the fragment.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    sentenceClickView.setOnClickListener(null);
    sentenceClickView = null;
    translateClickView.setOnClickListener(null);
    translateClickView = null;
  }
}
