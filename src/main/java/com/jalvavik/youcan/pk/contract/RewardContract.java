/*
 * Declares the view and presenter for rewards. The presenter offers getRewardList, and the view
 * receives the RewardItem list, a success call or an error message.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.pk.entity.RewardItem;

import java.util.List;

/**
 * 奖励契约
 */

public interface RewardContract {

    interface RewardView extends BaseView{

        void showRewardList(List<RewardItem> rewardList);

        void success();

        void onError(String msg);
    }

    interface RewardPresenter extends Presenter{
        void getRewardList();
    }
}
