/*
 * Binds the four row views of ScoreTaskGetAdapter.ViewHolder, looking each up by id in the row
 * view and casting it to the field's type. unbind nulls the same fields and works only once: a
 * second call finds target already null and throws.
 */
package com.jalvavik.youcan.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class ScoreTaskGetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScoreTaskGetAdapter.ViewHolder target;

  @UiThread
  public ScoreTaskGetAdapter$ViewHolder_ViewBinding(ScoreTaskGetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the record row
    // layout must contain all four ids with these view types.
    target.taskItemTvTitle = Utils.findRequiredViewAsType(source, R.id.task_item_tv_title, "field 'taskItemTvTitle'", TextView.class);
    target.taskItemIvDiamond = Utils.findRequiredViewAsType(source, R.id.task_item_iv_diamond, "field 'taskItemIvDiamond'", ImageView.class);
    target.taskItemTvCount = Utils.findRequiredViewAsType(source, R.id.task_item_tv_count, "field 'taskItemTvCount'", TextView.class);
    target.taskItemTvTime = Utils.findRequiredViewAsType(source, R.id.task_item_tv_time, "field 'taskItemTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTaskGetAdapter.ViewHolder target = this.target;
    // target being null means unbind already ran, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskItemTvTitle = null;
    target.taskItemIvDiamond = null;
    target.taskItemTvCount = null;
    target.taskItemTvTime = null;
  }
}
