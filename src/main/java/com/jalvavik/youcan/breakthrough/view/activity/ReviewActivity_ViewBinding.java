/*
 * Looks up five views of ReviewActivity by id, casts each to its declared type and stores it in
 * the matching field. unbind clears those fields again. The one-argument constructor uses the
 * window's decor view as the lookup root.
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

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // The content view must already be set, or the decor view holds none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field when an id is missing or its
    // view has another type, so the layout must contain all five.
    target.fl_left_bt = Utils.findRequiredViewAsType(source, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_gold_box = Utils.findRequiredViewAsType(source, R.id.iv_gold_box, "field 'iv_gold_box'", ImageView.class);
    target.iv_gold1 = Utils.findRequiredViewAsType(source, R.id.iv_gold1, "field 'iv_gold1'", ImageView.class);
    target.iv_gold2 = Utils.findRequiredViewAsType(source, R.id.iv_gold2, "field 'iv_gold2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewActivity target = this.target;
    // target is cleared before the fields, so any repeat call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
    target.iv_gold_box = null;
    target.iv_gold1 = null;
    target.iv_gold2 = null;
  }
}
