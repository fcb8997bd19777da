/*
 * Binds the report activity's views and click handlers for ButterKnife. The constructor looks up
 * each required view in the source, which is the window's decor view by default. It stores each
 * view into the activity's field and routes taps on the right count, wrong count and result button
 * to onButtonClick. unbind reverses this, then lets the base binding release its own part.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ChallengeAnswerReportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChallengeAnswerReportActivity target;

  private View reportTvRightView;
  private View reportTvErrorView;
  private View reportBtnResultView;

  public ChallengeAnswerReportActivity_ViewBinding(ChallengeAnswerReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * super binds the toolbar base's views first. The required-view lookups fail when an id is
   * absent or has the wrong type, and the quoted field name appears in the message.
   */
  public ChallengeAnswerReportActivity_ViewBinding(final ChallengeAnswerReportActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.report_tv_right, "field 'reportTvRight' and method 'onButtonClick'");
    target.reportTvRight = Utils.castView(view, R.id.report_tv_right, "field 'reportTvRight'", TextView.class);
    // The clickable views are kept in their own fields so unbind can remove their listeners later.
    reportTvRightView = view;
    // ButterKnife's debouncing listener filters rapid repeat taps before calling onButtonClick
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_tv_error, "field 'reportTvError' and method 'onButtonClick'");
    target.reportTvError = Utils.castView(view, R.id.report_tv_error, "field 'reportTvError'", TextView.class);
    reportTvErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.reportTvTime = Utils.findRequiredViewAsType(source, R.id.report_tv_time, "field 'reportTvTime'", TextView.class);
    target.reportTvRestStart = Utils.findRequiredViewAsType(source, R.id.report_tv_rest_start, "field 'reportTvRestStart'", TextView.class);
    target.reportTvRest = Utils.findRequiredViewAsType(source, R.id.report_tv_rest, "field 'reportTvRest'", TextView.class);
    target.reportTvRestEnd = Utils.findRequiredViewAsType(source, R.id.report_tv_rest_end, "field 'reportTvRestEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.report_btn_result, "field 'reportBtnResult' and method 'onButtonClick'");
    target.reportBtnResult = Utils.castView(view, R.id.report_btn_result, "field 'reportBtnResult'", Button.class);
    reportBtnResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  /**
   * unbind may run only once: target is cleared first, so a second call throws
   * IllegalStateException. The activity fields are nulled and the listeners removed before the
   * base unbind runs.
   */
  @Override
  public void unbind() {
    ChallengeAnswerReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTvRight = null;
    target.reportTvError = null;
    target.reportTvTime = null;
    target.reportTvRestStart = null;
    target.reportTvRest = null;
    target.reportTvRestEnd = null;
    target.reportBtnResult = null;

    reportTvRightView.setOnClickListener(null);
    reportTvRightView = null;
    reportTvErrorView.setOnClickListener(null);
    reportTvErrorView = null;
    reportBtnResultView.setOnClickListener(null);
    reportBtnResultView = null;

    super.unbind();
  }
}
