/*
 * Shows the waiting screen for a timed challenge: it reads the challenge from the launching
 * intent, fills in the reward and schedule text, and counts down to the start time. If a saved
 * result already exists for the challenge, it opens the report screen instead. Otherwise a loop in
 * newThread calls sendMessage every 500 ms, and receiveMessage works out the remaining time from
 * the start time, the device clock and a server clock offset fetched by getTimeMove. The start
 * button works only between the start time and the entry deadline, and it opens the word test with
 * the resource file. The running flag is the only thing that stops the loop.
 */
package com.jalvavik.youcan.pk;

import android.content.Intent;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.word.WordMain;
import com.jalvavik.youcan.base.activity.NetTActivityJinyou;
import com.jalvavik.youcan.pk.view.adapter.ChallengePopuListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战赛倒计时页面
 */

public class ChallengeWait extends NetTActivityJinyou {
    @Override
    protected int getLayoutId() {
        return R.layout.pk_challenge_wait;
    }

    @BindView(R.id.wait_tv_org) TextView waitTvOrg;
    @BindView(R.id.wait_tv_dia) TextView waitTvDia;
    @BindView(R.id.wait_tv_tip) TextView waitTvTip;

    @BindView(R.id.wait_tv_date) TextView waitTvDate;
    @BindView(R.id.wait_tv_time) TextView waitTvTime;
    @BindView(R.id.wait_tv_date_end) TextView waitTvDateEnd;
    @BindView(R.id.wait_tv_time_end) TextView waitTvTimeEnd;

    @BindView(R.id.wait_tv_hour) TextView waitTvHour;
    @BindView(R.id.wait_tv_hour_label) TextView waitTvHourLable;
    @BindView(R.id.wait_tv_min) TextView waitTvMin;
    @BindView(R.id.wait_tv_sec) TextView waitTvSec;

    @BindView(R.id.wait_btn_start) Button waitBtnStart;

    @BindView(R.id.ll_wait_time) LinearLayout ll_wait_time;
    @BindView(R.id.tv_challenge_reward_more) TextView tv_challenge_reward_more;
    @BindView(R.id.ll_root_view) LinearLayout ll_root_view;

    // 等待时间，单位 秒
    private long wait_time = 0;
    /**
     * Server time minus device time, in milliseconds. It stays 0 until getTimeMove gets a valid
     * reply, so until then the countdown uses the device clock alone.
     */
    private long time_move = 0;
    private long contestId = 0;

    // 是否开启线程
    private boolean running = false;
    /**
     * Parsed from the "info" intent extra. receiveMessage and getTimeMove read it without a null
     * check, so it must be non-null before the loop starts.
     */
    private ChallengeGameJson.ChallData info = null;

    private String chall_res_file = null;

    @Override
    protected void onMenuClick(View v) {}

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopBackground(R.color.top_level);

        chall_res_file = getIntent().getStringExtra("chall_res_file");
        contestId = getIntent().getLongExtra("contestId", 0);
        String data = getIntent().getStringExtra("info");
        info = ChallengeGameJson.ChallData.getJsonObject(data);
        // Returning here skips waitFiveMinute, so the loop never starts and the screen shows no
        // countdown.
        if(info == null){
            showToast("系统错误");
            return;
        }
        setTopText(info.getName());

        initView(info);

        // 判断这个挑战赛有没有存储的数据
        ChallengeGameJson.ChallSaveData saveData = ChallengeGameSave.getInstance().getChallItem(info.getId());
        // A saved entry for this challenge id sends the user straight to AnswerReport2 with that
        // data. finish removes this screen, so Back does not return to the countdown.
        if(saveData != null){
            // 直接跳到结束页面
            Intent tmpIntent = new Intent(this, AnswerReport2.class);
            tmpIntent.putExtra("chall_data", saveData.toJson());
            tmpIntent.putExtra("contestId", contestId);
            startActivity(tmpIntent);
            finish();
            return;
        }

