/*
 * Declares the view and presenter for the PK record list. The presenter fetches a page by pageNum
 * and pageSize, and the view receives a PKDataWrapper, a success call or an error message.
 */
package com.jalvavik.youcan.pk.contract;

import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.jalvavik.youcan.pk.entity.PKDataWrapper;

/**
 * pk记录契约
 */

public interface PkDataContract {

    interface PkDataView extends BaseView{

        void showPkDataList(PKDataWrapper wrapper,boolean isFirst);

        void onError(String msg);

        void success();
    }

    interface PkDataPresenter extends Presenter{
        void getPkDataList(int pageNum,int pageSize,boolean isFirst);
    }
}
