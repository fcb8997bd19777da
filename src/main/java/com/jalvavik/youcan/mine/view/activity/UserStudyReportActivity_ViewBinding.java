/*
 * Binds the activity's RecyclerView field to the view with id rv_study_report_list, on top of the
 * toolbar bindings set up by the base class, and clears it again on unbind. The one-argument
 * constructor searches the window's decor view.
 */
package com.jalvavik.youcan.mine.view.activity;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class UserStudyReportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserStudyReportActivity target;

  @UiThread
  public UserStudyReportActivity_ViewBinding(UserStudyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserStudyReportActivity_ViewBinding(UserStudyReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view there is not a RecyclerView.
    target.rv_study_report_list = Utils.findRequiredViewAsType(source, R.id.rv_study_report_list, "field 'rv_study_report_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserStudyReportActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_study_report_list = null;

    super.unbind();
  }
}
