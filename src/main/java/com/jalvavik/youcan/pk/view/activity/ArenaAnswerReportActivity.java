/*
 * Shows the report for an arena the user has just answered: correct and wrong counts, time used,
 * and the arena's end-time text, all read from the launching Intent's parcelable extras.
 * afterCreate reads the extras before initView, which fills the views and then starts an RxJava
 * poll that closes the screen once the clock passes the arena's end time. A positive badge level
 * in the extras is saved through MMKVUtil and opens the badge detail screen on top. onDestroy
 * disposes the poll.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.request.ArenaReport;
import com.lantevio.refactor.ui.home.badge.BadgeData;
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity;
import com.lantevio.refactor.ui.home.badge.BadgeKt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ArenaAnswerReportActivity extends BaseToolbarActivity {

    @BindView(R.id.report_tv_right)
    TextView reportTvRight;
    @BindView(R.id.report_tv_error)
    TextView reportTvError;
    @BindView(R.id.report_tv_time)
    TextView reportTvTime;
    @BindView(R.id.report_tv_rest)
    TextView reportTvRest;
    @BindView(R.id.report_btn_result)
    Button reportBtnResult;

    /**
     * Arena from the "ChallData" extra; it supplies both the end-time text and endTime.
     */
    private Arena challData = null;
    private ArenaReport report = null;
    /**
     * End of the arena in epoch milliseconds, compared with System.currentTimeMillis() on every
     * tick.
     */
    private long endTime;
    /**
     * -1 means no new badge; level N selects index N-1 of the arena badge arrays.
     */
    private int badge = -1;
    /**
     * Handle to the running interval, kept so onDestroy can stop it.
     */
    private Disposable subscribe;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_answer_report;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("答题报告");
        report = getIntent().getParcelableExtra("ChallSaveDataStr");

        challData = getIntent().getParcelableExtra("ChallData");
        badge = getIntent().getIntExtra("EXTRA_CHALL_ARENA_BADGE",-1);
        // Must run after both extras are read, because initView dereferences report and challData.
        initView();
        // 获得新徽章时跳转徽章详情
        if(badge > 0){
            MMKVUtil.INSTANCE.setArenaLevel(badge);
            Intent intent = new Intent(this, BadgeDetailsActivity.class);
            // Badge levels count from 1 and the arrays from 0, so level 3 takes element 2 of the
            // image, description and title arrays.
            BadgeData badgeData = new BadgeData(BadgeKt.getArenaBadge()[badge-1],BadgeKt.getArenaBadgeDes()[badge-1],BadgeKt.getArenaBadgeTitle()[badge-1],true);
            intent.putExtra("BadgeData",badgeData );
            intent.putExtra("New_Badge",true);
            startActivity(intent);
        }
    }

    @Override
    protected void onMenuClick(View view) {

    }

    private void initView(){
        reportTvRight.setText(report.getCorrectCount()+"");
        reportTvError.setText(report.getErrorCount()+"");
        reportTvTime.setText("用时："+ StaticMethod.getShowMsTime(report.getUseTime()));
        reportTvRest.setText(challData.getEndArenaTime());
        // Copied into a field so the timer lambda compares against a plain long on every tick.
        endTime = challData.getEndTime();
        startInterval();
    }

    // 使用Rxjava计时器 定时检查竞技场是否已结束
    private void startInterval() {
        // The initial delay of 0 makes the first check run at once, so a report opened after the
        // arena ended closes immediately. Example: endTime 12:00:00, opened 11:59:40, ticks at
        // 11:59:40 and 12:00:10, and the second tick finishes the screen.
        subscribe = Observable.interval(0, 30, TimeUnit.SECONDS)
                // 下面两句指定Observable（上面的被观察者）运行在io线程，指定Observer（下面观察者中的onNext方法）运行在主线程ui
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(System.currentTimeMillis() > endTime){
                        finish();
                        StaticMethod.showSuccessToast("当前竞技场已经结束,快点查看排名吧");
                    }
                });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 结束时 一定需要将计时器关闭 避免任务堆积
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
