/*
 * Binds the four report views of ExamReportActivity into its fields by id, on top of the base
 * toolbar class's bindings, and clears them on unbind. findRequiredViewAsType throws when an id is
 * missing or the view has another type.
 */
package com.lantevio.refactor.ui.competitive.exam;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ExamReportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ExamReportActivity target;

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamReportActivity_ViewBinding(ExamReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.reportTvRight = Utils.findRequiredViewAsType(source, R.id.report_tv_right, "field 'reportTvRight'", TextView.class);
    target.reportTvError = Utils.findRequiredViewAsType(source, R.id.report_tv_error, "field 'reportTvError'", TextView.class);
    target.reportTvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'reportTvTime'", TextView.class);
    target.reportBtnResult = Utils.findRequiredViewAsType(source, R.id.report_btn_result, "field 'reportBtnResult'", Button.class);
  }

  @Override
  public void unbind() {
    ExamReportActivity target = this.target;
    // A second unbind is rejected; the target is cleared first, then the fields, then the base
    // bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTvRight = null;
    target.reportTvError = null;
    target.reportTvTime = null;
    target.reportBtnResult = null;

    super.unbind();
  }
}
