/*
 * Shows a four-tab ranking list inside a fragment, ranking users or, when the host activity's
 * launch_type extra is 1, schools. afterCreate reads the launch type, builds an adapter over the
 * shared items list, adds a header row and loads tab 0. Every tab load goes through
 * updateRankInfo, which highlights the tab and then either copies a cached list into items or
 * posts a request whose response fills the cache. The is_loading flag drops tab clicks until the
 * current load finishes, so data_type stays fixed while a request is in flight.
 */
package com.jalvavik.youcan.pk;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.JinyouBaseFragment;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.UserTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RankFriendFragmentJinyou extends JinyouBaseFragment {

    /**
     * Both arrays are indexed by tab type 0 to 3, matching the onClick order, so updateTop indexes
     * them with data_type.
     */
    @BindViews({R.id.rank_line_yesterday, R.id.rank_line_lastweek, R.id.rank_line_rankfriend, R.id.rank_line_rankwealth})
    View[] lineTop;
    @BindViews({R.id.rank_tv_yesterday, R.id.rank_tv_lastweek, R.id.rank_tv_rankfriend, R.id.rank_tv_rankwealth})
    TextView[] tvTop;
    @BindView(R.id.rank_listview)
    ListView listView;

    private TextView header;

    /**
     * The adapter keeps this list, so it is cleared and refilled in place, never reassigned.
     */
    private ArrayList<RankFriendJson.RankData> items = new ArrayList<>();
    /**
     * One slot per tab; null means no stored result yet, which makes updateRankList send a
     * request.
     */
    private List<RankFriendJson.RankData>[] cache_items = new ArrayList[4];
    private int data_type = 0;
    /**
     * Value 1 selects the school endpoint and makes the header match rows by school id instead of
     * user name.
     */
    private int launch_type = 0;
    /**
     * Cleared only by the cache path or by onResponse; while true, updateRankInfo returns at once.
     */
    private boolean is_loading;
    private Long schId;
    private RankFriendAdapter adapter;
    @BindView(R.id.rank_tab_rankfriend)
    LinearLayout tabRankFriend;

    @Override
    protected int getLayoutId() {
        return R.layout.pk_rank_friend_fragment;
    }

    @Override
    protected void afterCreate() {
        schId = UserTool.getUserResult(false).getInfo().getSchId();
        // Runs before the adapter is built because the adapter receives launch_type == 1.
        getMessage();
        items.clear();
        adapter = new RankFriendAdapter(getActivity(), items, launch_type == 1, schId);
        listView.setAdapter(adapter);
        // The header is created before the first load, since updateRankList sets its text.
        initListHeader();
        is_loading = false;
        updateRankInfo(0);
    }


    private void initListHeader() {
        header = new TextView(getActivity());
        header.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        header.setGravity(Gravity.CENTER);
        header.setText("我的排名：第1名");
        // Not selectable; -1 and -2 above are MATCH_PARENT width and WRAP_CONTENT height.
        listView.addHeaderView(header, null, false);
    }

    private void updateListHeader() {
        // With no rows, the header text is left as it was.
        if (items == null || items.size() <= 0) {
            return;
        }
        int index = -1;
        if (launch_type == 1) {
            if (schId != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i) == null) {
                        continue;
                    }
                    // Compares the Long school ids by their difference; the last matching row
                    // wins.
                    if (0 == schId - items.get(i).getSchId()) {
                        index = i;
                    }
                }
            }
            if (index >= 0) {
                // Shows index plus one, e.g. a match at index 4 gives rank 5.
                header.setText("我的团队排名：第" + (index + 1) + "名");
            }
        } else {
            if (ServerURL.getUserName() != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (ServerURL.getUserName().equals(items.get(i).getUsername())) {
                        index = i;
                    }
                }
            }
            if (index >= 0) {
                header.setText("我的排名：第" + (index + 1) + "名");
            }
        }
        // Covers no match as well as a null school id or null user name.
        if (index < 0) {
            header.setText("未进入排行榜，被鄙视了");
        }
    }

    private void getMessage() {
        // Reads the extra from the host activity's intent, defaulting to 0.
        launch_type = getActivity().getIntent().getIntExtra("launch_type", 0);
        // Hides the friend-ranking tab whatever launch_type is.
        tabRankFriend.setVisibility(View.GONE);
    }


    @OnClick({R.id.rank_tab_yesterday, R.id.rank_tab_lastweek, R.id.rank_tab_rankfriend, R.id.rank_tab_rankwealth})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rank_tab_yesterday:
                updateRankInfo(0);
                break;
            case R.id.rank_tab_lastweek:
                updateRankInfo(1);
                break;
            case R.id.rank_tab_rankfriend:
                updateRankInfo(2);
                break;
            case R.id.rank_tab_rankwealth:
                updateRankInfo(3);
                break;
        }
    }

    /**
     * A click during a pending load is ignored, so the highlighted tab never disagrees with the
     * request in flight.
     */
    private void updateRankInfo(int data_type) {
        if (is_loading) {
            return;
        }
        is_loading = true;
        this.data_type = data_type;
        updateTop();
        updateRankList();
    }

    private void updateTop() {
        int color_light = getResources().getColor(R.color.mine_choose_book_top_light);
        int color_dark = getResources().getColor(R.color.mine_choose_book_top_dark);
        for (int i = 0; i < tvTop.length; i++) {
            tvTop[i].setTextColor(color_dark);
            lineTop[i].setVisibility(View.INVISIBLE);
        }
        tvTop[data_type].setTextColor(color_light);
        lineTop[data_type].setVisibility(View.VISIBLE);
    }

    private void updateRankList() {
        // A cached tab is shown without a request, and the loading flag is released at once.
        if (cache_items[data_type] != null) {
            is_loading = false;
            items.clear();
            items.addAll(cache_items[data_type]);
            updateListHeader();
            adapter.notifyDataSetChanged();
            return;
        }
        // Empties the list and header before the request so the previous tab's rows are not shown
        // meanwhile.
        items.clear();
        header.setText("");
        adapter.notifyDataSetChanged();
        StaticMethod.POST(launch_type == 1 ? "https://203.0.113.10:1854/yc/action/school/ranking"
                : "https://203.0.113.10:1854/yc/action/user/ranking", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int requestCode) {
                connectList.putToken();
                // The tab index plus one is sent as the type, e.g. tab 0 is sent as 1.
                connectList.put("type", data_type + 1);
                return connectList;
            }

            @Override
            public void onResponse(String s, int requestCode) {
                System.out.println("好友排行榜：" + s);
                // Released before any parsing, so every return below still lets the next click
                // through.
                is_loading = false;
                StaticMethod.hideProgressDialog();
                // An empty body returns without caching, leaving the slot null so the tab is
                // fetched again on its next click.
                if (TextUtils.isEmpty(s)){
                    return;
                }
                RankFriendJson rankFriendJson = RankFriendJson.getJsonObject(s);
                if (rankFriendJson == null || rankFriendJson.getData() == null) {
                    StaticMethod.showToast("暂无排行数据");
                    return;
                }

                // A null parse result or null data returns above without caching; an empty list is
                // cached, then shown with a toast.
                cache_items[data_type] = rankFriendJson.getData();
                if (data_type == 3) {
                    // Sorts in place, highest coins first, e.g. 3, 8, 5 become 8, 5, 3; the cache
                    // therefore holds the sorted order.
                    Collections.sort(cache_items[data_type], new Comparator<RankFriendJson.RankData>() {
                        @Override
                        public int compare(RankFriendJson.RankData o1, RankFriendJson.RankData o2) {
                            if (o1.getCoins() < o2.getCoins()) {
                                return 1;
                            } else if (o1.getCoins() > o2.getCoins()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                }
                // items was emptied before the request, so this leaves exactly the new tab's rows.
                items.addAll(cache_items[data_type]);
                updateListHeader();
                adapter.notifyDataSetChanged();
                if (rankFriendJson.getData().size() == 0) {
                    StaticMethod.showToast("暂无排行数据");
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes any progress dialog still open when the fragment's view is destroyed.
        StaticMethod.hideProgressDialog();
    }
}
