/*
 * RecyclerView adapter that lists WiFi names with a check box each and lets at most one be
 * selected through the boxes. convert seeds the selection from items already flagged checked,
 * installs a listener that makes a newly checked item the only one, and then sets the box state
 * from map. The onBind flag is raised around that last step so the listener, fired by setChecked
 * during binding, does not refresh the list mid-bind.
 */
package com.jalvavik.youcan.start.view.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.WifiBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiListAdapter extends BaseQuickAdapter<WifiBean, BaseViewHolder> {
    private Context context;
    /**
     * Items currently selected; after any check through the listener it holds exactly that one
     * item.
     */
    private Map<WifiBean, Boolean> map = new HashMap<>();
    private WifiBean checkedWifiBean = null;

    public WifiBean getCheckedWifiBean() {
        return checkedWifiBean;
    }

    public WifiListAdapter(Context context,int layoutResId, @Nullable List<WifiBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiBean item) {
        helper.setText(R.id.tv_wifi_name, item.getWifiName());
        CheckBox mCkWifi = helper.getView(R.id.ck_wifi);
        if (item.isChecked()) {
            map.put(item, true);
            checkedWifiBean = item;
        }

        mCkWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 全部置为false 选中项置位true  只能选中一项
                    for (WifiBean wifiBean : getData()) {
                        wifiBean.setChecked(false);
                    }
                    map.clear();
                    map.put(item, true);
                    checkedWifiBean = item;
                } else {
                    map.remove(item);
                    item.setChecked(false);
                    // checkedWifiBean is cleared only when nothing is left selected.
                    if (map.size() == 0) {
                        checkedWifiBean = null;
                    }
                }
                // Skipped while onBind is set, since a full refresh from inside a bind is rejected
                // by RecyclerView.
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        onBind = true;
        if (null != map && map.containsKey(item)) {
            helper.setChecked(R.id.ck_wifi, true);
        } else {
            helper.setChecked(R.id.ck_wifi, false);
        }
        onBind = false;
    }

    private boolean onBind;
}
