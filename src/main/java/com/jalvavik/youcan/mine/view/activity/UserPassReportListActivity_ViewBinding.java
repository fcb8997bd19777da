/*
 * Connects UserPassReportListActivity's RecyclerView field to its layout view when binding, and
 * clears that field on unbind before the parent binding releases its own views.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class UserPassReportListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private UserPassReportListActivity target;

  public UserPassReportListActivity_ViewBinding(UserPassReportListActivity target) {
    // With no root given, views are looked up from the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public UserPassReportListActivity_ViewBinding(UserPassReportListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_user_pass_data_list = Utils.findRequiredViewAsType(source, R.id.rv_user_pass_data_list, "field 'rv_user_pass_data_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPassReportListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_user_pass_data_list = null;

    super.unbind();
  }
}
