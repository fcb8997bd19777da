/*
 * Shows the list for one message category chosen by the "type" extra, which also indexes
 * TITLE_TEXT for the title. The list is first filled from the MessageVariable cache, then from the
 * server on pull-to-refresh. updateList rebuilds the items the adapter draws: it drops nulls and
 * repeated ids, then sorts. old_datas holds the last raw list, and it is written back with
 * MessageVariable.replaceSubMessage after each refresh, read, delete or detail-screen result.
 * Tapping a row marks it read and opens a detail screen; type 1 opens the agree/reject screen,
 * whose result updates the row's hasOper.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.views.SilderListView;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详细消息
 */
public class MessageMainSub extends JinyouBaseTActivity implements MessageMainAdapter.DeleteMsgListener {

    @BindView(R.id.msg_msg_swipe)
    VerticalRefreshLayout msgMsgSwipe;
    @BindView(R.id.msg_msg_list)
    SilderListView msgMsgList;
    /**
     * Category index, read from the intent. 0 turns pull-to-refresh off; 1 sends item clicks to
     * MessagePkDetailActivity and refreshes from the report list; any other value refreshes from
     * the contest list.
     */
    private int type = 0;
    private MessageMainSubAdapter adapter = null;
    /**
     * Rows the adapter draws; positions in clicks, deletes and activity results index this list.
     */
    private ArrayList<MessageMainItem> items = new ArrayList<>();

    /**
     * Indexed by type, so a type outside 0..2 throws at setTopText.
     */
    private static String[] TITLE_TEXT = new String[]{
            "系统消息",
            "每日战报",
            "擂台赛",
    };

