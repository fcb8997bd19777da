/*
 * Binds MyTaskActivity's back button, title and task list views into its fields with ButterKnife
 * and sends debounced clicks on the back button to onTopClick with the clicked view. It implements
 * Unbinder directly and has no superclass binding to call.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class MyTaskActivity_ViewBinding implements Unbinder {
  private MyTaskActivity target;

  private View view7f0800ff;

  public MyTaskActivity_ViewBinding(MyTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyTaskActivity_ViewBinding(final MyTaskActivity target, View source) {
    this.target = target;

    View view;
    // fl_left_bt is both a field and a click target. It is found once as a View, cast to
    // FrameLayout for the field, and kept in view7f0800ff so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.fl_left_bt, "field 'fl_left_bt' and method 'onTopClick'");
    target.fl_left_bt = Utils.castView(view, R.id.fl_left_bt, "field 'fl_left_bt'", FrameLayout.class);
    view7f0800ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_my_task_list = Utils.findRequiredViewAsType(source, R.id.rv_my_task_list, "field 'rv_my_task_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyTaskActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_left_bt = null;
    target.tv_title = null;
    target.rv_my_task_list = null;

    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
  }
}
