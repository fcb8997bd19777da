/*
 * Connects ChooseWordListActivity's annotated fields to the views in its layout and wires the
 * start button to startLearning. The one-argument constructor looks the views up under the
 * window's decor view. Every lookup is required, so a missing id fails at bind time instead of
 * leaving a null field. unbind reverses all of this and may run only once.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ChooseWordListActivity_ViewBinding implements Unbinder {
  private ChooseWordListActivity target;

  /**
   * Holds the start button so that unbind can remove the click listener attached to it.
   */
  private View view7f0800c1;

  public ChooseWordListActivity_ViewBinding(ChooseWordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseWordListActivity_ViewBinding(final ChooseWordListActivity target, View source) {
    this.target = target;

    View view;
    target.common_toolbar_back = Utils.findRequiredViewAsType(source, R.id.common_toolbar_back, "field 'common_toolbar_back'", FrameLayout.class);
    target.common_toolbar_title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title, "field 'common_toolbar_title'", TextView.class);
    target.rv_choose_word_list = Utils.findRequiredViewAsType(source, R.id.rv_choose_word_list, "field 'rv_choose_word_list'", RecyclerView.class);
    target.tv_see_word_count = Utils.findRequiredViewAsType(source, R.id.tv_see_word_count, "field 'tv_see_word_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_learning, "field 'btn_start_learning' and method 'startLearning'");
    target.btn_start_learning = Utils.castView(view, R.id.btn_start_learning, "field 'btn_start_learning'", Button.class);
    view7f0800c1 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startLearning(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseWordListActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_toolbar_back = null;
    target.common_toolbar_title = null;
    target.rv_choose_word_list = null;
    target.tv_see_word_count = null;
    target.btn_start_learning = null;

    view7f0800c1.setOnClickListener(null);
    view7f0800c1 = null;
  }
}
