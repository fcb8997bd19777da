/*
 * Binds PassListActivity's grid and two text views by id. Each lookup fails if the view is missing
 * or of another type. unbind nulls those fields and drops the target.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class PassListActivity_ViewBinding implements Unbinder {
  private PassListActivity target;

  @UiThread
  public PassListActivity_ViewBinding(PassListActivity target) {
    // With no separate root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassListActivity_ViewBinding(PassListActivity target, View source) {
    this.target = target;

    target.rv_pass_list = Utils.findRequiredViewAsType(source, R.id.rv_pass_list, "field 'rv_pass_list'", RecyclerView.class);
    target.word_tv_curr_book = Utils.findRequiredViewAsType(source, R.id.word_tv_curr_book, "field 'word_tv_curr_book'", TextView.class);
    target.tv_dia_data = Utils.findRequiredViewAsType(source, R.id.word_tv_diamond, "field 'tv_dia_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pass_list = null;
    target.word_tv_curr_book = null;
    target.tv_dia_data = null;
  }
}
