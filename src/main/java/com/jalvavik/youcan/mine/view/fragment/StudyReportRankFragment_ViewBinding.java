/*
 * Binds StudyReportRankFragment's three text fields from the given root and forwards clicks on the
 * contest detail view to its onClick; unbind nulls the fields, detaches the listener and throws if
 * run twice.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class StudyReportRankFragment_ViewBinding implements Unbinder {
  private StudyReportRankFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View view7f0805e9;

  public StudyReportRankFragment_ViewBinding(final StudyReportRankFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, with the quoted field name in the
    // message.
    target.tv_join_count = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tv_join_count'", TextView.class);
    target.tv_best_points = Utils.findRequiredViewAsType(source, R.id.tv_best_points, "field 'tv_best_points'", TextView.class);
    target.pk_total_record_name = Utils.findRequiredViewAsType(source, R.id.pk_total_record_name, "field 'pk_total_record_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contest_detail, "method 'onClick'");
    view7f0805e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyReportRankFragment target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_join_count = null;
    target.tv_best_points = null;
    target.pk_total_record_name = null;

    // Detaching the listener keeps the detail view from calling the fragment once unbound.
    view7f0805e9.setOnClickListener(null);
    view7f0805e9 = null;
  }
}
