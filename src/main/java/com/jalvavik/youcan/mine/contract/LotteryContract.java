/*
 * Pairs a lottery screen with a presenter that makes two requests. getLotteryInfo loads the
 * lottery for a user id into showLotteryInfo, and drawLottery performs a draw whose result goes to
 * showDrawnPrizeInfo.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.DrawnPrizeInfo;
import com.jalvavik.youcan.mine.view.entity.LotteryWrapper;

public interface LotteryContract {
    interface LotteryView extends BaseView {

        void success();
        void onError(String msg);

        void showDrawnPrizeInfo(DrawnPrizeInfo drawnPrizeInfo);
        void showLotteryInfo(LotteryWrapper lotteryWrapper);

    }

    interface LotteryPresenter extends Presenter {
        void getLotteryInfo(long userId);
        void drawLottery();
    }
}
