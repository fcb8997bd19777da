/*
 * Binds the arena RecyclerView and the SwipeRefreshLayout of ArenaListActivity into its fields by
 * id, and sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class ArenaListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ArenaListActivity target;

  public ArenaListActivity_ViewBinding(ArenaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArenaListActivity_ViewBinding(ArenaListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_pk_chall_list = Utils.findRequiredViewAsType(source, R.id.rv_pk_chall_list, "field 'rv_pk_chall_list'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ArenaListActivity target = this.target;
    // A second unbind finds target already nulled here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pk_chall_list = null;
    target.swipeRefreshLayout = null;

    // The base class releases its own bindings after this class's fields are cleared.
    super.unbind();
  }
}
