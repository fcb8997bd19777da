/*
 * Shows each RankData row's ranking number as text, in the layout the caller supplies; nothing
 * else about the row is bound.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.entity.RankData;

import java.util.List;

/**
 * Team ranking rows, numbered by the screen through RankData.setRanking.
 */
public class TeamRankListAdapter extends BaseQuickAdapter<RankData, BaseViewHolder> {

    private Context context;

    public TeamRankListAdapter(Context context, int layoutResId, List<RankData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankData item) {
        // String.valueOf turns the stored ranking into digits, so the rank shown is whatever the
        // screen last set on the item.
        helper.setText(R.id.tv_team_rank, String.valueOf(item.getRanking()));
    }
}
