/*
 * Shows the list of friend-request notices kept in message slot 3, lets the user open, accept or
 * delete each one, and refreshes it from the server on pull-down. The shared items list is the
 * single source: the adapter draws it, and every change (sort, delete, read flag, add state,
 * refresh) is applied to it in place, written back to slot 3 with
 * MessageVariable.replaceSubMessage and then followed by notifyDataSetChanged. Opening an item
 * records its index so the detail screen's result code can update that same entry when it returns.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Intent;
import android.graphics.Color;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.msg.view.activity.FriendNewDetailActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.views.SilderListView;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 该类用于新朋友栏目
 */
public class FriendNew extends JinyouBaseTActivity {
    /**
     * Result codes from FriendNewDetailActivity: CODE_AGREE sets the entry's add state to 1 and
     * CODE_REFUSE sets it to -1.
     */
    public static final int CODE_AGREE = 1;
    public static final int CODE_REFUSE = 2;
    @BindView(R.id.friend_new_list)
    SilderListView friendNewList;
    @BindView(R.id.friend_new_swipe)
    VerticalRefreshLayout friendNewSwip;

    /**
     * Changed in place (remove, clear, addAll) after the adapter is built, so the list the adapter
     * was given stays the one being updated.
     */
    private List<MessageMainJson.MessageData> items = new ArrayList<MessageMainJson.MessageData>();
    private FriendNewAdapter adapter = null;
    /**
     * Index of the item last opened; onActivityResult uses it because the result carries no
     * position.
     */
    private int curr_position = 0;

    @Override
    protected void afterCreate() {
        setTopText("新朋友");
        showTopBack();
        setTopBackground(R.color.top_level);
        // Slot 3 is the same slot that every replaceSubMessage call below writes back to.
        MessageMainItem subMessage = MessageVariable.getSubMessage(3);
        if (subMessage == null || subMessage.getData() == null || subMessage.getData().size() == 0) {
            showToast("暂无消息");
        } else {
            items = subMessage.getData();
        }
        if (items == null) {
            items = new ArrayList<MessageMainJson.MessageData>();
        }
        // Sorting uses MessageData's own ordering (it must be Comparable), and the list is sorted
        // again after each refresh.
        Collections.sort(items);

        adapter = new FriendNewAdapter(this, items);
        adapter.setAgreeListener(new FriendNewAdapter.OnAgreeListener() {
            @Override
            public void onAgreeClick(View view, int position) {
                requestAgree(view, position);
            }
        });
        adapter.setDeleteListener(new FriendNewAdapter.OnDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                // The entry is removed locally and the shortened list is stored back to slot 3
                // before redrawing, so the deletion persists.
                items.remove(position);
                MessageVariable.replaceSubMessage(items, 3);
                adapter.notifyDataSetChanged();
            }
        });
        friendNewList.setAdapter(adapter);
        friendNewSwip.setColorSchemeColors(getResources().getColor(R.color.top_level), Color.BLUE, Color.RED, Color.GREEN);
        friendNewSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // stop the refresh animation after 5 s even if no data arrived
                StaticMethod.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (friendNewSwip != null && friendNewSwip.isRefreshing()) {
                            friendNewSwip.setRefreshing(false);
                        }
                    }
                }, 5000L);
                // If the response is empty or fails, nothing clears the spinner here, so the
                // 5-second timeout above stops it.
                requestUpdateList();

            }
        });
    }

    @OnItemClick(R.id.friend_new_list)
    public void onListItemClick(int position) {
        // While a row's right-side panel is open, a tap is ignored; the back key closes the panel
        // first (see onKeyDown).
        if (!friendNewList.isRightShow()) {
            curr_position = position;
            // Opening a notice marks it read before the detail screen starts.
            onReadMessage(items.get(position));
            Intent intent = new Intent(this, FriendNewDetailActivity.class);
            intent.putExtra("username", items.get(position).getFromUsername());
            intent.putExtra("type", 0);
            intent.putExtra("group", items.get(position).getGroup());
            intent.putExtra("add_state", items.get(position).getIsAddFriend());
            // The request code is not checked on return; only the result code decides what
            // changes.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == CODE_AGREE) {
            // Example: open row 2, accept in the detail screen, and items[2] gets add state 1 and
            // redraws as added.
            items.get(curr_position).setIsAddFriend(1);
            adapter.notifyDataSetChanged();
        } else if (resultCode == CODE_REFUSE) {
            items.get(curr_position).setIsAddFriend(-1);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && friendNewList.isRightShow()) {
            friendNewList.hideRight();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onMenuClick(View view) {

    }

    private void requestAgree(final View view, final int position) {
        // The button stays disabled until the response arrives, which blocks repeat taps; it is
        // re-enabled on every path.
        view.setClickable(false);
        onReadMessage(items.get(position));
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/friend/agree", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int method) {
                params.putToken();
                params.put("friAccount", items.get(position).getFromUsername());
                int group = items.get(position).getGroup();
                // Only groups 1 and 2 are sent as they are; any other value, for example 0, is
                // sent as 2.
                params.put("group", (group == 1 || group == 2) ? group : 2);
                return params;
            }

            @Override
            public void onResponse(String result, int method) {
                ConnectJson json = ConnectJson.getJsonObject(result);
                // If parsing returns null, getStatus throws and the catch shows the generic error
                // toast.
                try {
                    if (json.getStatus() == 1) {
                        showToast("已同意");
                        view.setClickable(true);
                        items.get(position).setIsAddFriend(1);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(json.getError());
                    }
                } catch (Exception e) {
                    showToast("系统错误");
                }
                view.setClickable(true);
            }
        });
    }

    private void requestUpdateList() {
        StaticMethod.POST("https://203.0.113.10:1854/yc/action/notice/friend/list", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList params, int method) {
                params.putToken();
                params.put("createTim", 0L);
                return params;
            }

            @Override
            public void onResponse(String result, int method) {
                MessageMainJson json = MessageMainJson.getJsonObject(result);
                // The current list is replaced only by a non-empty response, so an empty reply
                // keeps the old notices on screen.
                if (json != null && json.getData() != null && json.getData().size() != 0) {
                    items.clear();
                    items.addAll(json.getData());
                    Collections.sort(items);
                    adapter.notifyDataSetChanged();
                    friendNewSwip.setRefreshing(false);
                    MessageVariable.replaceSubMessage(items, 3);
                }
            }
        });
    }

    /**
     * Marks the message read locally and persists slot 3 before telling the server, so the UI
     * updates at once; the server reply is ignored, and already-read messages (isRead 1) send
     * nothing.
     */
    public void onReadMessage(final MessageMainJson.MessageData message) {
        if (message != null && message.getIsRead() != 1) {
            message.setIsRead(1);
            MessageVariable.replaceSubMessage(items, 3);
            adapter.notifyDataSetChanged();
            final String send_msg = message.getId();
            StaticMethod.POST("https://203.0.113.10:1854/yc/action/notice/read", new ConnectListener() {
                @Override
                public ConnectList setParam(ConnectList params, int method) {
                    params.putToken();
                    params.put("msgIds", send_msg);
                    return params;
                }

                @Override
                public void onResponse(String result, int method) {
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain friend_new_list and friend_new_swipe for the bound views.
        return R.layout.msg_friend_new;
    }
}
