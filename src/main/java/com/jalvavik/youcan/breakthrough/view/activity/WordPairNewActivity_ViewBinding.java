/*
 * Resolves the back frame, volume icon, skip text and two RecyclerViews of WordPairNewActivity by
 * id and writes them into its fields. unbind nulls the same five fields. The single-argument form
 * roots lookups at the window's decor view.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class WordPairNewActivity_ViewBinding implements Unbinder {
  private WordPairNewActivity target;

  @UiThread
  public WordPairNewActivity_ViewBinding(WordPairNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both constructors are marked for the UI thread, where view lookups must run.
   */
  @UiThread
  public WordPairNewActivity_ViewBinding(WordPairNewActivity target, View source) {
    this.target = target;

    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.iv_volume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'iv_volume'", ImageView.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    // Both lists are bound as RecyclerView, so those layout ids must hold RecyclerViews or the
    // type check fails.
    target.rv_word_pair_left_list = Utils.findRequiredViewAsType(source, R.id.rv_word_pair_left_list, "field 'rv_word_pair_left_list'", RecyclerView.class);
    target.rv_word_pair_right_list = Utils.findRequiredViewAsType(source, R.id.rv_word_pair_right_list, "field 'rv_word_pair_right_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordPairNewActivity target = this.target;
    // Throws on a repeat call. @CallSuper requires any override of unbind to call this one, so the
    // fields still get cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.iv_volume = null;
    target.tv_skip = null;
    target.rv_word_pair_left_list = null;
    target.rv_word_pair_right_list = null;
  }
}
