/*
 * Pairs a diamond purchase screen with a presenter: getDiamondBuyList fetches the purchase options
 * and hands them to showDiamondBuyList, or passes failure text to onError.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.DiamondBuyData;

import java.util.List;

public interface BuyDiamondContract {
    interface BuyDiamondView extends BaseView {
        void success();

        void onError(String msg);
        void showDiamondBuyList(List<DiamondBuyData> diamondBuyDataList);

    }

    interface BuyDiamondPresenter extends Presenter {
        void getDiamondBuyList();
    }
}
