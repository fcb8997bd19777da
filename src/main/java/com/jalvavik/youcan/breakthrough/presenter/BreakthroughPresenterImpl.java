/*
 * Submits a finished pass report and passes the result to the view. The report is serialized to
 * JSON with a default Gson, its newlines are stripped, and it is posted with the current user id
 * on an IO thread. The result is handled on the Android main thread. Success gives the view a
 * record id and a pass id. An expired token is posted as a TokenEvent on the default EventBus, and
 * any other failure goes to onError. The disposable goes into the inherited CompositeDisposable,
 * so onStop cancels a pending submit.
 */
package com.jalvavik.youcan.breakthrough.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jalvavik.youcan.base.presenter.BasePresenter;
import com.jalvavik.youcan.breakthrough.contract.BreakthroughContract;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.WordPassReport;
import com.lantevio.refactor.data.network.ApiOResult;
import com.lantevio.refactor.data.network.HttpRequestManger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import me.youcan.basis.state.TokenEvent;

import org.greenrobot.eventbus.EventBus;

public class BreakthroughPresenterImpl extends BasePresenter implements BreakthroughContract.BreakthroughPresenter {
    private BreakthroughContract.BreakthroughView breakthroughView;

    public BreakthroughPresenterImpl(BreakthroughContract.BreakthroughView breakthroughView, Context context) {
        this.breakthroughView = breakthroughView;
    }

    @Override
    public void commitBreakthrough(WordPassReport passReport) {
        breakthroughView.showLoadingProgress();

        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        builder.serializeSpecialFloatingPointValues();
        builder.create();
        System.out.println("noodles-commitPass--对象->"+passReport.toString());
        String master = new Gson().toJson(passReport);
        System.out.println("noodles-commitPass--上面->"+master);
        // Removes every newline character, so the report is sent as a single-line string.
        String replace = master.replace("\n", "");
        System.out.println("noodles-commitPass--下面->"+replace);
        // subscribeOn moves the network call to the IO scheduler, and observeOn brings the
        // callbacks back to the main thread, where the view can be updated.
        HttpRequestManger.Companion.getRxApiService().commitStudentStudyReport(
                UserDataUtil.INSTANCE.getUserId(), replace
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiOResult<Integer, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Requires onStart to have run; otherwise mCompositeDisposable is still
                        // null.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ApiOResult<Integer, Integer> value) {
                        // The spinner is hidden before the result is checked, so it goes away on
                        // success and on every failure.
                        breakthroughView.hideLoadingProgress();
                        if (value.isSuccess()) {
                            // The id order matters: othersObj becomes recordId and obj becomes
                            // passId, matching success(recordId, passId).
                            Integer recordId = value.getOthersObj();
                            Integer passId = value.getObj();
                            breakthroughView.success(recordId, passId);
                        } else {
                            if (value.isTokenFailure()) {
                                // On token failure the view gets no onError; handling is left to
                                // whatever listens for TokenEvent on the default EventBus.
                                EventBus.getDefault().post(new TokenEvent());
                            } else {
                                breakthroughView.onError(value.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors report the throwable's message and then hide the
                        // spinner.
                        breakthroughView.onError(e.getMessage());
                        breakthroughView.hideLoadingProgress();
                    }

                    // onNext already handles the single result, so completion has nothing left to
                    // do.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    private static final String TAG = "PassUpload";
}
