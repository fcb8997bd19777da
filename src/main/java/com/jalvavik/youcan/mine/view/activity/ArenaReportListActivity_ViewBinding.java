/*
 * Binds the RecyclerView field of ArenaReportListActivity, from the window's decor view or from a
 * given root, and clears it on unbind; no click handlers are bound.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ArenaReportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ArenaReportListActivity target;

  public ArenaReportListActivity_ViewBinding(ArenaReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArenaReportListActivity_ViewBinding(ArenaReportListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_arena_data_list = Utils.findRequiredViewAsType(source, R.id.rv_arena_data_list, "field 'rv_arena_data_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArenaReportListActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null; the base class is
    // unbound last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_arena_data_list = null;

    super.unbind();
  }
}
