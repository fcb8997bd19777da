/*
 * Shows a paged list of PK challenges fetched from the server, with a header of four shortcut
 * buttons above it. The fragment, its adapter and the response callback share one items list, and
 * the page field decides which page the POST request asks for. Pull-to-refresh resets page to 1 so
 * the response replaces the list, while load-more raises page so the response appends to it.
 * Tapping a row builds a summary text and opens the detail screen for a result, and any status
 * sent back is written into that row. While the fragment is resumed, a handler reposts itself
 * every minute to redraw the adapter.
 */
package com.jalvavik.youcan.pk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.msg.message.MessagePkDetailActivity;
import com.jalvavik.youcan.pk.view.activity.PKModeActivity;
import com.jalvavik.youcan.start.view.activity.LoginActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.UserTool;
import com.jalvavik.youcan.utils.views.LoadListView;

import common.webview.WebViewActivityJinyou;

import java.util.ArrayList;

/**
 * Implements LoadListener so the list's refresh and load-more callbacks come back to OnListRefresh
 * and OnListLoad.
 */
public class PkMain extends BaseFragment implements LoadListView.LoadListener {

    @BindView(R.id.pk_main_swipe)
    SwipeRefreshLayout pkMainSwipe;
    @BindView(R.id.pk_main_list)
    LoadListView pkMainList;
    private PkMainAdapter adapter;
    private Myself loginJson;
    /**
     * This same instance is handed to the adapter, so any change here shows only after
     * notifyDataSetChanged; it is cleared only when a page-1 response succeeds.
     */
    private ArrayList<PkMainJson.PkData> items = new ArrayList<>();
    /**
     * One-based page number sent with every request.
     */
    private int page = 1;

    @Override
    protected int childLayoutId() {
        return R.layout.pk_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is added as non-selectable, so every list position is one higher than its
        // index in items.
        View viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.pk_main_top, null);
        new HeaderView(getActivity(), viewHeader);
        pkMainList.addHeaderView(viewHeader, null, false);
        pkMainList.addFooterView(new View(getActivity()), null, false);
        loginJson = UserTool.getUserResult(false);

        adapter = new PkMainAdapter(getActivity(), items, loginJson, ServerURL.getUserName());
        pkMainList.setAdapter(adapter);
        pkMainList.setLoadListener(this);

