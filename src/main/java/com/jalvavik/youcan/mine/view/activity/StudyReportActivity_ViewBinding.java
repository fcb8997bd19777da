/*
 * Attaches the activity's YViewPager field to the view with id viewpager, after the base binding
 * does its own views. unbind clears the field again.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;
import com.jalvavik.youcan.utils.views.yviewpager.YViewPager;

public class StudyReportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private StudyReportActivity target;

  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target) {
    // With no root view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyReportActivity_ViewBinding(StudyReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", YViewPager.class);
  }

  @Override
  public void unbind() {
    StudyReportActivity target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
