/*
 * Requests arena report data for the report user and current textbook type, then shows the arena
 * count, the best result as a whole percentage and a title chosen by textbook type. onViewCreated
 * calls getData, which shows a non-cancelable loading dialog. Both RequestSubscriber callbacks
 * hide it, and only onNetSuccess fills the views through initView. Clicking the contest detail
 * view opens the arena list screen.
 */
package com.jalvavik.youcan.mine.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.pk.view.activity.ArenaListActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.ArenaReportData;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;

/**
 * @description pk战排名
 */
public class StudyReportRankFragment extends BaseFragment {
    @BindView(R.id.tv_join_count)
    TextView tv_join_count;
    @BindView(R.id.tv_best_points)
    TextView tv_best_points;
    @BindView(R.id.pk_total_record_name)
    TextView pk_total_record_name;


    /**
     * Replaced on each showLoadingProgress call; hideLoadingProgress dismisses only the newest
     * dialog.
     */
    private RxDialogLoading rxDialogLoading;

    public static StudyReportRankFragment newInstance() {
        return new StudyReportRankFragment();
    }


    @Override
    protected int childLayoutId() {
        return R.layout.my_fragment_study_report_rank;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests once the views exist, since initView writes into the bound text views.
        getData();
    }

    private void initView(ArenaReportData arenaReportData) {
        // The "0%" pattern multiplies by 100 and drops decimals, so 0.856 shows as "86%".
        DecimalFormat df = new DecimalFormat("0%");
        tv_best_points.setText(df.format(arenaReportData.getResultPerBest()));
        tv_join_count.setText("" + arenaReportData.getArenaCount());

        // Only types 0 and 1 set a title; any other value leaves the view's current text.
        switch (MMKVUtil.INSTANCE.getCurrentTextbookType()) {
            case 0:
                pk_total_record_name.setText("单词竞技场成绩");
                break;
            case 1:
                pk_total_record_name.setText("语法竞技场成绩");
                break;
        }


    }

    @OnClick({R.id.tv_contest_detail})
    public void onClick(View view) {
        // Opens the arena list screen with no extras.
        Intent intent = new Intent(getActivity(), ArenaListActivity.class);
        startActivity(intent);
    }

    /**
     * 学习报告
     */
    public void getData() {
        showLoadingProgress();
        // The textbook type is read here for the request and read again in initView for the title.
        HttpRequestManger.Companion.getRxApiService()
                .arenaReportData(
                        MMKVUtil.INSTANCE.getReportUserId(),
                        MMKVUtil.INSTANCE.getCurrentTextbookType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArenaReportData>() {
                    @Override
                    public void onNetError(String msg) {
                        hideLoadingProgress();
                        StaticMethod.showErrorToast(msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArenaReportData> response) {
                        // Both callbacks hide the dialog; only success fills the views.
                        hideLoadingProgress();
                        initView(response.getObj());
                    }
                });


    }


    public void showLoadingProgress() {
        rxDialogLoading = new RxDialogLoading(getContext());
        rxDialogLoading.setCancelable(false);
        // The dialog cannot be dismissed by the user, so only hideLoadingProgress closes it.
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

}
