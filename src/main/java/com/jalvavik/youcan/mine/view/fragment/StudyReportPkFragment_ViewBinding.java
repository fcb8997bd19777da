/*
 * Binds StudyReportPkFragment's annotated fields to views found under the given root and routes
 * clicks on the report detail view to its onClick. The constructor fills the target's fields,
 * failing if a required view is absent, and unbind clears them all and removes the click listener;
 * unbind may run only once per binding.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class StudyReportPkFragment_ViewBinding implements Unbinder {
  private StudyReportPkFragment target;

  /**
   * Held only so unbind can detach the click listener from the detail view.
   */
  private View view7f080613;

  public StudyReportPkFragment_ViewBinding(final StudyReportPkFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or, for typed lookups, the view has the wrong class;
    // the quoted string names the field in that error.
    target.pk_total_record_tv_win = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_win, "field 'pk_total_record_tv_win'", TextView.class);
    target.pk_total_record_tv_lose = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_lose, "field 'pk_total_record_tv_lose'", TextView.class);
    target.pk_total_record_tv_flat = Utils.findRequiredViewAsType(source, R.id.pk_total_record_tv_flat, "field 'pk_total_record_tv_flat'", TextView.class);
    target.view_star_1 = Utils.findRequiredView(source, R.id.view_star_1, "field 'view_star_1'");
    target.view_star_2 = Utils.findRequiredView(source, R.id.view_star_2, "field 'view_star_2'");
    target.view_star_3 = Utils.findRequiredView(source, R.id.view_star_3, "field 'view_star_3'");
    target.view_star_4 = Utils.findRequiredView(source, R.id.view_star_4, "field 'view_star_4'");
    target.view_star_5 = Utils.findRequiredView(source, R.id.view_star_5, "field 'view_star_5'");
    target.iv_next_page = Utils.findRequiredViewAsType(source, R.id.iv_next_page, "field 'iv_next_page'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pk_report_detail, "method 'onClick'");
    view7f080613 = view;
    // DebouncingOnClickListener calls doClick, which forwards the clicked view to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StudyReportPkFragment target = this.target;
    // A second unbind throws because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pk_total_record_tv_win = null;
    target.pk_total_record_tv_lose = null;
    target.pk_total_record_tv_flat = null;
    target.view_star_1 = null;
    target.view_star_2 = null;
    target.view_star_3 = null;
    target.view_star_4 = null;
    target.view_star_5 = null;
    target.iv_next_page = null;

    // Removing the listener stops the detail view from calling back into the fragment after
    // unbinding.
    view7f080613.setOnClickListener(null);
    view7f080613 = null;
  }
}
