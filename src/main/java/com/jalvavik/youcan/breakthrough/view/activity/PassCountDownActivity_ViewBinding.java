/*
 * Binds PassCountDownActivity's countdown text field to its view. The lookup is required, so a
 * layout without that id fails at bind time instead of leaving a null field. unbind clears the
 * field and throws if it is called a second time.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PassCountDownActivity_ViewBinding implements Unbinder {
  private PassCountDownActivity target;

  public PassCountDownActivity_ViewBinding(PassCountDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassCountDownActivity_ViewBinding(PassCountDownActivity target, View source) {
    this.target = target;

    target.tv_count_down_number = Utils.findRequiredViewAsType(source, R.id.tv_count_down_number, "field 'tv_count_down_number'", TextView.class);
  }

  @Override
  public void unbind() {
    PassCountDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_count_down_number = null;
  }
}
