/*
 * Shows a list of rewards for a PK match and returns the one picked to the screen that opened it.
 * afterCreate sets up the list, the row and stepper clicks, then asks RewardPresenterImpl for
 * rewards; the presenter answers through showRewardList, onError and the loading methods.
 * showRewardList puts a fixed "优币" entry with id 0 at index 0, followed by the loaded items. The
 * title-bar buttons and system back all finish through selectFinish, which sends the chosen
 * RewardItem back with result code 101.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.pk.contract.RewardContract;
import com.jalvavik.youcan.pk.entity.RewardItem;
import com.jalvavik.youcan.pk.presenter.RewardPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.RewardListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.MyItemDecoration;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要奖励的物品
 */

public class PKRewardListActivity extends BaseActivity implements RewardContract.RewardView {

    private static final String TAG = "PKRewardListActivity";
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.fl_right_bt)
    FrameLayout fl_right_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_text)
    TextView tv_right_text;
    @BindView(R.id.rv_reward_list)
    RecyclerView rv_reward_list;

    private PKRewardListActivity mContext;
    /**
     * Shared with the adapter by reference, so showRewardList refills it in place and then
     * notifies the adapter instead of replacing the list.
     */
    List<RewardItem> rewardItemList = new ArrayList<>();
    private RewardListAdapter rewardListAdapter;
    private String otherRewardContent;
    /**
     * Last number shown by a row's stepper; it starts at 5 to match the default count of the 优币
     * entry and is copied onto that entry only when the right button confirms it.
     */
    private int otherRewardCount=5;

    /**
     * Replaced by showLoadingProgress on each call, so hideLoadingProgress dismisses the most
     * recently shown dialog.
     */
    private RxDialogLoading rxDialogLoading;
    private RewardContract.RewardPresenter rewardPresenter;



    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_reward_list;
    }

    @Override
    protected void afterCreate() {
        mContext = PKRewardListActivity.this;
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);

        showBack();
        setTitle("选择奖励");
        showMenuText("完成");

        rv_reward_list.setHasFixedSize(true);
        rewardListAdapter = new RewardListAdapter(mContext, rewardItemList);
        rv_reward_list.setAdapter(rewardListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_reward_list.setLayoutManager(layoutManager);

        MyItemDecoration myItemDecoration = new MyItemDecoration(rv_reward_list.getContext(), LinearLayoutManager.VERTICAL);
        rv_reward_list.addItemDecoration(myItemDecoration);
        // A row tap only turns its checkbox on; tapping an already checked row leaves it checked.
        rewardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RewardItem rewardItem = rewardListAdapter.getItem(position);
                CheckBox checkBox = (CheckBox)adapter.getViewByPosition(rv_reward_list,position,R.id.ck_reward);
                System.out.println(rewardItem.getName() + "被选中");
                if (!checkBox.isChecked()){
                    checkBox.setChecked(true);
                }
            }
        });
        rewardListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's displayed text is the current value, so it is parsed back to an int
                // before being stepped; text that is not an integer makes parseInt throw.
                TextView tv_youbi_num = (TextView) adapter.getViewByPosition(rv_reward_list,position,R.id.tv_youbi_num);
                int num = Integer.parseInt(tv_youbi_num.getText().toString());
                switch (view.getId()) {
                    case R.id.iv_add_youbi:
                        num = num + 1;
                        tv_youbi_num.setText(String.valueOf(num));
                        otherRewardCount = num;
                        break;
                    case R.id.iv_minus_youbi:
                        // Lower bound is 1: from 2 the minus button gives 1, and at 1 it does
                        // nothing. The plus button has no upper bound.
                        if (num > 1) {
                            num = num - 1;
                            tv_youbi_num.setText(String.valueOf(num));
                            otherRewardCount = num;
                        }
                        break;
                }
            }
        });
        // The presenter is started before the list is requested and is stopped in onDestroy.
        rewardPresenter = new RewardPresenterImpl(this);
        rewardPresenter.onStart();
        rewardPresenter.getRewardList();
    }

    @OnClick({R.id.fl_left_bt, R.id.fl_right_bt})
    public final void onTopClick(View view) {
        // Both title-bar buttons need a checked item; with none, a toast is shown and the screen
        // stays open.
        RewardItem rewardItem = rewardListAdapter.getCheckedRewardItem();
        if (rewardItem==null){
            StaticMethod.showWornToast("请选择奖励！");
            return;
        }

        switch (view.getId()) {
            case R.id.fl_left_bt:
                // The left button returns the entry at index 0, not the checked item.
                RewardItem rewardItems = rewardItemList.get(0);
                selectFinish(rewardItems);
                break;

            case R.id.fl_right_bt:
                // For id 14, the free text comes from the EditText in the last row. If that view
                // is not found, the previously read text is used; if the text is empty, the method
                // returns without a result or a message.
                if (rewardItem.getId()==14){//如果选择的是其他选项，就需要去获取他输入的内容
                    EditText et_reward_other = (EditText) rewardListAdapter.getViewByPosition(rv_reward_list,rewardListAdapter.getItemCount()-1,R.id.et_reward_other);
                    if(et_reward_other!=null) {
                        otherRewardContent = et_reward_other.getText().toString();
                    }
                    if (TextUtils.isEmpty(otherRewardContent)){
                        return;
                    }else {
                        // The checked item itself is renamed, so the list entry keeps the typed
                        // text.
                        rewardItem.setName(otherRewardContent);
                    }
                }else if (rewardItem.getId()==0){
                    rewardItem.setCount(otherRewardCount);
                }
                selectFinish(rewardItem);
                break;
        }
    }

    /**
     * System back skips the checked-item test and returns the first item once the list has loaded.
     */
    @Override
    public void onBackPressed() {
        // Before the list has loaded there is no item to return, so the screen just closes.
        if (rewardItemList.isEmpty()) {
            super.onBackPressed();
            return;
        }
        RewardItem rewardItem = rewardItemList.get(0);
        selectFinish(rewardItem);
    }

    /**
     * 设置Title
     */
    protected void setTitle(String text) {
        if (text != null)
            tv_title.setText(text);
    }

    /**
     * 显示返回按钮
     */
    protected void showBack() {
        fl_left_bt.setVisibility(View.VISIBLE);
    }

    /**
     * 设置最右侧按钮的文字
     */
    protected void showMenuText(String text) {
        tv_right_text.setText(text);
        tv_right_text.setVisibility(View.VISIBLE);
        fl_right_bt.setVisibility(View.VISIBLE);
    }


    /**
     * Reuses the launching intent and attaches the item as a Parcelable under "pkReward" before
     * finishing.
     */
    private void selectFinish(RewardItem rewardItem) {
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("pkReward", rewardItem);
        intent.putExtras(bundle);
        setResult(101,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rewardPresenter != null) {
            rewardPresenter.onStop();
        }
    }

    @Override
    public void onError(String msg) {
        StaticMethod.showErrorToast(msg);
    }

    @Override
    public void success() {

    }

    @Override
    public void showRewardList(List<RewardItem> rewardList) {
        if(!rewardItemList.isEmpty()){
            rewardItemList.clear();
        }
        // Rebuilt on every call, so its count resets to 5 and it is checked again.
        RewardItem rewardItem = new RewardItem();
        rewardItem.setId(0);
        rewardItem.setName("优币");
        rewardItem.setCount(5);//默认数量为5
        rewardItem.setChecked(true);
        rewardItemList.add(rewardItem);
        if (rewardList!=null&&rewardList.size()!=0){
            // Each loaded item starts at count 1 and unchecked; e.g. three loaded items give four
            // rows, with only index 0 checked. A null or empty result leaves only the 优币 row.
            for (RewardItem item:rewardList) {
                item.setCount(1);
                item.setChecked(false);
                rewardItemList.add(item);
            }
        }
        rewardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is built on each call rather than reusing the one from afterCreate.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_commit_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The null and showing checks let this run when no dialog was ever shown.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }
}
