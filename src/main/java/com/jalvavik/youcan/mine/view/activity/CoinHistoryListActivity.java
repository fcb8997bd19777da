/*
 * Shows the user's coin history in one RecyclerView with two tabs, earned (index 0) and spent
 * (index 1). afterCreate builds the list and adapter, creates the presenter, then selects tab 0,
 * which asks the presenter for records. The presenter answers through the show callbacks, which
 * refill the shared list in place and notify the adapter. Errors surface as toasts. A loading
 * dialog is shown and hidden through the view callbacks and is dismissed again on destroy.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseFullScreenActivity;
import com.jalvavik.youcan.mine.contract.CoinHistoryContract;
import com.jalvavik.youcan.mine.presenter.CoinHistoryPresenterImpl;
import com.jalvavik.youcan.mine.view.adapter.CoinHistoryListAdapter;
import com.jalvavik.youcan.mine.view.entity.CoinsHistoryData;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.MyItemDecoration;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

public class CoinHistoryListActivity extends BaseFullScreenActivity
  implements CoinHistoryContract.CoinHistoryView {
  
  private CoinHistoryListActivity mContext;
  private CoinHistoryContract.CoinHistoryPresenter coinHistoryPresenter;
  private RxDialogLoading rxDialogLoading;
  
  /**
   * Handed to the adapter in initRecycleView; both show callbacks clear and refill this same
   * instance rather than reassigning it.
   */
  private List<CoinsHistoryData> coinsHistoryDataList = null;
  private CoinHistoryListAdapter coinHistoryListAdapter;
  
  @BindView(R.id.rv_coin_history_list) RecyclerView rv_coin_history_list;
  
  /**
   * Order matters: index 0 is the earned tab and index 1 the spent tab, and setTopItem addresses
   * them by that index.
   */
  @BindViews({R.id.task_top_tv_get, R.id.task_top_tv_msg})
  TextView[] taskTopTvs;
  
  /**
   * Tab indicators in the same 0/1 order as taskTopTvs; only their visibility is switched.
   */
  @BindViews({R.id.task_top_iv_get, R.id.task_top_iv_msg})
  TextView[] taskTopIvs;
  
  @BindView(R.id.fl_left_bt)
  FrameLayout fl_left_bt;
  @BindView(R.id.tv_title)
  TextView tv_title;
  
  @Override protected int getChildContentViewId() {
    return R.layout.my_activity_score_task;
  }
  
  /**
   * The order is required: the list and adapter must exist before the presenter can deliver data,
   * and setTopItem(0) needs the presenter already created because it issues the first request.
   */
  @Override protected void afterCreate() {
    mContext = this;
  
    fl_left_bt.setVisibility(View.VISIBLE);
    tv_title.setText("积分记录");
  
    initRecycleView();
    coinHistoryPresenter = new CoinHistoryPresenterImpl(mContext);
    coinHistoryPresenter.onStart();
    
    setTopItem(0);
  }
  
  @OnClick({R.id.fl_left_bt}) public final void onTopClick(View view) {
    switch (view.getId()) {
      case R.id.fl_left_bt:
        this.finish();
        break;
    }
  }
  
  private void initRecycleView() {
  
    coinsHistoryDataList = new ArrayList<>();
  
    rv_coin_history_list.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    rv_coin_history_list.setLayoutManager(linearLayoutManager);
    coinHistoryListAdapter = new CoinHistoryListAdapter(mContext,
      R.layout.my_item_coin_history_list, coinsHistoryDataList);
    rv_coin_history_list.setAdapter(coinHistoryListAdapter);
  
    MyItemDecoration mDecoration =
      new MyItemDecoration(rv_coin_history_list.getContext(),
        DividerItemDecoration.VERTICAL);
    rv_coin_history_list.addItemDecoration(mDecoration);
  }
  
  /**
   * Expects item to be 0 or 1. For item 1 it darkens tab 0, hides its indicator, highlights tab 1,
   * shows its indicator and requests the spent list; 0 does the mirror image and requests the
   * earned list.
   */
  private void setTopItem(int item) {
    if (item == 0) {
      taskTopTvs[1].setTextColor(getResources().getColor(R.color.mine_choose_book_top_dark));
      taskTopIvs[1].setVisibility(View.INVISIBLE);
      
      taskTopTvs[item].setTextColor(getResources().getColor(R.color.mine_choose_book_top_light));
      taskTopIvs[item].setVisibility(View.VISIBLE);
      getCoinGetHistoryList();
    } else {
      taskTopTvs[0].setTextColor(getResources().getColor(R.color.mine_choose_book_top_dark));
      taskTopIvs[0].setVisibility(View.INVISIBLE);
      
      taskTopTvs[item].setTextColor(getResources().getColor(R.color.mine_choose_book_top_light));
      taskTopIvs[item].setVisibility(View.VISIBLE);
      getCoinConsumeHistoryList();
    }
  }
  
  @OnClick({ R.id.task_top_ll_get, R.id.task_top_ll_msg }) public void onTopViewClick(View view) {
    switch (view.getId()) {
      case R.id.task_top_ll_get:
        setTopItem(0);
        break;
      case R.id.task_top_ll_msg:
        setTopItem(1);
        break;
      default:
        break;
    }
  }
  
  /**
   * Always passes 0 and 40, so each tab switch requests the same fixed range again and the result
   * replaces the list rather than appending to it.
   */
  private void getCoinGetHistoryList() {
    coinHistoryPresenter.getCoinGetHistoryList(0, 40);
  }
  
  private void getCoinConsumeHistoryList() {
    coinHistoryPresenter.getCoinConsumeHistoryList(0, 40);
  }
  
  @Override public void onError(String errorMsg) {
    StaticMethod.showErrorToast(errorMsg);
  }
  
  @Override public void success() {
  
  }
  
  /**
   * The guard only skips clearing an already empty list; the list itself is non-null once
   * initRecycleView has run. A null argument would make addAll throw.
   */
  @Override public void showCoinConsumeHistoryList(List<CoinsHistoryData> list) {
    if (coinsHistoryDataList != null && coinsHistoryDataList.size() != 0) {
      coinsHistoryDataList.clear();
    }
    coinsHistoryDataList.addAll(list);
    coinHistoryListAdapter.notifyDataSetChanged();
  }
  
  /**
   * Same replace-then-notify flow as the spent list, so whichever response arrives last is what
   * the list shows.
   */
  @Override public void showCoinGetHistoryList(List<CoinsHistoryData> list) {
    if (coinsHistoryDataList != null && coinsHistoryDataList.size() != 0) {
      coinsHistoryDataList.clear();
    }
    coinsHistoryDataList.addAll(list);
    coinHistoryListAdapter.notifyDataSetChanged();
  }
  
  /**
   * Creates a new, non-cancelable dialog on every call and overwrites the field, so
   * hideLoadingProgress can only dismiss the most recent one.
   */
  @Override public void showLoadingProgress() {
    rxDialogLoading = new RxDialogLoading(this);
    rxDialogLoading.setCancelable(false);
    rxDialogLoading.setLoadingText(getString(R.string.dialog_init_text));
    rxDialogLoading.show();
  }
  
  @Override public void hideLoadingProgress() {
    if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
      rxDialogLoading.dismiss();
    }
  }
  
  /**
   * Dismisses any loading dialog still showing so it does not outlive the activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    hideLoadingProgress();
  }
}
