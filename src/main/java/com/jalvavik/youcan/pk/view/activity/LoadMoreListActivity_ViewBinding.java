/*
 * Adds the load-more list's RecyclerView to the bindings of the toolbar base class. super binds
 * the base views first, then this class looks up the list by id. unbind clears that field before
 * letting super clear the rest.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity_ViewBinding;

public class LoadMoreListActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private LoadMoreListActivity target;

  public LoadMoreListActivity_ViewBinding(LoadMoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadMoreListActivity_ViewBinding(LoadMoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_pk_load_more_list = Utils.findRequiredViewAsType(source, R.id.rv_pk_load_more_list, "field 'rv_pk_load_more_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LoadMoreListActivity target = this.target;
    // A repeated unbind throws here, before the base binding is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_pk_load_more_list = null;

    super.unbind();
  }
}
