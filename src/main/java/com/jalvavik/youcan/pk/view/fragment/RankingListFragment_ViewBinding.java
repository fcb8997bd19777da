/*
 * Wires the RecyclerView and empty-state view of RankingListFragment from the inflated layout and
 * releases them in unbind. The constructor runs the lookups in field order. unbind nulls both
 * fields and its own target, so it may run only once.
 */
package com.jalvavik.youcan.pk.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvavik.youcan.R;

public class RankingListFragment_ViewBinding implements Unbinder {
    private RankingListFragment target;

    public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
        this.target = target;

        target.rv_team_rank_list = Utils.findRequiredViewAsType(source, R.id.rv_rank_list, "field 'rv_team_rank_list'", RecyclerView.class);
        // Uses the untyped lookup because mEmpty is a plain View, so no cast check is needed.
        target.mEmpty = Utils.findRequiredView(source, R.id.rv_rank_list_empty, "field 'mEmpty'");
    }

    @Override
    public void unbind() {
        RankingListFragment target = this.target;
        // A repeated unbind throws, since target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_team_rank_list = null;
        target.mEmpty = null;
    }
}
