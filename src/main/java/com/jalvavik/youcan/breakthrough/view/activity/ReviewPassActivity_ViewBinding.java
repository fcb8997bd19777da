/*
 * Fills five view fields of ReviewPassActivity from a root view and empties them in unbind. It
 * binds the same ids and view types as the ReviewActivity binder.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ReviewPassActivity_ViewBinding implements Unbinder {
  private ReviewPassActivity target;

  @UiThread
  public ReviewPassActivity_ViewBinding(ReviewPassActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so the activity's
    // layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewPassActivity_ViewBinding(ReviewPassActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class raises an error whose
    // text names the field.
    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_gold_box = Utils.findRequiredViewAsType(source, R.id.iv_gold_box, "field 'iv_gold_box'", ImageView.class);
    target.iv_gold1 = Utils.findRequiredViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.iv_gold2 = Utils.findRequiredViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewPassActivity target = this.target;
    // Unbinding works once; clearing target before the fields makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
    target.iv_gold_box = null;
    target.iv_gold1 = null;
    target.iv_gold2 = null;
  }
}
