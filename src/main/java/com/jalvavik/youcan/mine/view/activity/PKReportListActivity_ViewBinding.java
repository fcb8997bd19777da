/*
 * Extends the toolbar binding so it also finds rv_study_pk_report_list for PKReportListActivity.
 * unbind clears that field, throwing if called a second time, and then lets the superclass clear
 * its own bindings.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class PKReportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private PKReportListActivity target;

  public PKReportListActivity_ViewBinding(PKReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PKReportListActivity_ViewBinding(PKReportListActivity target, View source) {
    // The superclass binds the toolbar views first, from the same source view.
    super(target, source);

    this.target = target;

    target.rv_study_pk_report_list = Utils.findRequiredViewAsType(source, R.id.rv_study_pk_report_list, "field 'rv_study_pk_report_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PKReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_study_pk_report_list = null;

    super.unbind();
  }
}
