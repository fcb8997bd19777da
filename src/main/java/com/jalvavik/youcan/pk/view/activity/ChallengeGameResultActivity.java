/*
 * Shows the result of one arena contest. It reads the contest from the launching intent, asks the
 * presenter for the ranking, and lists every entrant in a RecyclerView under a header that sums up
 * the current user's result. The presenter answers through showChallengeResult, which finds the
 * current user in the ranking and sets the rank, correct count, seconds used and pass flag. Both
 * the header and the share link read those fields. The share button opens a bottom dialog whose
 * share entries hand a link to the share manager; the link carries the whole ranking as JSON plus
 * the user's figures.
 */
package com.jalvavik.youcan.pk.view.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.pk.contract.ChallengeResultContract;
import com.jalvavik.youcan.pk.entity.ChallData;
import com.jalvavik.youcan.pk.presenter.ChallengeResultPresenterImpl;
import com.jalvavik.youcan.pk.view.adapter.GameResultAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.other.SizeUtils;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.weixin.WechatShareManager;
import com.lantevio.refactor.data.model.bean.GrammarQuestion;
import com.lantevio.refactor.data.model.bean.RankArenaUser;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 挑战赛游戏结果
 */
public class ChallengeGameResultActivity extends BaseToolbarActivity implements ChallengeResultContract.ChallengeResultView {

    /**
     * Filled by ChallengeGameResultActivity_ViewBinding, which looks the view up by id.
     */
    @BindView(R.id.rv_rank_list)
    RecyclerView rv_rank_list;

    private ChallData challData;
    private ChallengeResultContract.ChallengeResultPresenter challengeResultPresenter;
    private long contestId = 0;
    private GameResultAdapter gameResultAdapter;
    /**
     * Backing list shared with gameResultAdapter; showChallengeResult clears and refills it in
     * place, so the adapter keeps the same list reference.
     */
    private List<RankArenaUser> resultDataList;
    private RxDialogLoading rxDialogLoading;
    private ChallengeGameResultActivity mContext;
    /**
     * showChallengeResult resets this to false and sets it back only when the current user is in
     * the ranking; the header uses it to choose between the rank line and the failed view.
     */
    private boolean isSuccess = true;

    private int currentUserRightCount; // 本人用户正确总数
    /**
     * Held in seconds, after showChallengeResult divides the reported value by 1000.
     */
    private long currentUserUseTime; // 本人用户耗时
    /**
     * 1-based position in the ranking; stays 0 until the user is found.
     */
    private int currentUserRank = 0;
    private WechatShareManager mShareManager;

    /**
     * Filled in afterCreate; the arena ranking rows (RankArenaUser) have no reward field, so
     * showChallengeResult no longer assigns them.
     */
    private String firstToThirdReward; // 1-3名所获奖励
    private String fourthToTenReward; // 4-10名所获奖励
    private String otherReward; // 其他名次所获奖励

    @Override
    protected int getChildContentViewId() {
        return R.layout.pk_activity_challenge_game_result;
    }

