/*
 * Fills each coin history row with the description, the coin amount put into the
 * my_coin_history_count string resource, and the creation time formatted by
 * StaticMethod.formatTime with the pattern yyyy-MM-dd.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.CoinsHistoryData;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

public class CoinHistoryListAdapter extends BaseQuickAdapter<CoinsHistoryData, BaseViewHolder> {
    private Context mContext;

    public CoinHistoryListAdapter(Context context, int layoutResId, List<CoinsHistoryData> data) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CoinsHistoryData item) {
        helper.setText(R.id.tv_coin_history_title, item.getDescs());

        // The coins value is the format argument of the resource string, so that resource's
        // placeholder decides how the amount reads.
        helper.setText(R.id.tv_coin_count, mContext.getString(R.string.my_coin_history_count,item.getCoins()));
        helper.setText(R.id.tv_coin_history_time, StaticMethod.formatTime(item.getCreateTim(), "yyyy-MM-dd"));
    }

}
