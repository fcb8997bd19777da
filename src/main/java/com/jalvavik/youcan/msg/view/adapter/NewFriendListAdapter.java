/*
 * Binds friend-request rows with the sender's avatar, name and account, then shows either an agree
 * button or a status label, depending on the request's state. A pending request older than the
 * cutoff is marked ignored on the item itself before its state is read, so later binds and other
 * readers of the list see the new state.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.views.RoundImageView;

import java.util.List;

public class NewFriendListAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {
    private Context context;

    public NewFriendListAdapter(Context context, int layoutResId, List<MessageData> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        RoundImageView riv_user_head;
        riv_user_head = helper.getView(R.id.riv_user_head);
        Button button = helper.getView(R.id.btn_add_user_agree);
        TextView textView = helper.getView(R.id.tv_add_user_state);
        ImageLoader.loadHeadImage(context, item.getFromUserImage(), riv_user_head);
        helper.setText(R.id.tv_username, item.getFromUser());
        helper.setText(R.id.tv_user_des, "账号："+item.getFromUsername());
        // Taps on the agree button reach the adapter's child-click listener; the button is visible
        // only for pending requests.
        helper.addOnClickListener(R.id.btn_add_user_agree);

        // 超过20天未处理的申请视为已忽略
        if(item.getIsAddFriend()==0 && System.currentTimeMillis()-item.getCreateTim()>1728000000L){
            item.setIsAddFriend(-2);//已忽略
        }
        // The codes are 0 pending, 1 agreed, -1 refused and -2 ignored. Any other value leaves the
        // button and the label as they were last bound.
        switch (item.getIsAddFriend()){
            case 0://待处理
                button.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                break;
            case 1:
                button.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("已同意");
                break;
            case -1:
                button.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("已拒绝");
                break;
            case -2:
                button.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                textView.setText("已忽略");
                break;
            default:
        }
    }
}
