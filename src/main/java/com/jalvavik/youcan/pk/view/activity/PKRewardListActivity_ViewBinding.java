/*
 * Binds PKRewardListActivity's two title-bar buttons, title text, right-side text and reward list
 * to its fields, and routes clicks on both buttons to onTopClick. The one-argument constructor
 * uses the activity window's decor view as the root to search. unbind clears every field and
 * detaches both click listeners. A second call throws IllegalStateException because the target is
 * already null.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PKRewardListActivity_ViewBinding implements Unbinder {
  private PKRewardListActivity target;

  /**
   * Kept only so unbind can remove the left button's listener; the next field does the same for
   * the right button.
   */
  private View view7f0800ff;

  private View view7f08010b;

  public PKRewardListActivity_ViewBinding(PKRewardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PKRewardListActivity_ViewBinding(final PKRewardListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view7f0800ff = view;
    // The debouncing listener drops clicks that arrive too soon after another, so one tap cannot
    // finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    // Both buttons share one handler, and onTopClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_right_bt, "field 'fl_right_bt' and method 'onTopClick'");
    target.fl_right_bt = Utils.castView(view, R.id.fl_right_bt, "field 'fl_right_bt'", FrameLayout.class);
    view7f08010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_text = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tv_right_text'", TextView.class);
    target.rv_reward_list = Utils.findRequiredViewAsType(source, R.id.rv_reward_list, "field 'rv_reward_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PKRewardListActivity target = this.target;
    // Clearing the target first makes this the single successful unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.fl_right_bt = null;
    target.tv_title = null;
    target.tv_right_text = null;
    target.rv_reward_list = null;

    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f08010b.setOnClickListener(null);
    view7f08010b = null;
  }
}
