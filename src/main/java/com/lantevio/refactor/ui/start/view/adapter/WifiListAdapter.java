/*
 * Binds each scanned WifiBean to a row of the same list item layout, with the second text showing
 * an added mark or nothing.
 */
package com.lantevio.refactor.ui.start.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.WifiBean;

import java.util.List;

/**
 * The networks the phone sees: name, marked when already added for the school.
 */
public class WifiListAdapter extends BaseQuickAdapter<WifiBean, BaseViewHolder> {

    public WifiListAdapter(@Nullable List<WifiBean> data) {
        super(R.layout.start_item_wifi_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiBean item) {
        helper.setText(R.id.tv_wifi_name, item.getWifiName());
        // The empty string is set explicitly so a recycled row does not keep another network's
        // mark.
        helper.setText(R.id.tv_wifi_state, item.isChecked() ? "已添加" : "");
    }
}
