/*
 * Binds each RewardItem to one row and writes the checked state into the items themselves. Through
 * the user's taps, at most one item stays checked. The screen reads the chosen stake with
 * getCheckedRewardItem and handles the plus/minus buttons through the adapter's item child click
 * listener.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.entity.RewardItem;

import java.util.List;

/**
 * List of PK stakes with one check box each; checking one unchecks the others. The coin row
 * (id 0) shows its count with plus/minus buttons, the free-text row (id 14) an input field.
 */
public class RewardListAdapter extends BaseQuickAdapter<RewardItem, BaseViewHolder> {

    private Context context;

    public RewardListAdapter(Context context, List<RewardItem> data) {
        super(R.layout.pk_item_reward_list, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardItem item) {
        CheckBox ck_reward = helper.getView(R.id.ck_reward);
        // Cleared before setChecked because a recycled row still carries the listener of its
        // previous item. Setting the box's state would fire that listener and change the other
        // item.
        ck_reward.setOnCheckedChangeListener(null);
        ck_reward.setText(item.getName());
        ck_reward.setChecked(item.isChecked());
        ck_reward.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // Compares by identity, so only this exact instance stays checked. Example: with B
                // checked, tapping C sets A and B false and C true, and the posted refresh then
                // redraws B's box as unchecked.
                for (RewardItem rewardItem : mData) {
                    rewardItem.setChecked(rewardItem == item);
                }
                buttonView.post(this::notifyDataSetChanged);
            } else {
                // Unchecking clears only this item, so the list can end up with nothing checked.
                item.setChecked(false);
            }
        });
        boolean coins = item.getId() == 0;
        helper.setText(R.id.tv_youbi_num, String.valueOf(item.getCount()));
        helper.getView(R.id.tv_youbi_num).setVisibility(coins ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_add_youbi).setVisibility(coins ? View.VISIBLE : View.GONE);
        helper.getView(R.id.iv_minus_youbi).setVisibility(coins ? View.VISIBLE : View.GONE);
        helper.getView(R.id.et_reward_other).setVisibility(item.getId() == 14 ? View.VISIBLE : View.GONE);
        // Registered on every row, but hidden buttons cannot be tapped, so only the coin row
        // reports these clicks.
        helper.addOnClickListener(R.id.iv_add_youbi, R.id.iv_minus_youbi);
    }

    /**
     * The checked stake, or null when none is checked.
     */
    public RewardItem getCheckedRewardItem() {
        // Returns the first checked item in list order.
        for (RewardItem rewardItem : mData) {
            if (rewardItem.isChecked()) {
                return rewardItem;
            }
        }
        return null;
    }
}