    /**
     * The adapter is built before the ranking request is sent, so showChallengeResult always has
     * an adapter and list to fill.
     */
    @Override
    protected void afterCreate() {
        mContext = this;
        resultDataList = new ArrayList<>();

        setTitle("比赛结果");
        showBack();

        mShareManager = WechatShareManager.getInstance(mContext);

        challengeResultPresenter = new ChallengeResultPresenterImpl(this);
        challengeResultPresenter.onStart();
        rv_rank_list.setHasFixedSize(true);
        gameResultAdapter = new GameResultAdapter(mContext, R.layout.pk_item_challenge_game_result, resultDataList);
        rv_rank_list.setAdapter(gameResultAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_rank_list.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rv_rank_list.getContext(), linearLayoutManager.getOrientation());
        rv_rank_list.addItemDecoration(dividerItemDecoration);
        // The launching intent must carry a ChallData parcel under "ChallData"; the id, the name
        // used when sharing and the reward fields all come from it.
        challData = getIntent().getParcelableExtra("ChallData");
        contestId = challData.getId();
        // The long id is narrowed to int for the presenter; the ranking comes back through
        // showChallengeResult.
        challengeResultPresenter.getChallengeResult((int) contestId);

        // 根据比赛类型初始化 1-3名所获奖励、4-10名所获奖励、其他名次所获奖励
        int type = challData.getLineRadio();
        // Only line types 0 and 1 set rewards; any other value leaves all three reward strings
        // null, and type 0 never sets otherReward.
        switch (type) {
            case 0:
                // 初始化 1-3名所获奖励
                if (challData.getOneToThreeRadio() == 9) {
                    firstToThirdReward = "奖励" + challData.getNote();
                } else {
                    firstToThirdReward = "奖励" + StaticMethod.getOneToThreeRedioText(challData.getOneToThreeRadio());
                }

                // 初始化 4-10名所获奖励
                if (challData.getFourToTenRadio() == 13) {
                    fourthToTenReward = "奖励" + challData.getFourToTenOther();
                } else {
                    fourthToTenReward = "奖励" + StaticMethod.getFourToTenRedioText(challData.getFourToTenRadio());
                }
                break;
            case 1:
                // Type 1 builds each tier from a number plus the 优钻 unit, e.g. a first-place count
                // of 50 gives 奖励50优钻.
                firstToThirdReward = "奖励" + challData.getFirstNum() + "优钻";
                fourthToTenReward = "奖励" + challData.getFourthToTen() + "优钻";
                otherReward = "奖励" + challData.getOtherNum() + "优钻";
                break;
        }
    }


