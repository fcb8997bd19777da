/*
 * Shows a fixed overview of four message kinds. Each row sums up one kind with a preview message,
 * and tapping a row opens the matching screen with that kind's messages. The presenter is created
 * at the end of onViewCreated and asked for the list at once. Pull-to-refresh, updateList and
 * EventBus types 14 and 15 all repeat the same getMessageList(0) request. Each answer arrives in
 * showMessageList, which stops the spinner, re-sorts the messages into the four rows in place and
 * notifies the adapter.
 */
package com.jalvavik.youcan.msg.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.fragment.BaseFragment;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.data.event.MessageEvent;
import com.jalvavik.youcan.msg.contract.MessageContract;
import com.jalvavik.youcan.msg.entity.MessageType;
import com.jalvavik.youcan.msg.presenter.MessagePresenterImpl;
import com.jalvavik.youcan.msg.view.activity.MessageSubActivity;
import com.jalvavik.youcan.msg.view.activity.NewFriendListActivity;
import com.jalvavik.youcan.msg.view.adapter.MessageTypeListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.VerticalRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fileName：ConversationFragment
 * Description：The conversation fragment
 */
public class ConversationFragment extends BaseFragment implements MessageContract.MessageView {
    private MessageContract.MessagePresenter messagePresenter;
    @BindView(R.id.msg_msg_swipe)
    VerticalRefreshLayout msgMsgSwipe;
    @BindView(R.id.rv_msg_list)
    RecyclerView rv_msg_list;

    private MessageTypeListAdapter messageTypeListAdapter = null;
    /**
     * The list handed to the adapter; showMessageList clears and refills this instance and always
     * leaves four rows, of types 0 to 3 in that order.
     */
    private List<MessageType> items = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items = new ArrayList<>();
        rv_msg_list.setHasFixedSize(true);
        LinearLayoutManager messageLayoutManager = new LinearLayoutManager(getActivity());
        rv_msg_list.setLayoutManager(messageLayoutManager);

