/*
 * Connects a RankingFragment to its views for Butter Knife. The constructor looks up the required
 * RecyclerView with id rv_rank_list and stores it in the fragment's field, and unbind clears that
 * field again.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    target.rv_team_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_team_rank_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    // target is nulled on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_team_rank_list = null;
  }
}
