/*
 * Binds the five report views of ArenaAnswerReportActivity into its package-visible fields by id,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view, while the two-argument one accepts any root. findRequiredViewAsType fails with the quoted
 * field name when a view is absent or has the wrong type.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ArenaAnswerReportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ArenaAnswerReportActivity target;

  public ArenaAnswerReportActivity_ViewBinding(ArenaAnswerReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArenaAnswerReportActivity_ViewBinding(ArenaAnswerReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reportTvRight = Utils.findRequiredViewAsType(source, R.id.report_tv_right, "field 'reportTvRight'", TextView.class);
    target.reportTvError = Utils.findRequiredViewAsType(source, R.id.report_tv_error, "field 'reportTvError'", TextView.class);
    target.reportTvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'reportTvTime'", TextView.class);
    target.reportTvRest = Utils.findRequiredViewAsType(source, R.id.report_tv_rest, "field 'reportTvRest'", TextView.class);
    target.reportBtnResult = Utils.findRequiredViewAsType(source, R.id.report_btn_result, "field 'reportBtnResult'", Button.class);
  }

  @Override
  public void unbind() {
    ArenaAnswerReportActivity target = this.target;
    // Unbinding works once; a second call finds target already nulled here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTvRight = null;
    target.reportTvError = null;
    target.reportTvTime = null;
    target.reportTvRest = null;
    target.reportBtnResult = null;

    // The base class releases its own bindings only after this class's fields are cleared.
    super.unbind();
  }
}
