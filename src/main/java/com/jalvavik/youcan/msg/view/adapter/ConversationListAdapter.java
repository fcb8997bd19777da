/*
 * Binds each message row with its title, body and formatted creation time, and picks the row icon
 * by matching the exact title text. The icon choice depends only on the title string, so a change
 * to a server-side title changes which icon the row gets.
 */
package com.jalvavik.youcan.msg.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

public class ConversationListAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {
    private Context context;
    public ConversationListAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        helper.setText(R.id.msg_tv_title, item.getTitle());
        helper.setText(R.id.msg_tv_text, item.getContent());
        // StaticMethod.getMessageTime turns the raw creation time into the label shown on the row.
        helper.setText(R.id.msg_tv_time, StaticMethod.getMessageTime(item.getCreateTim()));
        // Only these four titles set an icon. A row with any other title keeps whatever image its
        // view already holds, whether from the layout or from a recycled row.
        switch (item.getTitle()) {
            case "学习时长PK":
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.icon_pk_study_time);
                break;
            case "学习准确率PK":
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.icon_pk_right_rate);
                break;
            case "好友实时PK":
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.icon_pk_right_now);
                break;
            case "每日战报":
                helper.setImageResource(R.id.msg_iv_img, R.mipmap.message_icon_report);
                break;
        }
    }
}