        messageTypeListAdapter = new MessageTypeListAdapter(getActivity(), R.layout.msg_item_conversation_list, items);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                rv_msg_list.getContext(),
                messageLayoutManager.getOrientation()
        );
        rv_msg_list.addItemDecoration(dividerItemDecoration);
        rv_msg_list.setAdapter(messageTypeListAdapter);

        messageTypeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageType item = messageTypeListAdapter.getItem(position);
                if (item != null) {
                    Intent it = new Intent(getActivity(), MessageSubActivity.class);
                    // Types 0 to 2 all open MessageSubActivity with msgType equal to the row type
                    // and that row's messages. Type 3 opens the new-friend list instead and sends
                    // no msgType.
                    switch (item.getType()) {
                        case 0:
                            it.putExtra("msgType", 0);
                            it.putParcelableArrayListExtra("msgDataList", item.getData());
                            startActivity(it);
                            break;
                        case 1:
                            it.putExtra("msgType", 1);
                            it.putParcelableArrayListExtra("msgDataList", item.getData());
                            startActivity(it);
                            break;
                        case 2:
                            it.putExtra("msgType", 2);
                            it.putParcelableArrayListExtra("msgDataList", item.getData());
                            startActivity(it);
                            break;
                        case 3: //新朋友列表
                            Intent it2 = new Intent(getActivity(), NewFriendListActivity.class);
                            it2.putParcelableArrayListExtra("msgDataList", item.getData());
                            startActivity(it2);
                            break;
                    }
                }
            }
        });

        // 调用更新数据
        messagePresenter = new MessagePresenterImpl(this);
        // The first load is requested only after items and the adapter exist, since
        // showMessageList writes into both.
        messagePresenter.onStart();
        messagePresenter.getMessageList(0);

        msgMsgSwipe.setColorSchemeColors(getActivity().getResources().getColor(
                R.color.top_level), Color.BLUE, Color.RED, Color.GREEN);
        msgMsgSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                messagePresenter.getMessageList(0);
            }
        });
    }

    //停止刷新
    public void stopRefresh() {
        // The success toast appears only when a pull-to-refresh was in progress, so loads started
        // by events or updateList finish without it.
        if (null != msgMsgSwipe && msgMsgSwipe.isRefreshing()) {
            try {
                StaticMethod.showSuccessToast("刷新成功");
                msgMsgSwipe.setRefreshing(false);
            } catch (Exception e) {

            }
        }
    }

    // Reloads the overview; the message timer calls it when new notices have come in.
    public void updateList() {
        if (messagePresenter != null) messagePresenter.getMessageList(0);
    }

    //从其他fragment接收到消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessageEvent event) {
        // Types 14 and 15 both trigger a full reload; 15 is also the type that makes
        // ContactFragment reload its contacts.
        switch (event.type) {
            case 15:
                messagePresenter.getMessageList(0);
                break;
            case 14:
                System.out.println("conversation收到消息:" + event.msg);
                messagePresenter.getMessageList(0);
                break;
        }

    }


    @Override
    public void showLoadingProgress() {
    }

    @Override
    public void hideLoadingProgress() {
    }

    @Override
    protected int childLayoutId() {
        return R.layout.msg_fragment_conversation;
    }

    @Override
    public void onError(String error) {
        StaticMethod.showErrorToast(error);
    }

    @Override
    public void onDestroyView() {
        // Clears any running refresh indicator before the view goes away.
        if (null != msgMsgSwipe && msgMsgSwipe.isRefreshing()) {
            msgMsgSwipe.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void success() {

    }

    @Override
    public void showMessageList(List<MessageData> messageDataList) {
        stopRefresh();
        if (!items.isEmpty())
            items.clear();

        MessageType messageType0 = new MessageType();
        messageType0.setType(0);
        ArrayList<MessageData> messageDatas0 = new ArrayList<>();

        MessageType messageType1 = new MessageType();
        messageType1.setType(1);
        ArrayList<MessageData> messageDatas1 = new ArrayList<>();

        MessageType messageType2 = new MessageType();
        messageType2.setType(2);
        ArrayList<MessageData> messageDatas2 = new ArrayList<>();

        MessageType messageType3 = new MessageType();
        messageType3.setType(3);
        ArrayList<MessageData> messageDatas3 = new ArrayList<>();

        // One placeholder, marked read and stamped with the current time, is shared by every empty
        // row; an empty row never gets setData.
        MessageData mesDefault = new MessageData();
        mesDefault.setIsRead(1);
        mesDefault.setCreateTim(System.currentTimeMillis());
        mesDefault.setContent("暂无消息");

        if (null != messageDataList && messageDataList.size() != 0) {
            for (MessageData data : messageDataList) {
                switch (data.getType()) {
                    case 0:
                        messageDatas0.add(data);
                        break;
                    case 1:
                        messageDatas1.add(data);
                        break;
                    case 2:
                        messageDatas2.add(data);
                        break;
                    case 3://新朋友通知
                        messageDatas3.add(data);
                        break;
                }
            }
        }

        if (messageDatas0.isEmpty()) {
            messageType0.setMessage(mesDefault);
        } else {
            messageType0.setData(messageDatas0);
            // The preview is the first message in the order received, so which message shows
            // depends on the order the presenter supplies.
            messageType0.setMessage(messageDatas0.get(0));
        }
        items.add(messageType0);

        if (messageDatas1.isEmpty()) {
            messageType1.setMessage(mesDefault);
        } else {
            messageType1.setData(messageDatas1);
            messageType1.setMessage(messageDatas1.get(0));
        }
        items.add(messageType1);

        if (messageDatas2.isEmpty()) {
            messageType2.setMessage(mesDefault);
        } else {
            messageType2.setData(messageDatas2);
            messageType2.setMessage(messageDatas2.get(0));
        }
        items.add(messageType2);

        if (messageDatas3.isEmpty()) {
            messageType3.setMessage(mesDefault);
        } else {
            messageType3.setData(messageDatas3);
            messageType3.setMessage(messageDatas3.get(0));
        }
        items.add(messageType3);

        messageTypeListAdapter.notifyDataSetChanged();

    }
}
