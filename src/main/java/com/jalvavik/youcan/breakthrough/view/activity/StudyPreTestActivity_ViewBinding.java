/*
 * Binds StudyPreTestActivity's two @BindView fields to views under a root view, using the window's
 * decor view when none is given. A missing or wrongly typed view makes the lookup throw, naming
 * the field. unbind nulls both fields and may run once; a second call throws
 * IllegalStateException.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class StudyPreTestActivity_ViewBinding implements Unbinder {
  private StudyPreTestActivity target;

  public StudyPreTestActivity_ViewBinding(StudyPreTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyPreTestActivity_ViewBinding(StudyPreTestActivity target, View source) {
    this.target = target;

    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyPreTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
  }
}
