/*
 * Lets the user pick one diamond package from a three-column grid and opens PaymentActivity with
 * its id and price. The presenter loads the packages and hands them to showDiamondBuyList, which
 * preselects the first. Taps on the grid move the checked flag and update checkedId and
 * checkedPrice, which the submit button reads. An EventBus event with key 24 closes the screen.
 * onDestroy unregisters from EventBus, stops the presenter and dismisses any loading dialog.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenWithToolbarActivity;
import com.jalvavik.youcan.data.event.CommonEvent;
import com.jalvavik.youcan.mine.contract.BuyDiamondContract;
import com.jalvavik.youcan.mine.presenter.BuyDiamondPresenterImpl;
import com.jalvavik.youcan.mine.view.adapter.DiamondBuyAdapter;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyDiamondActivity extends BaseFullScreenWithToolbarActivity implements BuyDiamondContract.BuyDiamondView {
    @BindView(R.id.gv_diamond_list)
    GridView gv_diamond_list;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private List<DiamondBuyData> diamondBuyDataList = new ArrayList<>();
    /**
     * -1 means no selection: the submit button does nothing until a list load or a tap sets a
     * positive id.
     */
    private Long checkedId = -1L;//选中的id
    private Double checkedPrice = 0d;//选中商品的价格
    private DiamondBuyAdapter diamondBuyAdapter;
    private BuyDiamondContract.BuyDiamondPresenter buyDiamondPresenter;
    private RxDialogLoading rxDialogLoading;


    @Override
    protected void afterCreate() {
        showBack();
        setTitle("购买优钻");

        // Pairs with the unregister in onDestroy; onEventMainThread receives its events on the
        // main thread.
        EventBus.getDefault().register(this);
        buyDiamondPresenter = new BuyDiamondPresenterImpl(this);
        buyDiamondPresenter.onStart();

        diamondBuyAdapter = new DiamondBuyAdapter(this, diamondBuyDataList);
        gv_diamond_list.setAdapter(diamondBuyAdapter);

        gv_diamond_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped item is checked and every other non-null item unchecked; for example,
                // tapping position 2 in a list of 4 checks index 2 and unchecks 0, 1 and 3.
                if (diamondBuyDataList != null && diamondBuyDataList.size() > 0) {
                    for (int i = 0; i < diamondBuyDataList.size(); i++) {
                        if (diamondBuyDataList.get(i) != null) {
                            // True only when i equals the tapped position.
                            if (i - position == 0) {
                                diamondBuyDataList.get(i).setChecked(true);
                                checkedId = diamondBuyDataList.get(i).getId();
                                checkedPrice = diamondBuyDataList.get(i).getMoney();
                            } else {
                                diamondBuyDataList.get(i).setChecked(false);
                            }
                        }
                    }
                    diamondBuyAdapter.notifyDataSetChanged();
                }
            }
        });

        initListener();
        // The list is requested after the adapter and listeners are in place, so the response can
        // refresh the grid.
        buyDiamondPresenter.getDiamondBuyList();//查询列表

    }

    private void initListener() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until checkedId is positive, which first occurs once a non-empty
                // list loads.
                if (checkedId > 0) {
                    Intent intent = new Intent(BuyDiamondActivity.this, PaymentActivity.class);
                    // Both values go as strings, and the empty-string prefix leaves them
                    // unchanged; for example, id 5 is sent as "5" and price 6.0 as "6.0".
                    intent.putExtra("payId", "" + String.valueOf(checkedId));
                    intent.putExtra("totalprice", "" + String.valueOf(checkedPrice));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_buy_diamond;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (buyDiamondPresenter != null) {
            buyDiamondPresenter.onStop();
        }
        // Dismisses a loading dialog that is still open when the screen closes.
        hideLoadingProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommonEvent event) {
        switch (event.getKey()) {
            // Key 24 finishes this screen; every other key is ignored.
            case 24:
                //关闭
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void showDiamondBuyList(List<DiamondBuyData> list) {
        // Old packages are cleared before the new ones are added.
        if (diamondBuyDataList != null && diamondBuyDataList.size() > 0) {
            diamondBuyDataList.clear();
        }

        // A non-empty response preselects the first package, so submit works without a tap. A null
        // or empty one leaves the grid empty but keeps the earlier checkedId and checkedPrice.
        if (list != null && list.size() > 0) {
            diamondBuyDataList.addAll(list);
            diamondBuyDataList.get(0).setChecked(true);
            checkedId = diamondBuyDataList.get(0).getId();
            checkedPrice = diamondBuyDataList.get(0).getMoney();
        }
        if (gv_diamond_list != null) {
            try {
                // The column count is set on every load, inside a try so that a failure only
                // prints the stack trace.
                gv_diamond_list.setNumColumns(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        diamondBuyAdapter.notifyDataSetChanged();

    }

    @Override
    public void success() {
        //暂无
    }

    @Override
    public void showLoadingProgress() {
        // Each call makes a new dialog that cannot be cancelled; only the latest is kept for
        // dismissal.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_init_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
