/*
 * Shows a challenge's details, counts down to its start, and then lets the player enter the game.
 * afterCreate reads the ChallData and the resource-file path from the starting intent. It fills
 * the reward and date views through initView, then passes a clock reading to showTimestamped. That
 * method works out the seconds left and either starts the one-second countdown or decides at once
 * whether entry is still open. The countdown and showTimestamped share wait_time and time_move,
 * and both compare the adjusted clock with the enter deadline.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.contract.ChallengeContract;
import com.jalvavik.youcan.pk.entity.ChallData;
import com.jalvavik.youcan.pk.presenter.ChallengePresenterImpl;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.WordQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * As a ChallengeView, only the loading and error callbacks do any work; the list, question and
 * empty callbacks are left empty here.
 */
public class ChallengeWaitActivity extends BaseToolbarActivity implements ChallengeContract.ChallengeView {


    @BindView(R.id.wait_tv_hour)
    TextView waitTvHour;
    @BindView(R.id.wait_tv_hour_label)
    TextView waitTvHourLable;
    @BindView(R.id.wait_tv_min)
    TextView waitTvMin;
    @BindView(R.id.wait_tv_sec)
    TextView waitTvSec;
    @BindView(R.id.wait_tv_tip)
    TextView waitTvTip;


    @BindView(R.id.wait_tv_org)
    TextView waitTvOrg;
    @BindView(R.id.wait_tv_dia)
    TextView waitTvDia;
    @BindView(R.id.tv_challenge_reward_more)
    TextView tv_challenge_reward_more;

    @BindView(R.id.wait_tv_date)
    TextView waitTvDate;
    @BindView(R.id.wait_tv_time)
    TextView waitTvTime;
    @BindView(R.id.wait_tv_date_end)
    TextView waitTvDateEnd;
    @BindView(R.id.wait_tv_time_end)
    TextView waitTvTimeEnd;

    @BindView(R.id.wait_btn_start)
    Button waitBtnStart;
    @BindView(R.id.ll_wait_time)
    LinearLayout ll_wait_time;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;

    private ChallengeContract.ChallengePresenter challengePresenter;
    private RxDialogLoading rxDialogLoading;

    private ChallengeWaitActivity mContext;
    private Subscription countDownSubscription;
    /**
     * Seconds left until the start time, set by showTimestamped; the countdown emits every value
     * from wait_time down to 0.
     */
    private long wait_time = 0;
    /**
     * Milliseconds added to the device clock to get the reference time; each enter-deadline check
     * adds it to System.currentTimeMillis().
     */
    private long time_move = 0;
    private long contestId = 0;

    /**
     * The challenge read from the intent. The countdown's completion and showTimestamped
     * dereference it, so they only run after afterCreate has found it non-null.
     */
    private ChallData info = null;
    /**
     * Path passed in under the "ChallResFile" extra; onStartClick will not continue while it is
     * null.
     */
    private String chall_res_file = null;



    @Override
    protected void afterCreate() {
        mContext = ChallengeWaitActivity.this;
        challengePresenter = new ChallengePresenterImpl(ChallengeWaitActivity.this);
        challengePresenter.onStart();

        showBack();
        chall_res_file = getIntent().getStringExtra("ChallResFile");

        // 获取挑战信息.
        info = getIntent().getParcelableExtra("ChallData");

        // Without ChallData only an error toast shows: the views stay unfilled, no countdown
        // starts and the start button is not touched.
        if(info == null){
            StaticMethod.showErrorToast("系统错误");
        }else{
            contestId = info.getId();
            setTitle(info.getName());
            initView(info);

            // The current contract has no server-time request, so the device clock is used as the
            // server time (offset 0); showTimestamped starts the countdown.
            showTimestamped(System.currentTimeMillis());
        }

    }

