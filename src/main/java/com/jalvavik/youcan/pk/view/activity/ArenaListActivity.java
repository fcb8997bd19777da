/*
 * Lists the current arenas and lets the user download a missing word textbook, sign up, open a
 * saved answer report, view the ranking or see the rewards. The presenter loads the list on start
 * and on pull-to-refresh, and replies through showChallengeList or onEmpty. Signing up goes
 * through the presenter too, and success lands in arenaWordSuccess or arenaGrammarSuccess, which
 * start the matching quiz screen. A 10-second RxJava interval and onResume both re-bind the rows
 * from challDataList without fetching. onDestroy stops the presenter and the interval.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.contract.ChallengeContract;
import com.jalvavik.youcan.pk.presenter.ChallengePresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.ChallengeListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordQuestion;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.ui.download.BookDownloadActivity;
import com.lantevio.refactor.ui.grammar.ArenaGrammarActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("ALL")
public class ArenaListActivity extends BaseToolbarActivity implements ChallengeContract.ChallengeView {


    private ChallengeContract.ChallengePresenter challengePresenter;
    /**
     * Shared with ChallengeListAdapter and changed in place, so one notifyDataSetChanged redraws
     * it.
     */
    private List<Arena> challDataList = new ArrayList<>();
    private ChallengeListAdapter challengeListAdapter;
    private RxDialogLoading rxDialogLoading;
    /**
     * 0 takes the word path and 1 the grammar path when signing up; no other value sends a sign-up
     * request.
     */
    private int textBookType;
    private Disposable subscribe;

    @BindView(R.id.rv_pk_chall_list)
    RecyclerView rv_pk_chall_list;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_list;
    }
    @Override
    protected void afterCreate() {
        setWhiteStatusBar();
        setTitle("竞技场");
        showBack();
        // Falls back to the textbook type stored in MMKVUtil when the Intent carries no
        // "textBookType" extra.
        textBookType = getIntent().getIntExtra("textBookType", MMKVUtil.INSTANCE.getCurrentTextbookType());
        challengePresenter = new ChallengePresenterImpl(this);
        // The presenter is started before the first list request.
        challengePresenter.onStart();
        initRecycleView();
        // Pull-to-refresh sends the same request as the first load; showChallengeList or onEmpty
        // then stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(()-> {
            challengePresenter.getChallengeList();
        });
        challengePresenter.getChallengeList();
        startInterval();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-binds the rows on return from a screen opened from the list, without fetching again.
        challengeListAdapter.notifyDataSetChanged();
    }

    // 使用Rxjava计时器 定时刷新列表
    private void startInterval() {
        // Ticks at once and then every 10 seconds; each tick only re-binds the rows already in
        // challDataList and never asks the presenter for new data.
        subscribe = Observable.interval(0, 10, TimeUnit.SECONDS)
                // 下面两句指定Observable（上面的被观察者）运行在io线程，指定Observer（下面观察者中的onNext方法）运行在主线程ui
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    Log.i("noodles--interval","aLong-->"+aLong);
                    if(null != challengeListAdapter){
                        challengeListAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initRecycleView() {
        rv_pk_chall_list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_pk_chall_list.setLayoutManager(layoutManager);
        challengeListAdapter = new ChallengeListAdapter(this, R.layout.pk_item_challenge_game, challDataList);
        rv_pk_chall_list.setAdapter(challengeListAdapter);
        challengeListAdapter.setOnItemChildClickListener(( adapter,  view, position) -> {
            // A position with no item is ignored.
            Arena challData = challengeListAdapter.getItem(position);
            if(null == challData){
                return;
            }
            switch (view.getId()){
                case R.id.game_item_btn_join:
                    // 单词教材未下载时 先跳转下载
                    if (textBookType == 0 && !FileTool.isDownload(challData.getTextBookId())) {
                        Intent intent = new Intent(ArenaListActivity.this, BookDownloadActivity.class);
                        Bundle extras = new Bundle();
                        // getTextBookId is parsed with Long.valueOf, so it must be a number.
                        extras.putParcelable("bookInfo", new TextBook(challData.getResourceFileUrl(), Long.valueOf(challData.getTextBookId()), "下载教材",textBookType));
                        intent.putExtras(extras);
                        startActivity(intent);
                        return;
                    }
                    // Companion accounts can only open the ranking, for state 2; every other state
                    // does nothing for them.
                    if (UserDataUtil.INSTANCE.isCompanion()) {
                        //结束后 观看排名
                        if (2 == challData.getArenaForMe()){
                            Intent intent1 = new Intent(ArenaListActivity.this, ArenaGameResultActivity.class);
                            intent1.putExtra("ChallData", challData);
                            startActivity(intent1);
                        }
                    }else {
                        // States handled for other users: 2 opens the ranking, 12 signs up, 14
                        // opens the saved answer report; any other value is ignored.
                        switch (challData.getArenaForMe()){
                            case 2: //结束后 观看排名
                                Intent intent1 = new Intent(ArenaListActivity.this, ArenaGameResultActivity.class);
                                intent1.putExtra("ChallData", challData);
                                startActivity(intent1);
                                break;
                            // 报名参加竞技
                            case 12:
                                if (textBookType == 0){
                                    // The presenter replies through arenaWordSuccess or
                                    // arenaGrammarSuccess, which start the quiz screens.
                                    challengePresenter.signWordChallenge(challData, textBookType);

                                }else if (textBookType == 1){
                                    challengePresenter.signGrammarChallenge(challData, textBookType);
                                }
                                break;
                            // 答题报告
                            case 14:
                                Intent intent = new Intent(ArenaListActivity.this, ArenaAnswerReportActivity.class);
                                // The report comes from MMKVUtil, keyed by arena id, under the
                                // extra name ArenaAnswerReportActivity reads.
                                intent.putExtra("ChallSaveDataStr", MMKVUtil.INSTANCE.getChallengeReportData(challData.getArenaId()));
                                intent.putExtra("ChallData", challData);
                                startActivity(intent);
                                break;
                            default:break;
                        }
                }
                    break;
                case R.id.tv_challenge_reward_more:
                    List<String> list = new ArrayList<>();
                    // Reward type 0 builds two lines from the arena's offline reward fields, type
                    // 1 uses the fixed list from StaticMethod, and any other type opens the screen
                    // with an empty list.
                    switch (challData.getRewardType()){
                        case 0:
                            list.add("前三名奖励"+challData.getOfflineReward13());
                            list.add("4-10名奖励"+challData.getOfflineReward410());
                            break;
                        case 1:
                            list = StaticMethod.getChallengeItem();
                            break;
                    }
                    Intent intent = new Intent(ArenaListActivity.this, LoadMoreListActivity.class);
                    intent.putStringArrayListExtra("LoadMoreListData", (ArrayList<String>) list);
                    intent.putExtra("LoadMoreTitle", "奖励");
                    startActivity(intent);
                    break;
                default:break;
            }
        });
    }



    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void arenaWordSuccess(ArrayList<WordQuestion> voaWordList, Arena challData) {
        Intent intent = new Intent(ArenaListActivity.this, ArenaWordActivity.class);
        intent.putParcelableArrayListExtra("ChallResFile", voaWordList);
        intent.putExtra("ChallData", challData);
        // The key here is "textbookType" with a lowercase b, unlike the "textBookType" extra this
        // activity reads.
        intent.putExtra("textbookType",textBookType);
        startActivity(intent);
    }

    @Override
    public void arenaGrammarSuccess(ArrayList<GrammarQuestion> questionArrayList, Arena challData) {
        Intent intent = new Intent(ArenaListActivity.this, ArenaGrammarActivity.class);
        intent.putExtra("Grammar-Arena", challData);
        intent.putParcelableArrayListExtra("GrammarCourseData-List", questionArrayList);
        intent.putExtra("textbookType",textBookType);
        startActivity( intent );
    }

    @Override
    public void showChallengeList(List<Arena> list) {
        // A successful load hides the empty layout and stops the refresh spinner before the list
        // is refilled.
        findViewById(R.id.rlyt_pk_empty_layout).setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        if (challDataList != null && challDataList.size() != 0) {
            challDataList.clear();
        }
        // A null or empty result leaves the list cleared, so the rows disappear and a toast is
        // shown. Example: 5 rows on screen, a refresh returns 0, the adapter then shows 0 rows.
        if (list == null || list.size() == 0) {
            StaticMethod.showWornToast("暂无活动");
        }else {
            challDataList.addAll(list);
        }
        challengeListAdapter.notifyDataSetChanged();
    }

    // 显示空布局
    @Override
    public void onEmpty() {
        // Unlike showChallengeList, this leaves challDataList as it was and only shows the empty
        // layout.
        swipeRefreshLayout.setRefreshing(false);
        findViewById(R.id.rlyt_pk_empty_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingProgress() {
        // Each call builds a new non-cancelable dialog and replaces the field.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_waitting_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (challengePresenter != null) {
            // The presenter is stopped before the timer is disposed.
            challengePresenter.onStop();
        }
        // 结束时 一定需要将计时器关闭 避免任务堆积
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }
}
