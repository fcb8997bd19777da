/*
 * Binds each saved SchoolAddressWIFI to one row of the shared WiFi list item layout, putting its
 * school address where WifiListAdapter shows its added mark.
 */
package com.lantevio.refactor.ui.start.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.lantevio.refactor.data.model.bean.SchoolAddressWIFI;

import java.util.List;

/**
 * The WiFi networks saved for the school: name and the school address they belong to.
 */
public class UserWifiListAdapter extends BaseQuickAdapter<SchoolAddressWIFI, BaseViewHolder> {

    public UserWifiListAdapter(@Nullable List<SchoolAddressWIFI> data) {
        super(R.layout.start_item_wifi_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolAddressWIFI item) {
        // convert runs each time a row is bound, so both texts of a recycled row are overwritten.
        helper.setText(R.id.tv_wifi_name, item.getWifiName());
        helper.setText(R.id.tv_wifi_state, item.getSchoolAddress());
    }
}