        waitFiveMinute();
        getTimeMove();
    }

    private void initView(ChallengeGameJson.ChallData data){
        waitTvOrg.setText(data.getFromSourceName());
        String rewardText = "";
        final List<String> popupItemList = new ArrayList<>();
        // lineRadio chooses the reward format. In case 0 each rank group shows either preset text
        // or, for the code values 9 and 13, the challenge's own text. In case 1 it shows diamond
        // counts. Any other value leaves both the summary and the popup list empty.
        switch (data.getLineRadio()){
            case 0:
                if(data.getOneToThreeRadio() == 9){
                    rewardText = "前三名奖励" + data.getNote() + "\n";
                    popupItemList.add("前三名奖励" + data.getNote());
                }else{
                    rewardText = "前三名奖励" + StaticMethod.getOneToThreeRedioText(data.getOneToThreeRadio()) + "\n";
                    popupItemList.add("前三名奖励" + StaticMethod.getOneToThreeRedioText(data.getOneToThreeRadio()));
                }
                if(data.getFourToTenRadio() == 13){
                    popupItemList.add("4-10名奖励" + data.getFourToTenOther());
                }else{
                    popupItemList.add("4-10名奖励" + StaticMethod.getFourToTenRedioText(data.getFourToTenRadio()));
                }
                break;
            case 1:
                rewardText = "前三名奖励" + data.getFirstNum() + "优钻";
                popupItemList.add("前三名奖励" + data.getFirstNum() + "优钻");
                popupItemList.add("4-10名奖励" + data.getFourthToTen() + "优钻");
                popupItemList.add("其他奖励" + data.getOtherNum() + "优钻");
                break;
            default:
                break;
        }
        // The summary shows only the top-three reward. The other groups appear in the popup opened
        // from the "more" link.
        waitTvDia.setText(rewardText);
        tv_challenge_reward_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(popupItemList, ll_root_view, v);
            }
        });
        waitTvDate.setText(StaticMethod.formatTime(data.getStartTime(), "MM月dd日"));
        waitTvTime.setText(StaticMethod.formatTime(data.getStartTime(), "HH:mm"));
        waitTvDateEnd.setText(StaticMethod.formatTime(data.getEndTime(), "MM月dd日"));
        waitTvTimeEnd.setText(StaticMethod.formatTime(data.getEndTime(), "HH:mm"));
    }

    private void showPopupWindow(List<String> list, View root, View v) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(ChallengeWait.this).inflate(R.layout.popup_challenge_list, null);
        RecyclerView rv_challenge_popup = contentView.findViewById(R.id.rv_challenge_popup);

        LinearLayoutManager llm = new LinearLayoutManager(ChallengeWait.this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_challenge_popup.setLayoutManager(llm);
        ChallengePopuListAdapter challengePopuListAdapter = new ChallengePopuListAdapter(R.layout.popup_challenge_list_item, list);
        rv_challenge_popup.addItemDecoration(new DividerItemDecoration(ChallengeWait.this, DividerItemDecoration.VERTICAL));
        rv_challenge_popup.setAdapter(challengePopuListAdapter);

        // The window is built with root as its content, but setContentView replaces that with the
        // inflated list. root only satisfies the constructor.
        PopupWindow popupWindow = new PopupWindow(root, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        // Anchors the list just below the tapped "more" view.
        popupWindow.showAsDropDown(v);
    }

    private void waitFiveMinute(){
        // The button stays disabled until receiveMessage finds the start time has passed. Setting
        // running before startNewThread keeps the loop from exiting on its first check.
        waitBtnStart.setEnabled(false);
        running = true;
        startNewThread();
    }

    @OnClick(R.id.wait_btn_start)
    public void onStartClick(){
        // Both values come from intent extras and may be missing. The button can still be tapped,
        // so they are checked here.
        if(chall_res_file == null || info == null){
            showToast("文件加载失败");
            return;
        }
        // 跳转到词汇页面
        running = false;
        WordMain.goToBeforeTest(this, chall_res_file, info.getEndTime(), info.getId());
        finish();
    }

    @Override
    public void receiveMessage(String message) {
        // Messages that arrive after running is cleared are ignored, so the views are not updated
        // after a start click or onDestroy.
        if(!running)    return;

        // Remaining seconds are taken from server time, which is device time plus time_move.
        // Integer division truncates toward zero, so 1999 ms left gives 1 and -500 ms gives 0, and
        // 0 counts as started.
        wait_time = ( info.getStartTime() - System.currentTimeMillis() - time_move ) / 1000;

        String tmp_hour = "", tmp_min = "", tmp_sec = "";

        if(wait_time > 0){  // 大于0，进行倒计时
            if(wait_time < 60){     // 不到分钟的倒计时，只显示秒
                tmp_hour="0";
                tmp_min="0";
                tmp_sec = wait_time + "";
            }else{
                // For example, 3725 s gives minute 62 and sec 5. Since 62 is at least 60, this
                // becomes hour 1, minute 2, sec 5.
                Long minute = wait_time / 60;
                Long sec = wait_time % 60;
                if(minute < 60){    // 不到一个小时的倒计时，显示分钟和秒
                    tmp_hour="0";
                    tmp_min = minute + "";
                    tmp_sec = sec + "";
                }else{              // 一个小时以上，显示小时、分钟和秒
                    Long hour = minute / 60;
                    minute = minute % 60;
                    tmp_hour = hour.toString();
                    tmp_min = minute.toString();
                    tmp_sec = sec.toString();
                }
            }
        }else{      // 小于0，时间到了，准备开启答题
            waitBtnStart.setEnabled(true);
            waitTvTip.setText("比赛已经开始");
            // The contest has started, but entry is allowed only until enterDeadline, checked
            // against server time. Past it, the button is disabled again and zeros are shown.
            // Before it, the countdown row is hidden.
            if(System.currentTimeMillis() + time_move > info.getEnterDeadline()){
                waitBtnStart.setEnabled(false);
                waitTvTip.setText("答题已截止");
                tmp_hour="00";
                tmp_min="00";
                tmp_sec="00";
            }else {
                ll_wait_time.setVisibility(View.INVISIBLE);
            }
        }
        // The hour number and its label are hidden when the hour is "0" or "00", so short waits
        // show only minutes and seconds.
        if( !"00".equalsIgnoreCase(tmp_hour) && !"0".equalsIgnoreCase(tmp_hour) ){
            waitTvHour.setVisibility(View.VISIBLE);
            waitTvHourLable.setVisibility(View.VISIBLE);
        }else{
            waitTvHour.setVisibility(View.GONE);
            waitTvHourLable.setVisibility(View.GONE);
        }
        waitTvHour.setText(tmp_hour);
        waitTvMin.setText(tmp_min);
        waitTvSec.setText(tmp_sec);
    }

    @Override
    public void newThread() {
        // Runs off the UI thread. Each pass signals once and then sleeps 500 ms, so the display
        // refreshes about twice a second. An interrupt ends the sleep early without stopping the
        // loop.
        while(running){
            wait_time = wait_time - 1;
            sendMessage(null);
            try{
                Thread.sleep(500);
            }catch (Exception e){
            }
        }
    }

    /**
     * 从服务器获取时间差
     */
    private void getTimeMove(){
        // The request sends the token and the challenge id. Only the reply's timestamp is used
        // here.
        String url = "https://203.0.113.10:1854/yc/action/user/contest/start";
        StaticMethod.POST(url, new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList nl, int flag) {
                nl.putToken();
                nl.put("contestId", info.getId());
                return nl;
            }

            @Override
            public void onResponse(String response, int flag) {
                ChallengeWaitJson result = ChallengeWaitJson.getJsonObject(response);
                // If the reply is missing, has a status other than 1, or has a zero timestamp,
                // time_move keeps its current value.
                if(result == null || result.getStatus() != 1 || result.getTimestamped() == 0){
                    return;
                }
                // For example, a server time of 1,000,000,500 and a device time of 1,000,000,000
                // give 500. The countdown then ends half a second earlier than the device clock
                // alone would show.
                time_move = result.getTimestamped() - System.currentTimeMillis();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing running makes the loop exit after its current sleep and stops later messages
        // from touching the views.
        running = false;
        super.onDestroy();
    }
}
