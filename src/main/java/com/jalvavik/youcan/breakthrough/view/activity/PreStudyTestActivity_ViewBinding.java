/*
 * Looks up two required views of PreStudyTestActivity, fl_left_bt and tv_title, under a root view
 * and writes them into the activity's fields. No click listeners are attached, so unbind only has
 * to null those two fields.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.jalvavik.youcan.R;

/**
 * ButterKnife binding for PreStudyTestActivity: its bound views and click handlers, by id.
 */
public class PreStudyTestActivity_ViewBinding implements Unbinder {
  private PreStudyTestActivity target;


  public PreStudyTestActivity_ViewBinding(PreStudyTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreStudyTestActivity_ViewBinding(final PreStudyTestActivity target, View source) {
    this.target = target;

    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    PreStudyTestActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;

  }
}