        // Fields outlive view recreation, so a view rebuilt while items still hold data does not
        // fetch again.
        if (items.size() == 0) {
            pkMainList.doingLoad();
            getPkList();
        }
    }

    /**
     * For example, tapping the first data row gives position 1, which becomes index 0 in items.
     */
    @OnItemClick(R.id.pk_main_list)
    public void OnPkListClick(int position) {

        position--;//因为有HeaderView

        PkMainJson.PkData thisItem = items.get(position);

        // True when the logged-in user is the challenger; this picks the wording below and hides
        // the accept/refuse options.
        boolean isPkStart = loginJson.getInfo().getUsername().equals(thisItem.getChallenger());

        Intent intent = new Intent(getActivity(), MessagePkDetailActivity.class);
        intent.putExtra("msgFromUser", thisItem.getBeChallenger());
        intent.putExtra("position", position);  //0为item数据了
        intent.putExtra("msg_id", 0);
        intent.putExtra("pk_id", thisItem.getId());
        intent.putExtra("challenger", thisItem.getChallenger());
        intent.putExtra("title", "好友PK");
        intent.putExtra("time", thisItem.getCreateTim());

        String text = "";

        if (isPkStart) {
            text += "您向" + thisItem.getBeChallengerName() + "发起PK";
        } else {
            text += thisItem.getChallengerName() + "向您发起PK";
        }

        // chanType 1 means study duration; any other value is shown as accuracy.
        text += "，PK类型为" + (thisItem.getChanType() == 1 ? "学习时长" : "准确率");

        text += "，截止时间：" + StaticMethod.formatTime(thisItem.getDeadline(), "MM月dd日HH时mm分。\n");

        text += adapter.getPkStatus(thisItem.getStatus(), thisItem.getChallenger()) + "。";

        intent.putExtra("text", text);

        // Only a status-1 challenge received by the current user allows an action: status 1 sent
        // by someone else gives 1, and a challenge the user sent gives 0.
        intent.putExtra("hasOper", (thisItem.getStatus() == 1 && !isPkStart ? 1 : 0));
        // The detail screen is expected to send back the same "position" extra, which
        // onActivityResult uses to find the row.
        startActivityForResult(intent, 0);

    }

    @Override
    public void OnListRefresh() {
        page = 1;
        // Clears the end flag so load-more works again after an earlier last page.
        pkMainList.setLoadEnd(false);
        pkMainList.doingLoad();
        getPkList();
    }

    @Override
    public void OnListLoad() {
        // The response handler appends rather than clears because page is no longer 1.
        page++;
        getPkList();
    }

    private void getPkList() {
        String url = "https://203.0.113.10:1854/yc/action/user/challenge/list";

        StaticMethod.POST(url, new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int id) {
                params.putToken();
                // Each request carries the auth token, the current page and a fixed page size of
                // 20.
                params.put("page", page);
                params.put("size", 20L);
                return params;
            }

            @Override
            public void onResponse(String string, int id) {
                try {
                    if (!TextUtils.isEmpty(string)) {
                        PkMainJson json;
                        if (null != pkMainSwipe && pkMainSwipe.isRefreshing()) {
                            StaticMethod.showTopToast("刷新成功");
                            pkMainSwipe.setRefreshing(false);
                        }

                        json = PkMainJson.getJsonObject(string);

                        if (json != null && json.getStatus() == 1) {

                            // Page 1 replaces the list, and any later page is appended to it.
                            if (page == 1)
                                items.clear();
                            // An empty page marks the end so load-more stops; the empty list is
                            // still added harmlessly.
                            if (json.getData().size() == 0)
                                pkMainList.setLoadEnd(true);
                            items.addAll(json.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null parse result or a status other than 1 also stops further
                            // loading.
                            pkMainList.setLoadEnd(true);
                        }

                        if (pkMainList != null) pkMainList.finishLoad();
                    } else {
                        // An empty body ends refreshing and loading but skips finishLoad.
                        pkMainSwipe.setRefreshing(false);
                        pkMainList.setLoadEnd(true);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or view access are printed and swallowed, leaving
                    // the list unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the header's bound views and routes their clicks through the activity passed in.
     */
    static class HeaderView {
        @BindView(R.id.pk_main_ll_arena)
        LinearLayout pkMainLlArena;
        @BindView(R.id.pk_main_top_root)
        LinearLayout pkMainRoot;
        @BindView(R.id.pk_main_ll_rank)
        LinearLayout pkMainLlRank;
        @BindView(R.id.pk_main_ll_team)
        LinearLayout pkMainLlTeam;
        @BindView(R.id.pk_main_ll_friend)
        LinearLayout pkMainLlFriend;

        private Activity activity;

        HeaderView(Activity activity, View view) {
            this.activity = activity;
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.pk_main_ll_arena, R.id.pk_main_ll_friend, R.id.pk_main_ll_team, R.id.pk_main_ll_rank})
        public void onClick(View view) {

            // Every header button requires a login; without one, only the login screen opens.
            if (!UserTool.isUserLogin()) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                return;
            }

            Intent intent = null;

            // Maps each of the four buttons to its screen; any other id leaves intent null and
            // nothing starts.
            switch (view.getId()) {
                case R.id.pk_main_ll_arena:
                    intent = new Intent(activity, ChallengeGame.class);
                    break;
                case R.id.pk_main_ll_rank:
                    intent = new Intent(activity, RankFriendMain.class);
                    break;
                case R.id.pk_main_ll_team:
                    intent = new Intent(activity, WebViewActivityJinyou.class);
                    break;
                case R.id.pk_main_ll_friend:
                    intent = new Intent(activity, PKModeActivity.class);
                    break;
            }

            if (intent != null) activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 1 and 2 update a row; RESULT_OK (-1), RESULT_CANCELED (0) and any
        // other code are ignored.
        switch (resultCode) {
            case 1:
            case 2:
                // newOper carries the new status, and 0 means the detail screen made no change.
                int resulPos = data.getIntExtra("newOper", 0);
                int position = data.getIntExtra("position", -1);

                // Position is the items index sent in the "position" extra, so it indexes items
                // directly.
                if (resulPos != 0 && position != -1) {
                    items.get(position).setStatus(resulPos);
                    adapter.notifyDataSetChanged();
                }
                super.onActivityResult(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }


    /**
     * Handler() binds to the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    // Refreshes the list every minute while the fragment is resumed
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            autoRefresh();
            // Reposting itself makes the task repeat every 60,000 ms until stopAuto removes it.
            handler.postDelayed(this, 60 * 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        startAuto();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAuto();
    }

    private void startAuto() {
        // Removing first keeps repeated onResume calls from queuing a second timer.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 60 * 1000);
    }

    private void stopAuto() {
        handler.removeCallbacks(runnable);
    }

    private void autoRefresh() {
        // Redraws rows from the current items without any network request; adapter is null until
        // the view has been created.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
