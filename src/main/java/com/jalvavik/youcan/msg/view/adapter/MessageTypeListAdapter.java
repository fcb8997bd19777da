/*
 * Binds one row per message category. The numeric type picks the icon and heading, and the
 * category's latest message supplies the preview text and time.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.msg.entity.MessageType;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

public class MessageTypeListAdapter extends BaseQuickAdapter<MessageType, BaseViewHolder> {
    private Context context;
    public MessageTypeListAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageType item) {
        // Types 0 to 3 map to system notices, daily reports, arena matches and friend requests.
        // Any other value sets neither icon nor heading, so the view keeps what it already had.
        switch (item.getType()) {
            case 0:
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.message_icon_notice);
                helper.setText(R.id.msg_tv_title, "系统消息");
                break;
            case 1:
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.message_icon_report);
                helper.setText(R.id.msg_tv_title, "每日战报");
                break;
            case 2:
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.message_icon_game);
                helper.setText(R.id.msg_tv_title, "擂台赛");
                break;
            case 3:
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.icon_msg_friend);
                helper.setText(R.id.msg_tv_title, "好友申请");
                break;
        }
        // getMessage() must be non-null here, because both the content and the time are read from
        // it for every type.
        helper.setText(R.id.msg_tv_text, item.getMessage().getContent());
        helper.setText(R.id.msg_tv_time,
                StaticMethod.getMessageTime(item.getMessage().getCreateTim()));
    }
}
