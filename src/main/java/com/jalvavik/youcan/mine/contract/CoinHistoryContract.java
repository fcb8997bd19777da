/*
 * Pairs a coin history screen with a presenter that loads two paged lists, coins consumed and
 * coins gained. Each presenter call answers through its own view method, so the view can tell the
 * two results apart.
 */
package com.jalvavik.youcan.mine.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.mine.view.entity.CoinsHistoryData;

import java.util.List;

public interface CoinHistoryContract {
    interface CoinHistoryView extends BaseView {

        void success();
        void onError(String msg);

        void showCoinConsumeHistoryList(List<CoinsHistoryData> coinHistoryDataList);
        void showCoinGetHistoryList(List<CoinsHistoryData> coinHistoryDataList);
        

    }

    interface CoinHistoryPresenter extends Presenter {
        void getCoinConsumeHistoryList(int pageIndex,int pageSize);
        void getCoinGetHistoryList(int pageIndex,int pageSize);
    }
}
