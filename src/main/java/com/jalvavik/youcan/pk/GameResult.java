/*
 * Shows the outcome of a contest: a header announcing success or failure, followed by a ranking
 * list loaded from the server. afterCreate reads the "isSuccess" and "contestId" intent extras,
 * builds the header and an empty adapter over the shared items list, and then calls getGameResult.
 * The POST callback refills that same list, notifies the adapter, and searches it for the
 * signed-in user, so that a top-three placement replaces the fail image with the rank text in the
 * header.
 */
package com.jalvavik.youcan.pk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.SendTool;

import java.util.ArrayList;

public class GameResult extends JinyouBaseTActivity {
    @BindView(R.id.pk_listview_rank)
    ListView pkListviewRank;
    /**
     * The adapter wraps items directly, so it must be notified after every change to that list.
     */
    private GameResultAdapter adapter;
    private boolean isSuccess = true;
    private ArrayList<GameResultJson.ResultData> items = new ArrayList<GameResultJson.ResultData>();
    private HeaderView header;

    private long contestId = 0;//比赛Id
    private TextView tv_no;
    private ImageView iv_fail;


    @Override
    protected int getLayoutId() {
        return R.layout.pk_game_result;
    }

    @Override
    protected void afterCreate() {
        setTopText("比赛结果");
        showTopBack();
        initTopbar(R.color.top_level_wave);
        setTopBackground(R.color.top_level_wave);

        // A missing extra yields false, so the fail layout shows unless the caller explicitly
        // passes true.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);

        // The header is inflated without a parent and then added as a non-selectable list header,
        // so it scrolls along with the rankings.
        View headerView = LayoutInflater.from(this).inflate(R.layout.pk_game_result_top, null);
        iv_fail = headerView.findViewById(R.id.iv_fail);
        tv_no = headerView.findViewById(R.id.tv_no);

        header = new HeaderView(headerView);
        // Both layouts are hidden first so that exactly one of them becomes visible below.
        header.failLayout.setVisibility(View.GONE);
        header.succLayout.setVisibility(View.GONE);
        if (isSuccess) {// 成功
            header.succLayout.setVisibility(View.VISIBLE);
        } else {
            header.failLayout.setVisibility(View.VISIBLE);
        }
        // Forces the header to be at least as wide as the screen.
        header.headRoot.setMinimumWidth(StaticMethod.getScreenWidth(this));
        pkListviewRank.addHeaderView(headerView, null, false);

        items.clear();
        adapter = new GameResultAdapter(this, items);
        pkListviewRank.setAdapter(adapter);

        contestId = getIntent().getLongExtra("contestId", 0);
        getGameResult();
    }

    /**
     * 获取比赛结果
     */
    private void getGameResult() {
        if (contestId == 0) {
            showToast("网络错误");
        }
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/contest/ranking", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int tag) {
                // The request carries the user token plus the contest id read in afterCreate.
                params.putToken();
                params.put("contestId", contestId);
                return params;
            }

            @Override
            public void onResponse(String response, int tag) {
                GameResultJson result = GameResultJson
                        .getJsonObject(response);
                if (result != null) {
                    // Only status 1 with non-null data replaces the list; any other status shows
                    // the server's error text and leaves the previous rows in place.
                    if (result.getStatus() == 1 && result.getData() != null) {
                        items.clear();
                        items.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                        // 查找当前用户的排名
                        if (items != null && items.size() > 0) {
                            String userName = ServerURL.getUserName();
                            if (!TextUtils.isEmpty(userName)) {
                                // Entries with a null or empty username are skipped, names match
                                // case-insensitively, and the loop stops at the first match.
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i) == null || TextUtils.isEmpty(items.get(i).getUsername())) {
                                        continue;
                                    }
                                    if (userName.equalsIgnoreCase(items.get(i).getUsername())) {
                                        // Only a match at index 0, 1 or 2 changes the header; for
                                        // example, index 0 hides iv_fail and sets tv_no to "第1名",
                                        // while a match further down leaves the header untouched.
                                        if (i < 3) {
                                            if (iv_fail != null && tv_no != null) {
                                                iv_fail.setVisibility(View.GONE);
                                                tv_no.setText("第" + (i + 1) + "名");
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // 显示错误信息;
                        showToast(result.getError());
                    }
                } else {
                    // Reached when the response cannot be parsed into a GameResultJson.
                    showToast("网络错误");
                }

            }
        });
    }

    /**
     * Holds the header's views, which ButterKnife binds to the inflated header layout rather than
     * to the activity.
     */
    static class HeaderView {
        @BindView(R.id.result_item_tv_fail)
        TextView failTv;
        @BindView(R.id.result_item_fail)
        LinearLayout failLayout;
        @BindView(R.id.result_item_tv_count)
        TextView succTvCount;
        @BindView(R.id.result_item_tv_succ)
        TextView succTv;
        @BindView(R.id.result_item_success)
        LinearLayout succLayout;
        @BindView(R.id.result_item_root)
        LinearLayout headRoot;

        HeaderView(View headView) {
            ButterKnife.bind(this, headView);
        }
    }

    @OnClick(R.id.pk_btn_share)
    public void onShareClick() {
        SendTool.shareImage(this, 0);
    }

    /**
     * Left empty, so menu clicks have no effect on this screen.
     */
    @Override
    protected void onMenuClick(View view) {
    }
}
