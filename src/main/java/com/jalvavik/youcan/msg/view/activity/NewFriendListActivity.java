/*
 * Shows the friend-request messages passed in through the intent and lets the user accept them in
 * two ways. A child view on a row accepts at once: the row position goes through the presenter and
 * comes back in dealSuccess, which updates that row. A row tap opens the detail screen for result
 * and remembers the row in curr_position, so onActivityResult can apply the outcome to it. Both
 * paths first mark the message read, locally and on the server. The presenter is started in
 * afterCreate and stopped in onDestroy.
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
import com.jalvavik.youcan.msg.view.adapter.NewFriendListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 新朋友：the friend requests (message type 3) given as msgDataList. The agree button accepts a
 * request; a tap on the row opens the requester's detail with agree / disagree.
 */
public class NewFriendListActivity extends BaseToolbarActivity implements FriendOperateContract.FriendOperateView {

    /**
     * Filled once in afterCreate and never shortened; rows are edited in place and then redrawn
     * with notifyDataSetChanged.
     */
    private final List<MessageData> items = new ArrayList<>();
    private NewFriendListAdapter adapter;
    private FriendOperateContract.FriendOperatePresenter friendOperatePresenter;
    /**
     * Row last opened on the detail screen; onActivityResult writes the agree or refuse outcome to
     * this index. Starts at 0.
     */
    private int curr_position = 0;

    @Override
    protected int getChildContentViewId() {
        return R.layout.msg_activity_new_friend_list;
    }

    @Override
    protected void afterCreate() {
        showBack();
        setTitle("新朋友");
        List<MessageData> data = getIntent().getParcelableArrayListExtra("msgDataList");
        // A missing or empty extra only shows a toast; setup continues with an empty list, so the
        // screen still opens.
        if (data == null || data.isEmpty()) {
            StaticMethod.showToast("暂无消息");
        } else {
            items.addAll(data);
        }
        friendOperatePresenter = new FriendOperatePresenterImpl(this);
        friendOperatePresenter.onStart();

        RecyclerView rv_new_friend_list = findViewById(R.id.rv_new_friend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_new_friend_list.setLayoutManager(layoutManager);
        rv_new_friend_list.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        adapter = new NewFriendListAdapter(this, R.layout.msg_item_new_friend, items);
        rv_new_friend_list.setAdapter(adapter);
        // Any child-view click on a row counts as accepting that request at once; the position
        // passed to addFriendAgree is handed back to dealSuccess.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                MessageData message = items.get(position);
                readMessage(message);
                friendOperatePresenter.addFriendAgree(message.getFromUsername(), message.getGroup(), position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Saved before the detail screen starts, because onActivityResult gets no position
                // of its own.
                curr_position = position;
                MessageData message = items.get(position);
                readMessage(message);
                Intent intent = new Intent(NewFriendListActivity.this, FriendNewDetailActivity.class);
                intent.putExtra("friendAccount", message.getFromUsername());
                intent.putExtra("friendGroup", message.getGroup());
                // Request code 0; onActivityResult checks only the result code.
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Changes isRead from 0 to 1 locally before telling the server, so a second tap on the same
     * row sends no second read request.
     */
    private void readMessage(MessageData message) {
        if (message.getIsRead() == 0) {
            message.setIsRead(1);
            friendOperatePresenter.onReadMessage(message.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // CODE_AGREE sets isAddFriend to 1 and CODE_REFUSE sets it to -1 on the remembered row;
        // any other result, such as backing out, leaves the row unchanged.
        if (resultCode == FriendNewDetailActivity.CODE_AGREE) {
            items.get(curr_position).setIsAddFriend(1);
            adapter.notifyDataSetChanged();
        } else if (resultCode == FriendNewDetailActivity.CODE_REFUSE) {
            items.get(curr_position).setIsAddFriend(-1);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onMenuClick(View v) {

    }

    @Override
    public void success() {

    }

    @Override
    public void dealSuccess(boolean success, int position) {
        // A false result changes nothing here; only success marks the row as added.
        if (success) {
            items.get(position).setIsAddFriend(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addError() {
        StaticMethod.showErrorToast("操作失败");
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
        // friendOperatePresenter is assigned only in afterCreate, hence the null check before
        // stopping it.
        if (friendOperatePresenter != null) {
            friendOperatePresenter.onStop();
        }
        super.onDestroy();
    }
}
