/*
 * Connects the ranking screen's pager, back button and two labels to the activity's fields. It
 * routes the back button to onBack and the switch label to onChangeTab. A missing id or a wrong
 * view class throws during construction. The two clickable views are remembered so unbind can take
 * their listeners off, and unbind clears the target first, so a second call throws.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.NoScrollViewPager;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  private View flLeftBtClickView;

  private View tvChangeClickView;

  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the listeners capture it and call the activity's onBack and
   * onChangeTab directly.
   */
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager_ranking = Utils.findRequiredViewAsType(source, R.id.viewpager_ranking, "field 'viewpager_ranking'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onBack'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    flLeftBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvTitle'", TextView.class);
    // The tv_rank_change view is both the tvChange field and the click source, so the field and
    // the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_rank_change, "field 'tvChange' and method 'onChangeTab'");
    target.tvChange = Utils.castView(view, R.id.tv_rank_change, "field 'tvChange'", TextView.class);
    tvChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeTab(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // Bindings can be cleared only once; a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager_ranking = null;
    target.fl_left_bt = null;
    target.tvTitle = null;
    target.tvChange = null;

    // Listeners come off the same view objects they were set on, and the references are then
    // dropped so this binding no longer holds the views.
    flLeftBtClickView.setOnClickListener(null);
    flLeftBtClickView = null;
    tvChangeClickView.setOnClickListener(null);
    tvChangeClickView = null;
  }
}
