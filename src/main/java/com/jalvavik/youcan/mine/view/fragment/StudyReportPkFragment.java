/*
 * Loads the report user's PK match records, then shows a win, loss and draw summary with a
 * five-star rating and a pulsing next-page arrow. onActivityCreated creates the record list and
 * calls getRecord. getRecord shows a blocking loading dialog and picks one of two API queries by
 * textbook type. The observer's onNext stores the list and the response's extra map, then calls
 * initView, which draws everything from that map. The record list is shared with onClick, which
 * opens the full record screen only once records exist; animators are tracked so each redraw and
 * onDestroyView can cancel them, and onDestroy disposes the pending request.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.pk.view.activity.TotalRecordActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.CommonPage;
import com.lantevio.refactor.data.model.bean.PkRecord;
import com.lantevio.refactor.data.network.ApiOResult;
import com.lantevio.refactor.data.network.HttpRequestManger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.youcan.basis.state.TokenEvent;

import org.greenrobot.eventbus.EventBus;

public class StudyReportPkFragment extends BaseFragment {

    @BindView(R.id.pk_total_record_tv_win)
    TextView pk_total_record_tv_win;
    @BindView(R.id.pk_total_record_tv_lose)
    TextView pk_total_record_tv_lose;
    @BindView(R.id.pk_total_record_tv_flat)
    TextView pk_total_record_tv_flat;
    @BindView(R.id.view_star_1)
    View view_star_1;
    @BindView(R.id.view_star_2)
    View view_star_2;
    @BindView(R.id.view_star_3)
    View view_star_3;
    @BindView(R.id.view_star_4)
    View view_star_4;
    @BindView(R.id.view_star_5)
    View view_star_5;
    @BindView(R.id.iv_next_page)
    ImageView iv_next_page;

    /**
     * Set in onSubscribe so onDestroy can dispose a request that is still in flight.
     */
    private Disposable httpDisposable;
    /**
     * Records from the last successful response; empty before any response or when the server
     * returns none, in which case onClick shows a toast instead of navigating.
     */
    private ArrayList<PkRecord> pkRecords;
    /**
     * Extra object from the response; initView reads its "win", "fail" and "draw" entries, so it
     * must be assigned before initView runs.
     */
    private LinkedTreeMap map;

    /**
     * Replaced by each showLoadingProgress call; hideLoadingProgress only dismisses the instance
     * stored here.
     */
    private RxDialogLoading rxDialogLoading;
    /**
     * Every animator started by initView, including the set, so cancelAnimators can stop the
     * infinite ones.
     */
    private final List<Animator> runningAnimators = new ArrayList<>();

    public static StudyReportPkFragment newInstance() {
        return new StudyReportPkFragment();
    }


    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_study_report_pk;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the request starts because onNext clears and refills this list rather
        // than replacing it.
        pkRecords = new ArrayList<>();
        getRecord();
    }

    private void initView() {
        // Cancels the previous animators first so a repeated response does not stack more infinite
        // animations on the arrow.
        cancelAnimators();
        List<Animator> set = new ArrayList<>();
        // Fades the arrow from full opacity down to 0.1 over one second, then restarts;
        // Animation.INFINITE and Animation.RESTART have the same values as the ValueAnimator
        // constants these setters expect.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv_next_page, "alpha", 1.0f, 0.6f, 0.2f, 0.1f);
        alpha.setDuration(1000);
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.RESTART);
        alpha.start();
        set.add(alpha);

        // Moves the arrow 20 pixels down over each second and snaps back, matching the fade's
        // period.
        ObjectAnimator animator = ObjectAnimator.ofFloat(iv_next_page, "translationY", 0, 20);
        animator.setDuration(1000);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setRepeatMode(Animation.RESTART);
        animator.start();
        set.add(animator);

        // Both animators are also grouped in a set with a 100 ms start delay; the set and each
        // animator are recorded for cancelling.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(set);
        animatorSet.setStartDelay(100);
        animatorSet.start();
        runningAnimators.addAll(set);
        runningAnimators.add(animatorSet);


        // Counts are parsed from each value's text, so decimal text such as "3.0" becomes 3; each
        // key must be present, since a null value has no toString.
        int win = Double.valueOf(map.get("win").toString()).intValue();
        int fail = Double.valueOf(map.get("fail").toString()).intValue();
        int draw = Double.valueOf(map.get("draw").toString()).intValue();
        int total = win + fail + draw;

        RxTextTool.getBuilder("" + win).append("胜")//设置显示的内容
                .setProportion(0.5f)
                .into(pk_total_record_tv_win);
        RxTextTool.getBuilder("" + fail).append("负")//设置显示的内容
                .setProportion(0.5f)
                .into(pk_total_record_tv_lose);
        RxTextTool.getBuilder("" + draw).append("平")//设置显示的内容
                .setProportion(0.5f)
                .into(pk_total_record_tv_flat);

        // Win share as a percentage of all games; with no games it stays 0, so the division by
        // total never runs.
        double percent = 0;
        if (total == 0) {
            percent = 0;
        } else {
            // Example: 1 win, 2 losses and 1 draw give total 4 and 1f / 4 * 100 = 25, which falls
            // in the (20, 30] band below.
            percent = ((float) win / total) * 100;
        }


        // Each band of 10 percentage points adds half a star, so the bands map to 0 through 10
        // half-stars; exactly 0 means no wins and five empty stars. At 25 percent the first star
        // is full, the second half and the rest empty.
        if (percent == 0) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_2.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 0) && (percent <= 10)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star_half);
            view_star_2.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 10) && (percent <= 20)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 20) && (percent <= 30)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star_half);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 30) && (percent <= 40)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 40) && (percent <= 50)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star_half);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 50) && (percent <= 60)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_empty);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 60) && (percent <= 70)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star);
            view_star_4.setBackgroundResource(R.mipmap.icon_star_half);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 70) && (percent <= 80)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star);
            view_star_4.setBackgroundResource(R.mipmap.icon_star);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_empty);
        } else if ((percent > 80) && (percent <= 90)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star);
            view_star_4.setBackgroundResource(R.mipmap.icon_star);
            view_star_5.setBackgroundResource(R.mipmap.icon_star_half);
        } else if ((percent > 90) && (percent <= 100)) {
            view_star_1.setBackgroundResource(R.mipmap.icon_star);
            view_star_2.setBackgroundResource(R.mipmap.icon_star);
            view_star_3.setBackgroundResource(R.mipmap.icon_star);
            view_star_4.setBackgroundResource(R.mipmap.icon_star);
            view_star_5.setBackgroundResource(R.mipmap.icon_star);
        }
    }

    /**
     * Bound by the generated binding to the report detail view; navigation needs at least one
     * loaded record.
     */
    @OnClick({R.id.tv_pk_report_detail})
    public void onClick(View view) {
        if ((pkRecords == null) || (pkRecords.size() == 0)) {
            StaticMethod.showWornToast("暂无数据");
        } else {
            // Starts the full record screen with no extras; the loaded records are not passed
            // along.
            Intent intent = new Intent(getActivity(), TotalRecordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取pk对战记录
     */
    public void getRecord() {
        // The dialog is not cancelable, so it stays up until onNext or onError hides it.
        showLoadingProgress();

        Observer<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>> rxTaskObserver = new
                Observer<ApiOResult<CommonPage<PkRecord>, LinkedTreeMap>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose of this subscription.
                        httpDisposable = d;
                    }

                    @Override
                    public void onNext(ApiOResult<CommonPage<PkRecord>, LinkedTreeMap> apiOResult) {
                        // Every response, success or not, hides the dialog first.
                        hideLoadingProgress();
                        if (apiOResult.isSuccess()) {
                            pkRecords.clear();
                            // The page's list replaces the old records, and the extra map is
                            // stored before initView reads it.
                            pkRecords.addAll(apiOResult.getObj().getList());
                            map = apiOResult.getOthersObj();
                            initView();
                        } else {
                            // An expired token is posted as a TokenEvent on the default EventBus
                            // instead of showing the server message.
                            if (apiOResult.isTokenFailure()) {
                                EventBus.getDefault().post(new TokenEvent());
                            } else {
                                StaticMethod.showErrorToast(apiOResult.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures also close the dialog and show the
                        // throwable's message.
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                };

        // Textbook type 0 uses the standard PK record query and any other type uses the grammar
        // query; both pass the report user id with the fixed arguments 1 and 100, run on the io
        // scheduler and deliver to the same observer on the main thread.
        if (MMKVUtil.INSTANCE.getCurrentTextbookType() == 0) {
            HttpRequestManger.Companion.getRxApiService()
                    .queryStudentPKRecord(MMKVUtil.INSTANCE.getReportUserId(), 1, 100)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rxTaskObserver);
        } else {
            HttpRequestManger.Companion.getRxApiService()
                    .queryStudentGrammarPKRecord(MMKVUtil.INSTANCE.getReportUserId(), 1, 100)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rxTaskObserver);
        }

    }

    /**
     * Builds a new dialog on each call and keeps only the newest in rxDialogLoading.
     */
    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(getContext());
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    public void hideLoadingProgress() {
        // Does nothing if no dialog was created or it is already hidden.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Cancels and forgets every tracked animator; after clearing, a second call does nothing.
     */
    private void cancelAnimators() {
        for (Animator a : runningAnimators) {
            a.cancel();
        }
        runningAnimators.clear();
    }

    @Override
    public void onDestroyView() {
        // Stops the infinite animations before the views they target are released.
        cancelAnimators();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscription keeps onNext from running initView after the fragment is
        // destroyed.
        if (httpDisposable != null && !httpDisposable.isDisposed()) {
            httpDisposable.dispose();
        }
    }

}
