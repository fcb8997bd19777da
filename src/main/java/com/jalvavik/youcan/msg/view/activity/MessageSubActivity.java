/*
 * Lists the messages of one type passed in the intent and opens a detail screen for each tap.
 * afterCreate sets the title from msgType, copies msgDataList into items, starts the read-marking
 * presenter and builds the list. The click handler marks an unread message read both locally and
 * through the presenter, then opens either the PK detail or the plain detail. Of the presenter's
 * callbacks, only onError does anything here, showing a toast.
 */
package com.jalvavik.youcan.msg.view.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.msg.contract.FriendOperateContract;
import com.jalvavik.youcan.msg.presenter.FriendOperatePresenterImpl;
import com.jalvavik.youcan.msg.view.adapter.ConversationListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one type (msgType 0 系统消息, 1 每日战报, 2 擂台赛), given as msgDataList. A tap marks
 * the message read and opens its detail; PK invitations open the PK detail.
 */
public class MessageSubActivity extends BaseToolbarActivity implements FriendOperateContract.FriendOperateView {
    /**
     * Indexed by msgType: 0 gives the first title, 1 the second and 2 the third.
     */
    private static final String[] TITLE_TEXT = {"系统消息", "每日战报", "擂台赛"};

    /**
     * Copy of the intent list that backs the adapter. The click handler reads from it by position,
     * so it must match what the adapter shows.
     */
    private final List<MessageData> items = new ArrayList<>();
    private ConversationListAdapter adapter;
    private FriendOperateContract.FriendOperatePresenter friendOperatePresenter;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_message_sub;
    }

    @Override
    protected void afterCreate() {
        showBack();
        int msgType = getIntent().getIntExtra("msgType", 0);
        setTitle(TITLE_TEXT[msgType]);
        List<MessageData> data = getIntent().getParcelableArrayListExtra("msgDataList");
        // A null or empty list only shows a toast; the screen still opens with an empty list.
        if (data == null || data.isEmpty()) {
            StaticMethod.showToast("暂无消息");
        } else {
            items.addAll(data);
        }
        // The presenter is started before the list is built, so any tap can already reach it.
        friendOperatePresenter = new FriendOperatePresenterImpl(this);
        friendOperatePresenter.onStart();

        RecyclerView rv_msg_list = findViewById(R.id.rv_msg_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_msg_list.setLayoutManager(layoutManager);
        rv_msg_list.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        adapter = new ConversationListAdapter(this, R.layout.msg_item_conversation_list, items);
        rv_msg_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MessageData message = items.get(position);
                // The local flag is set at once, so a second tap on the same message does not
                // report it again.
                if (message.getIsRead() == 0) {
                    message.setIsRead(1);
                    friendOperatePresenter.onReadMessage(message.getId());
                }
                Intent intent;
                // A nonzero pkId marks a PK invitation, which opens MessagePkDetailActivity with
                // the PK state, ids, time and sender. A pkId of 0 opens the plain detail.
                if (message.getPkId() != 0) {
                    intent = new Intent(MessageSubActivity.this, MessagePkDetailActivity.class);
                    intent.putExtra("pkStatus", message.getHasOper());
                    intent.putExtra("pk_id", message.getPkId());
                    intent.putExtra("msg_id", message.getId());
                    intent.putExtra("time", message.getCreateTim());
                    intent.putExtra("msgFromUser", message.getFromUsername());
                } else {
                    intent = new Intent(MessageSubActivity.this, MessageDetailActivity.class);
                }
                // Both detail screens receive the title and the text.
                intent.putExtra("title", message.getTitle());
                intent.putExtra("text", message.getContent());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @Override
    public void success() {

    }

    /**
     * The friend-operation results are not used on this screen; it only marks messages read.
     */
    @Override
    public void dealSuccess(boolean success, int position) {

    }

    @Override
    public void addError() {

    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void showLoadingProgress() {

    }

    @Override
    public void hideLoadingProgress() {

    }

    @Override
    protected void onDestroy() {
        // The null check covers an onDestroy that runs without afterCreate having set the
        // presenter.
        if (friendOperatePresenter != null) {
            friendOperatePresenter.onStop();
        }
        super.onDestroy();
    }
}