    /**
     * The reward summary and popupItemList depend on getLineRadio. With 0, the summary gets only
     * the top-three line plus a trailing newline, while the list gets both the top-three and
     * four-to-ten lines. With 1, the summary shows the top-three amount and the list gets three
     * lines. With 2 or any other value, both stay empty.
     */
    private void initView(ChallData challData){

        // 渲染数据.
        waitTvOrg.setText(challData.getFromSourceName());
        String reward = "";
        final ArrayList<String> popupItemList = new ArrayList<String>();
        switch (challData.getLineRadio()){
            case 0 :
                String one_to_three_reward;
                // When the one-to-three radio is 9, the note text is used as the reward instead of
                // a label from StaticMethod.
                if(challData.getOneToThreeRadio()==9){
                    one_to_three_reward = challData.getNote();
                }else{
                    one_to_three_reward = StaticMethod.getOneToThreeRedioText(challData.getOneToThreeRadio());
                }
                reward = "前三名奖励"+one_to_three_reward+"\n";

                popupItemList.add("前三名奖励"+one_to_three_reward);
                String four_to_ten_reward;
                // Radio value 13 means the four-to-ten reward is free text taken from the other
                // field instead of a fixed label.
                if(challData.getFourToTenRadio()==13){
                    four_to_ten_reward = challData.getFourToTenOther();
                }else{
                    four_to_ten_reward = StaticMethod.getFourToTenRedioText(challData.getFourToTenRadio());
                }
                popupItemList.add("4-10名奖励"+four_to_ten_reward);
                break;
            case 1 :

                reward = "前三名奖励"+challData.getFirstNum()+"优钻";

                popupItemList.add("前三名奖励"+challData.getFirstNum()+"优钻");
                popupItemList.add("4-10名奖励"+challData.getFourthToTen()+"优钻");
                popupItemList.add("其他奖励"+challData.getOtherNum()+"优钻");
                break;
            case 2 :
                break;
        }

        waitTvDia.setText(reward);

        tv_challenge_reward_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LoadMoreListActivity.class);
                intent.putStringArrayListExtra("LoadMoreListData", popupItemList);
                intent.putExtra("LoadMoreTitle", "奖励");
                startActivity(intent);
            }
        });

        // 设置时间日期
        waitTvDate.setText(StaticMethod.formatTime(challData.getStartTime(),"MM月dd日"));
        waitTvTime.setText(StaticMethod.formatTime(challData.getStartTime(),"HH:mm"));

        waitTvDateEnd.setText(StaticMethod.formatTime(challData.getEndTime(),"MM月dd日"));
        waitTvTimeEnd.setText(StaticMethod.formatTime(challData.getEndTime(),"HH:mm"));


    }

    /**
     * Emits the remaining seconds once a second, with the first tick at once. take keeps wait_time
     * + 1 ticks and map turns tick n into wait_time - n, so wait_time 3 gives 3, 2, 1, 0 and then
     * completion. observeOn moves the callbacks to the main thread, because interval ticks on a
     * background scheduler and the callbacks touch views.
     */
    private void startCountDown(){

        countDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int)wait_time + 1)
                .map(increaseTime -> wait_time - increaseTime)
                .doOnSubscribe(() -> waitBtnStart.setEnabled(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onCompleted() {

                        waitBtnStart.setEnabled(true);
                        waitTvTip.setText("比赛已经开始");

                        waitTvHour.setText("00");
                        waitTvMin.setText("00");
                        waitTvSec.setText("00");
                        // When the countdown completes the start has passed, but entry is refused
                        // again if the adjusted clock is already past the enter deadline.
                        if(System.currentTimeMillis()+time_move > info.getEnterDeadline()){
                            waitBtnStart.setEnabled(false);
                            waitTvTip.setText("答题已截止");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only shows a toast, so the button stays disabled from
                        // doOnSubscribe.
                        StaticMethod.showErrorToast(e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long mcountTime) {

                        // Splits the seconds into hours, minutes and seconds without zero padding.
                        // For 3725: m = 62 and s = 5, then h = 1 and m2 = 2, giving "1", "2", "5".
                        // For 45 the hour is "0", so the hour text and its label are hidden. At 0
                        // all three stay empty strings until onCompleted writes "00".
                        String hours = "", minutes ="", seconds = "";
                        if(mcountTime>0){
                            if(mcountTime<60){
                                seconds = mcountTime+"";
                                minutes = "0";
                                hours = "0";
                            }else{
                                Long m = mcountTime/60;
                                Long s = mcountTime%60;
                                if(m<60){
                                    minutes = m+"";
                                    seconds = s+"";
                                    hours = "0";
                                }else{
                                    Long h = m/60;
                                    Long m2 = m%60;
                                    hours = h+"";
                                    minutes = m2+"";
                                    seconds = s+"";
                                }
                            }

                        }

                        if("00".equalsIgnoreCase(hours)||"0".equalsIgnoreCase(hours)){
                            waitTvHour.setVisibility(View.GONE);
                            waitTvHourLable.setVisibility(View.GONE);
                        }else{
                            waitTvHour.setVisibility(View.VISIBLE);
                            waitTvHourLable.setVisibility(View.VISIBLE);
                        }
                        waitTvHour.setText(hours);
                        waitTvMin.setText(minutes);
                        waitTvSec.setText(seconds);
                    }
                });

    }

    /**
     * Forwards the file path and the same ChallData to ChallengeGameActivity, then finishes so
     * that going back from the game skips this waiting screen.
     */
    @OnClick(R.id.wait_btn_start)
    public void onStartClick(){

        if(chall_res_file == null){
            StaticMethod.showErrorToast("文件加载失败");
            return;
        }

        Intent intent = new Intent( ChallengeWaitActivity.this, ChallengeGameActivity.class);
        intent.putExtra("ChallResFile", chall_res_file);
        intent.putExtra("ChallData", info);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_wait;
    }


    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the interval here keeps its callbacks from writing to views after the activity
        // is gone.
        if (countDownSubscription != null && !countDownSubscription.isUnsubscribed()) {
            countDownSubscription.unsubscribe();
        }
    }

    @Override
    public void showLoadingProgress() {
        // Each call builds a new non-cancellable dialog, and hideLoadingProgress dismisses
        // whichever one the field holds last.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if(rxDialogLoading!=null && rxDialogLoading.isShowing()){
            rxDialogLoading.dismiss();
        }
    }

    /**
     * Whatever the message, treats the error as the entry window having passed: it warns, disables
     * the start button and zeroes the countdown.
     */
    @Override
    public void onError(String msg) {

        StaticMethod.showWornToast("已过入场时间，下次请尽早来");
        waitBtnStart.setEnabled(false);
        waitTvTip.setText("比赛已开始");

        waitTvHour.setText("00");
        waitTvMin.setText("00");
        waitTvSec.setText("00");
    }

    @Override
    public void showChallengeList(List<Arena> arenas) { }

    @Override
    public void arenaWordSuccess(ArrayList<WordQuestion> wordQuestions, Arena arena) { }

    @Override
    public void arenaGrammarSuccess(ArrayList<GrammarQuestion> grammarQuestions, Arena arena) { }

    @Override
    public void onEmpty() { }

    /**
     * Stores the timestamp's offset from the device clock and derives wait_time in whole seconds.
     * Integer division truncates, so a start 90,500 ms away gives 90 and one 800 ms away gives 0.
     * A positive result starts the countdown. Otherwise entry is allowed unless the adjusted clock
     * is past the enter deadline.
     */
    public void showTimestamped(long timestamp) {
        time_move = timestamp - System.currentTimeMillis();

        wait_time = (info.getStartTime() - System.currentTimeMillis() - time_move)/1000;
        if( wait_time > 0){

            startCountDown();
        }else{
            waitBtnStart.setEnabled(true);

            waitTvHour.setText("00");
            waitTvMin.setText("00");
            waitTvSec.setText("00");
            if(System.currentTimeMillis()+time_move > info.getEnterDeadline()){
                waitTvTip.setText("答题已截止");
                waitBtnStart.setEnabled(false);
            }else{
                waitTvTip.setText("比赛已开始");
            }
        }
    }
}
