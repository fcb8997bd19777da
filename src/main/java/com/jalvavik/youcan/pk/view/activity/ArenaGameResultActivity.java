/*
 * Shows the final ranking of one arena and, for textbook type 1, offers a menu action that opens
 * the question explanations. afterCreate connects a ChallengeResultPresenterImpl to this view,
 * sets up the RecyclerView over resultDataList, reads the arena from the "ChallData" extra and
 * asks for its results by arena id. The presenter answers through the view callbacks:
 * showChallengeResult refills the shared list, showChallengeQuestionParsing starts
 * GrammarParsingActivity, and the loading and error methods drive a dialog and toasts. onDestroy
 * stops the presenter.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.contract.ChallengeResultContract;
import com.jalvavik.youcan.pk.presenter.ChallengeResultPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.GameResultAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.weixin.WechatShareManager;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.Arena;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.RankArenaUser;
import com.lantevio.refactor.ui.BottomShareDialog;
import com.lantevio.refactor.ui.grammar.GrammarParsingActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ArenaGameResultActivity extends BaseToolbarActivity implements ChallengeResultContract.ChallengeResultView {

    private ChallengeResultContract.ChallengeResultPresenter challengeResultPresenter;
    /**
     * The same list instance is handed to GameResultAdapter, so it is changed in place and never
     * reassigned.
     */
    private List<RankArenaUser> resultDataList;   // 列表数据
    private GameResultAdapter gameResultAdapter;
    private Arena challData;
    private boolean isSuccess = true;
    private int currentUserRank = 0;
    /**
     * Holds the latest loading dialog so hideLoadingProgress can dismiss it.
     */
    private RxDialogLoading rxDialogLoading;

    private WechatShareManager mShareManager;

    @BindView(R.id.rv_rank_list)
    RecyclerView rv_rank_list;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_game_result;
    }

    @Override
    protected void afterCreate() {
        resultDataList = new ArrayList<>();
        setTitle("比赛结果");
        if(MMKVUtil.INSTANCE.getCurrentTextbookType() == 1){
            // The explanation menu text is shown only when the current textbook type is 1.
            showMenuText("题目解析");
        }
        showBack();
        mShareManager = WechatShareManager.getInstance(this);
        challengeResultPresenter = new ChallengeResultPresenterImpl(this);
        // The presenter is started before any request is made through it.
        challengeResultPresenter.onStart();
        rv_rank_list.setHasFixedSize(true);
        gameResultAdapter = new GameResultAdapter(this, R.layout.pk_item_challenge_game_result, resultDataList);
        rv_rank_list.setAdapter(gameResultAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_rank_list.setLayoutManager(layoutManager);
        // 获取传递过来的比赛数据
        challData = getIntent().getParcelableExtra("ChallData");
        // challData must be read first; both presenter requests are keyed by its arena id.
        challengeResultPresenter.getChallengeResult(challData.getArenaId());
    }

    @Override
    protected void onMenuClick(View view) {
        // Relies on challData having been set in afterCreate.
        challengeResultPresenter.getChallengeQuestionParsing(challData.getArenaId());
    }

    @OnClick(R.id.pk_btn_share)
    public void onShareClick(View shareView) {
        // The share button stays hidden while the bottom dialog is open; the dismiss listener
        // restores it however the dialog is closed.
        shareView.setVisibility(View.GONE);
        BottomShareDialog bottomShareDialog = new BottomShareDialog(this);
        bottomShareDialog.show();
        bottomShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shareView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void success() {

    }

    @Override
    public void onError(String errorMsg) {
         StaticMethod.showErrorToast(errorMsg);
    }

    @Override
    public void showChallengeQuestionParsing(ArrayList<GrammarQuestion> questionArrayList) {
        // An empty list shows a toast and opens nothing.
        if(questionArrayList.isEmpty()){
            StaticMethod.showErrorToast("当前竞技无题目解析");
            return;
        }
        Intent grammarParsingIntent = new Intent(this, GrammarParsingActivity.class);
        grammarParsingIntent.putParcelableArrayListExtra("GrammarCourseData-List", questionArrayList);
        // The explanation screen starts at the first question of the list.
        grammarParsingIntent.putExtra("GrammarCourseData-position", 0);
        startActivity(grammarParsingIntent);
    }

    @Override
    public void showChallengeResult(List<RankArenaUser> rankArenaUserArrayList) {
        // A null or empty result shows a toast and leaves the previous ranking on screen.
        if (rankArenaUserArrayList == null
                || rankArenaUserArrayList.size() == 0) {
            StaticMethod.showErrorToast("当前无排名");
            return;
        }
        // Clear plus addAll keeps the adapter's list reference valid.
        resultDataList.clear();
        resultDataList.addAll(rankArenaUserArrayList);
        gameResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingProgress() {
        // Each call builds a new dialog and replaces the field; setCancelable(false) keeps the
        // user from dismissing it while loading.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // The guard lets hide run even when no dialog was ever shown.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (challengeResultPresenter != null) {
            challengeResultPresenter.onStop();
        }
    }
}
