/*
 * Shows each string of a plain list in one text view per row, so the layout passed in must contain
 * tv_more_data.
 */
package com.jalvavik.youcan.pk.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;

import java.util.List;

public class LoadMoreListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LoadMoreListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_more_data,item);
    }
}