    @Override
    protected void afterCreate() {
        showTopBack();
        setTopBackground(R.color.top_level);
        type = getIntent().getIntExtra("type", 0);
        setTopText(TITLE_TEXT[type]);
        adapter = new MessageMainSubAdapter(this, items);
        adapter.setDelListener(this);
        msgMsgList.setAdapter(adapter);

         // Cached list for this category; the toast shows only when it is missing or empty.
         MessageMainItem item = MessageVariable.getSubMessage(type);
        if (item != null && item.getData() != null && item.getData().size() != 0) {
            updateList(item.getData());
        } else {
            showToast("暂无消息");
        }

        if (type == 0) {
            msgMsgSwipe.setEnabled(false);
        } else {
            msgMsgSwipe.setColorSchemeColors(getResources().getColor(R.color.top_level), Color.BLUE, Color.RED, Color.GREEN);
            msgMsgSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Fallback timer that stops the spinner after 5 seconds. It is needed because
                    // a failed or empty response returns before updateList can clear refreshing.
                    StaticMethod.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (msgMsgSwipe != null && msgMsgSwipe.isRefreshing()) {
                                msgMsgSwipe.setRefreshing(false);
                            }
                        }
                    }, 5000);
                    requestUpdateList();
                }
            });
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_msg_main_sub;
    }

    @OnItemClick(value = {R.id.msg_msg_list})
    public void onItemClick(int position) {

        MessageMainJson.MessageData data = items.get(position).getMessage();
        // Marks the message read before the detail screen opens.
        onReadMessage(data);
        Intent intent;
        if (type == 1) {
            intent = new Intent(this, MessagePkDetailActivity.class);
            intent.putExtra("msgFromUser", data.getFromUsername());
            intent.putExtra("hasOper", data.getHasOper());
            intent.putExtra("msg_id", data.getId());
            // The position comes back in the result intent, so onActivityResult can find the row
            // again.
            intent.putExtra("position", position);
            intent.putExtra("time", data.getCreateTim());
        } else {
            intent = new Intent(this, MessageDetail.class);
        }
        intent.putExtra("title", data.getTitle());
        intent.putExtra("text", data.getContent());
        // Request code 0; only the result code is checked in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onMenuClick(View view) {

    }

    @Override
    public void OnDeleteClick(int position) {
        // Closes the swiped row's delete panel before the row is removed.
        msgMsgList.hideRight();
        StaticMethod.showToast(items.get(position).getMessage().getType() + "");
        // Removes the row, then every old_datas entry with the same id. Ids are compared as
        // strings via "" + so that null ids also match. The loop runs backwards so that removals
        // do not shift indexes not yet visited.
        MessageMainJson.MessageData removed = items.remove(position).getMessage();
        if (old_datas != null && removed != null) {
            for (int i = old_datas.size() - 1; i >= 0; i--) {
                if (old_datas.get(i) != null && ("" + removed.getId()).equals("" + old_datas.get(i).getId())) {
                    old_datas.remove(i);
                }
            }
            MessageVariable.replaceSubMessage(old_datas, type);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 请求列表数据
     */
    private void requestUpdateList() {
        StaticMethod.POST(type == 1 ? "https://203.0.113.10:1854/yc/action/notice/report/list" : "https://203.0.113.10:1854/yc/action/notice/contest/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int i) {
                connectList.putToken();
                //下拉刷新 传0
                connectList.put("createTim", 0L);
                return connectList;
            }

            @Override
            public void onResponse(String s, int i) {
                MessageMainJson json = MessageMainJson.getJsonObject(s);
                // A failed or empty response keeps the current list.
                if (json == null || json.getData() == null || json.getData().size() == 0) {
                    return;
                }
                updateList(json.getData());
                // old_datas now holds the list just loaded by updateList.
                MessageVariable.replaceSubMessage(old_datas, type);
            }
        });
    }

    /**
     * 刷新列表数据，按id去重
     */
    private void updateList(List<MessageMainJson.MessageData> datas) {
        // Keyed by the id as a string, and the first message with an id wins. Example: ids [5, 7,
        // 5] give two rows, 5 and 7, ordered afterwards by Collections.sort on MessageMainItem.
        Map<String, MessageMainJson.MessageData> data_map = new HashMap<>();
        // Stores the full list, with duplicates and nulls, and this is what later goes back to the
        // cache.
        old_datas = datas;
        items.clear();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) != null && !data_map.containsKey("" + datas.get(i).getId())) {
                    items.add(new MessageMainItem(datas.get(i)));
                    data_map.put("" + datas.get(i).getId(), datas.get(i));
                }
            }
            Collections.sort(items);
            adapter.notifyDataSetChanged();
            if (msgMsgSwipe != null && msgMsgSwipe.isRefreshing()) {
                msgMsgSwipe.setRefreshing(false);
            }
        }

    }

    /**
     * Last list passed to updateList; deletes edit it directly before it is cached again.
     */
    private List<MessageMainJson.MessageData> old_datas;

    /**
     * Same as updateList without the null check and id dedup, so datas must be non-null.
     */
    private void updateList_bak(List<MessageMainJson.MessageData> datas) {
        old_datas = datas;
        items.clear();
        for (int i = 0; i < datas.size(); i++) {
            items.add(new MessageMainItem(datas.get(i)));
        }
        Collections.sort(items);
        adapter.notifyDataSetChanged();
        if (msgMsgSwipe != null && msgMsgSwipe.isRefreshing()) {
            msgMsgSwipe.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 are MessagePkDetailActivity.CODE_PK_AGREE and CODE_PK_DISAGREE. Both carry
        // newOper and the original position.
        switch (resultCode) {
            case 2:
            case 1:
                int newOper = data.getIntExtra("newOper", 0);
                int position = data.getIntExtra("position", -1);
                // newOper 0 means there is nothing to apply. The position is range-checked because
                // the list may have been refreshed or shortened while the detail screen was open.
                if (newOper != 0 && position >= 0 && position < items.size()) {
                    items.get(position).getMessage().setHasOper(newOper);
                    adapter.notifyDataSetChanged();
                    MessageVariable.replaceSubMessage(old_datas, type);
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 阅读消息
     */
    public void onReadMessage(MessageMainJson.MessageData data) {
        // Null and already-read messages (isRead 1) are skipped, so each message is reported at
        // most once from here.
        if (data == null) {
            return;
        }
        if (data.getIsRead() == 1) {
            return;
        }
        // The read flag is set and cached before the request is sent, and the response is ignored,
        // so the local state does not depend on the server.
        data.setIsRead(1);
        adapter.notifyDataSetChanged();
        MessageVariable.replaceSubMessage(old_datas, type);
        final String send_msg = data.getId();
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/notice/read", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList connectList, int i) {
                connectList.putToken();
                connectList.put("msgIds", send_msg);
                return connectList;
            }

            @Override
            public void onResponse(String s, int i) {

            }
        });
    }


}
