/*
 * Loads the current user's word and grammar PK records and hands them to a PkRecord view. Both
 * methods send an RxJava 2 query with the report user id from MMKVUtil and register the disposable
 * with BasePresenter. They share one way of handling the reply: the record list and the totals map
 * are shown when present, a token failure is broadcast as a TokenEvent over EventBus, and other
 * failures reach either the view or a toast.
 */
package com.jalvavik.youcan.pk.presenter;

import com.google.gson.internal.LinkedTreeMap;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.pk.contract.PkRecordContract;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.CommonPage;
import com.lantevio.refactor.data.model.bean.PkRecord;
import com.lantevio.refactor.data.network.ApiOResult;
import com.lantevio.refactor.data.network.HttpRequestManger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.youcan.basis.state.TokenEvent;

import org.greenrobot.eventbus.EventBus;

public class PkRecordPresenterImpl extends BasePresenter implements PkRecordContract.PkRecordPresenter {
    /**
     * View for the record list and the totals; set once at construction.
     */
    private final PkRecordContract.PkRecordView pkRecordView;

    public PkRecordPresenterImpl(PkRecordContract.PkRecordView pkRecordView) {
        this.pkRecordView = pkRecordView;
    }

    @Override
    public void getWordRecord() {
        pkRecordView.showLoadingProgress();
        // The fixed arguments 1 and 100 follow the user id, so each call asks for the same slice
        // and nothing here fetches beyond it.
        HttpRequestManger.Companion.getRxApiService()
                .queryStudentPKRecord(MMKVUtil.INSTANCE.getReportUserId(),1,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ApiOResult<CommonPage<PkRecord>, LinkedTreeMap> obj) {
                        // Hidden first, so every branch below, including a token failure, leaves
                        // no spinner behind.
                        pkRecordView.hideLoadingProgress();
                        if (obj.isSuccess()) {
                            // The list and the totals are checked separately, so a reply that
                            // carries only one of them still shows that one.
                            if (obj.getObj()!=null)
                                pkRecordView.showPKRecord(obj.getObj().getList());
                            if (obj.getOthersObj()!=null)pkRecordView.showTotalRecord(obj.getOthersObj());
                        } else if (obj.isTokenFailure()) {
                            // On a token failure nothing is shown here; a TokenEvent is posted to
                            // the default EventBus for its subscribers to handle.
                            EventBus.getDefault().post(new TokenEvent());
                        } else {
                            // Any other failed reply passes the server's message to the view.
                            pkRecordView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pkRecordView.hideLoadingProgress();
                        // Transport errors bypass the view's onError and go to a toast that shows
                        // the throwable's message.
                        StaticMethod.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Grammar counterpart of getWordRecord: the same handling, but a different query.
     */
    @Override
    public void getGrammarRecord() {
        pkRecordView.showLoadingProgress();
        HttpRequestManger.Companion.getRxApiService()
                .queryStudentGrammarPKRecord(MMKVUtil.INSTANCE.getReportUserId(),1,100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ApiOResult<CommonPage<PkRecord>, LinkedTreeMap> obj) {
                        pkRecordView.hideLoadingProgress();
                        if (obj.isSuccess()) {
                            if (obj.getObj()!=null)
                                pkRecordView.showPKRecord(obj.getObj().getList());
                            if (obj.getOthersObj()!=null)pkRecordView.showTotalRecord(obj.getOthersObj());
                        } else if (obj.isTokenFailure()) {
                            EventBus.getDefault().post(new TokenEvent());
                        } else {
                            pkRecordView.onError(obj.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        pkRecordView.hideLoadingProgress();
                        StaticMethod.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
