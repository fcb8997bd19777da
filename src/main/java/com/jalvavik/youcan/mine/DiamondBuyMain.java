/*
 * Shows a grid of diamond packages fetched from the server, lets the user pick one, and hands the
 * pick's id and price to the payment screen. afterCreate binds the adapter to the shared list,
 * wires the grid and submit button, then requests the list. The response fills the list and
 * preselects its first entry. The current pick lives in checkedId and checkedPrice, which the grid
 * tap, the server response and the submit button all share. EventBus registration runs from
 * afterCreate to onDestroy, and an event with key 24 closes the screen.
 */
package com.jalvavik.youcan.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.mine.view.adapter.DiamondBuyAdapter;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

import common.evnetbus.CommonEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 优钻购买列表
 *
 *
 */

public class DiamondBuyMain extends JinyouBaseTActivity {
    @BindView(R.id.gv_diamond_list)
    GridView gv_diamond_list;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    protected int getLayoutId() {
        return R.layout.mine_diamond_buy_main;
    }

    private DiamondBuyAdapter diamondBuyAdapter;
    /**
     * The adapter holds this same instance, so it is only changed in place (clear, addAll);
     * assigning a new list would leave the grid showing the old one.
     */
    private List<DiamondBuyData> list = new ArrayList<>();

    /**
     * -1 means nothing is picked; submit proceeds only when the id is above 0.
     */
    private Long checkedId = -1L;
    private Double checkedPrice = 0.0d;

    protected void afterCreate() {
        showTopBack();
        setTopText("购买优钻");

        EventBus.getDefault().register(this);

        diamondBuyAdapter = new DiamondBuyAdapter(DiamondBuyMain.this, list);
        gv_diamond_list.setAdapter(diamondBuyAdapter);
        gv_diamond_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Makes the selection single: only the tapped row is checked and all others are
                // cleared. For example, tapping position 2 of 4 checks item 2, unchecks items 0, 1
                // and 3, and copies item 2's id and money into checkedId and checkedPrice.
                if (null != list && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (null != list.get(i)) {
                            if ((i - position) == 0) {
                                list.get(i).setChecked(true);
                                checkedId = list.get(i).getId();
                                checkedPrice = list.get(i).getMoney();
                            } else {
                                list.get(i).setChecked(false);
                            }
                        }
                    }
                    // Redraws every cell so the old check mark disappears.
                    diamondBuyAdapter.notifyDataSetChanged();
                }
            }
        });

        initListener();
        getDList();
    }

    @Override
    protected void onMenuClick(View view) {

    }

    private void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the payment screen until a package with a positive id is picked.
                if (checkedId > 0) {
                    Intent intent = new Intent(DiamondBuyMain.this, PaymentActivityJinyou.class);
                    // Both extras are sent as strings, so id 5 and price 12.0 arrive as "5" and
                    // "12.0".
                    intent.putExtra("payId", "" + String.valueOf(checkedId));
                    intent.putExtra("totalprice", "" + String.valueOf(checkedPrice));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 获取列表
     */
    private void getDList() {
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/coins/buy/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int task) {
                // The request carries only the user token.
                params.putToken();
                return params;
            }

            @Override
            public void onResponse(String json, int task) {

                // An empty response leaves the current list and selection unchanged.
                if (TextUtils.isEmpty(json)) return;

                DiamondBuyListJson jsonObject = DiamondBuyListJson.getJsonObject(json);
                if (jsonObject != null && jsonObject.getStatus() == 1) {
                    // Clearing first makes the response replace the old entries rather than append
                    // to them.
                    if (list != null && list.size() > 0) {
                        list.clear();
                    }
                    if (jsonObject.getData() != null && jsonObject.getData().size() > 0) {
                        list.addAll(jsonObject.getData());
                        // Preselecting the first package lets submit work without a tap.
                        list.get(0).setChecked(true);
                        checkedId = list.get(0).getId();
                        checkedPrice = list.get(0).getMoney();
                    }

                    if (null != gv_diamond_list) {
                        try {
                            gv_diamond_list.setNumColumns(3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs even when the data is empty, so an empty response with status 1 shows
                    // an empty grid.
                    diamondBuyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        int key = event.getKey();
        // Only key 24 closes this screen; all other keys are ignored.
        if (key == 24) {
            finish();
        }
    }
}