    /**
     * Reads the fields set in showChallengeResult, so it must run after them. It inflates against
     * the RecyclerView's parent without attaching, so the adapter decides where the header goes.
     */
    private View getTotalRecordTopView() {
        View view = getLayoutInflater().inflate(R.layout.pk_top_game_result, (ViewGroup) rv_rank_list.getParent(), false);
        ImageView ivFail = view.findViewById(R.id.iv_fail);
        TextView tvNo = view.findViewById(R.id.tv_no);
        TextView tvFail = view.findViewById(R.id.result_item_tv_fail);

        String time = "";
        // Under 120 seconds the time shows in seconds; otherwise it shows whole minutes by integer
        // division, e.g. 95 gives 95秒 and 150 gives 2分钟.
        if (currentUserUseTime < 120) {
            time = currentUserUseTime + "秒";
        } else {
            time = (currentUserUseTime / 60) + "分钟";
        }
        String content = "您的成绩: 正确" + currentUserRightCount + "  耗时" + time;
        // On a pass the rank and score lines show and the fail image hides; otherwise only the
        // fail image and the 落榜 rank text show.
        if (isSuccess) {
            ivFail.setVisibility(View.GONE);
            tvNo.setVisibility(View.VISIBLE);
            tvFail.setVisibility(View.VISIBLE);

            tvNo.setText("第" + currentUserRank + "名");
            tvFail.setText(content);
        } else {
            ivFail.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.VISIBLE);
            tvFail.setVisibility(View.GONE);

            tvNo.setText("落榜");
        }
        return view;
    }

    @OnClick(R.id.pk_btn_share)
    public void onShareClick() {
        share();
    }

    /**
     * 分享
     */
    private void share() {
        // Puts the full ranking list into the link, not only the user's row.
        Gson gson = new Gson();
        String jsonString = gson.toJson(resultDataList);
        // Same seconds-or-minutes rule as the header, so both show the same time text.
        String time = "";
        if (currentUserUseTime < 120) {
            time = currentUserUseTime + "秒";
        } else {
            time = (currentUserUseTime / 60) + "分钟";
        }

        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pass_popup_share, null);
        bottomDialog.setContentView(contentView);

        try {
            // The ranking JSON and the time text contain reserved and Chinese characters, so they
            // are URL-encoded before going into the query string. If encoding fails, the raw text is used.
            jsonString = URLEncoder.encode(jsonString, "UTF-8");
            time = URLEncoder.encode(time, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The query carries the encoded ranking, the time text, and the user's correct count and
        // rank.
        String shareUrl = "http://word.shareapp.example/app/contest/contest.html?wordsjson=" + jsonString + "&currentUseTime=" + time + "&currentRightCounts=" + currentUserRightCount + "&currentNumber=" + currentUserRank;
        System.out.println("shareUrl:" + shareUrl);
        // This entry and the next build the same webpage and differ only in the last argument to
        // shareByWebchat, 1 here and 0 below; both close the dialog afterwards.
        contentView.findViewById(R.id.ll_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(
                        "我在竞技场" + challData.getName() + "中，和好友展开了激烈的角逐，最终……",
                        "快来加入优行英语大家庭吧", shareUrl, R.mipmap.icon_chall_share);
                mShareManager.shareByWebchat(mContext, webpage, 1);
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatShareManager.ShareContentWebpage webpage = (WechatShareManager.ShareContentWebpage) mShareManager.getShareContentWebpag(
                        "我在竞技场" + challData.getName() + "中，和好友展开了激烈的角逐，最终……",
                        "快来加入优行英语大家庭吧", shareUrl, R.mipmap.icon_chall_share);
                mShareManager.shareByWebchat(mContext, webpage, 0);
                bottomDialog.dismiss();
            }
        });
        // This entry and the next only close the dialog without sharing.
        contentView.findViewById(R.id.ll_share_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.ll_share_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // 设置弹窗位置
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The content spans the screen width less 16dp and sits 32dp above the bottom edge, where
        // the BOTTOM gravity below anchors it.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(16f);
        layoutParams.bottomMargin = SizeUtils.dp2px(32f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.setCancelable(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    @Override
    public void showLoadingProgress() {
        // A new dialog is created on each call; it can't be cancelled, so the user can't close it
        // while loading.
        rxDialogLoading = new RxDialogLoading(mContext);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();

    }

    @Override
    public void hideLoadingProgress() {
        // Does nothing if no dialog was ever shown or it is already closed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void showChallengeQuestionParsing(ArrayList<GrammarQuestion> grammarQuestions) {

    }

    /**
     * The arena ranking comes in rank order and carries no rank number or reward, so the rank is
     * the 1-based position and the row's reward column shows the adapter's accuracy.
     */
    @Override
    public void showChallengeResult(List<RankArenaUser> resultData) {
        // Cleared in place rather than replaced, because the adapter holds this same list.
        if (resultDataList != null && resultDataList.size() != 0) {
            resultDataList.clear();
        }
        int currentUserId = UserDataUtil.INSTANCE.getUserId();
        // 本人不在榜单中即为落榜
        isSuccess = false;
        // If the user appears more than once, the last match wins. Example: the user at index 2
        // with a use time of 95400 gives rank 3 and 95 seconds.
        for (int i = 0; i < resultData.size(); i++) {
            RankArenaUser rankUser = resultData.get(i);
            // 筛选出本人用户数据
            if (rankUser.getStudentId() == currentUserId) {
                isSuccess = true;
                currentUserRank = i + 1;
                currentUserRightCount = rankUser.getCorrectCount();
                // The arena reports milliseconds; the header and share link count seconds.
                currentUserUseTime = rankUser.getUseTime() / 1000;
            }
        }
        resultDataList.addAll(resultData);
        // The header is built only after the loop, so it shows this call's rank and score.
        gameResultAdapter.addHeaderView(getTotalRecordTopView(), 0);
        gameResultAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the onStart call in afterCreate.
        if (challengeResultPresenter != null) {
            challengeResultPresenter.onStop();
        }
    }
}
