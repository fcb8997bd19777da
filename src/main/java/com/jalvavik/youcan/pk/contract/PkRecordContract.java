/*
 * Declares the view and presenter pair for PK history: the presenter loads word or grammar PK
 * records, and the view shows the record list, a totals map, or an error.
 */
package com.jalvavik.youcan.pk.contract;

import com.google.gson.internal.LinkedTreeMap;
import com.jalvavik.youcan.base.presenter.Presenter;
import com.jalvavik.youcan.base.view.BaseView;
import com.lantevio.refactor.data.model.bean.PkRecord;

import java.util.List;

public interface PkRecordContract {
    interface PkRecordView extends BaseView {
        void showPKRecord(List<PkRecord> pkBeans);

        void showTotalRecord(LinkedTreeMap linkedTreeMap);

        void onError(String msg);

        void success();
    }

    interface PkRecordPresenter extends Presenter {
        //单词pk记录
        void getWordRecord();

        //语法pk纪录
        void getGrammarRecord();
    }

}
