/*
 * Binds the chart field of ArenaReportDetailActivity and wires the contest-detail view to its
 * onClick, passing in the clicked view; unbind clears both. The contest-detail view is looked up
 * only to attach its listener, so no field in the activity receives it.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ArenaReportDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ArenaReportDetailActivity target;

  /**
   * Held only so unbind can detach the listener.
   */
  private View tvContestDetailView;

  public ArenaReportDetailActivity_ViewBinding(ArenaReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArenaReportDetailActivity_ViewBinding(final ArenaReportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.dynamic_chart2, "field 'chart'", LineChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_contest_detail, "method 'onClick'");
    tvContestDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ArenaReportDetailActivity target = this.target;
    // Unbinding twice throws; the target reference is cleared before the fields, so any later call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;

    tvContestDetailView.setOnClickListener(null);
    tvContestDetailView = null;

    super.unbind();
  }
}
