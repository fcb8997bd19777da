/*
 * BaseQuickAdapter over plain strings: each row, inflated from the given layout, shows its string
 * in tv_popu_list_item.
 */
package com.jalvavik.youcan.pk.view.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;

import java.util.List;

public class ChallengePopuListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChallengePopuListAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called for each bound row, where item is the String at that row's position.
        helper.setText(R.id.tv_popu_list_item,item);
    }
}
