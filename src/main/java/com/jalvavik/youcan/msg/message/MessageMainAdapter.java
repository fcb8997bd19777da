/*
 * Turns the combined message list into swipeable rows, each MessageMainItem wrapped in a
 * SliderView. For items that are not chat conversations, the row shows the message title, content,
 * formatted time, an unread badge and an icon chosen by message type. Every row, conversation
 * items included, has its holder area tagged with its position and wired to this adapter's
 * onClick, which passes the position to the delete listener.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.SliderView;

import java.util.ArrayList;

public class MessageMainAdapter extends EasyListAdapter<MessageMainItem> implements View.OnClickListener {
    public MessageMainAdapter(Context context, ArrayList<MessageMainItem> lists) {
        super(context, lists);
    }

    /**
     * Callback for a tap on a row's delete area, given the row position stored in that view's tag.
     */
    public interface  DeleteMsgListener{
        void OnDeleteClick(int p);
    }
    private DeleteMsgListener delListener = null;
    public void setDelListener(DeleteMsgListener delListener) {
        this.delListener = delListener;
    }

    @Override
    protected Object getNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected View getView(View view, int position) {
        // A fresh layout is wrapped in a SliderView and a recycled row is reused, so getViewHolder
        // always receives the wrapper.
        if (!(view instanceof SliderView)){
            view = new SliderView(context,view);
        }
        ViewHolder holder = (ViewHolder) getViewHolder(view);

        MessageMainItem item = items.get(position);
        // Conversation items (MSG_HX) get no text, badge or icon binding in this method, and only
        // the delete wiring below applies to them.
        if (item.getType()!=MessageMainItem.MSG_HX) {
            MessageMainJson.MessageData msgData = item.getMessage();
            holder.msgTvTitle.setText(msgData.getTitle());
            holder.msgTvText.setText(msgData.getContent());
            holder.msgTvTime.setText(StaticMethod.getMessageTime(msgData.getCreateTim()));

            // With a data list, the badge counts every entry whose isRead is 0, so entries flagged
            // 0, 1, 0 give 2. Without a list, the single message counts as 1 if unread. A count of
            // 0 hides the badge.
            int num = 0;
            if (item.getData()!=null) {
                for (int i = 0; i < item.getData().size(); i++) {
                    if (item.getData().get(i).getIsRead() == 0) num++;
                }
            }else {
                if (msgData.getIsRead() == 0) {
                    num = 1;
                }
            }
            holder.msgIvUnread.setText(String.valueOf(num));
            if (num==0) holder.msgIvUnread.setVisibility(View.GONE);
            else holder.msgIvUnread.setVisibility(View.VISIBLE);

            try {
                // Types 0, 1 and 2 use fixed notice, report and game icons, type 3 loads the
                // sender's image, and any other type leaves the image unchanged.
                switch (msgData.getType()) {
                    case 0:
                        holder.msgIvImg.setImageResource(R.drawable.message_icon_notice);
                        break;
                    case 1:
                        holder.msgIvImg.setImageResource(R.drawable.message_icon_report);
                        break;
                    case 2:
                        holder.msgIvImg.setImageResource(R.drawable.message_icon_game);
                        break;
                    case 3:
                        try {
                            // With an image address, Glide loads it and falls back to the friend
                            // icon on error; without one, it loads the friend icon directly.
                            // Exceptions here are swallowed, and any other exception in the switch
                            // is only printed, so binding continues.
                            if (msgData!=null && !TextUtils.isEmpty(msgData.getFromUserImage())){
                                Glide.with(context).load(msgData.getFromUserImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.icon_msg_friend)
                                        .into(holder.msgIvImg);
                            }else {
                                Glide.with(context).load(R.drawable.icon_msg_friend)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(holder.msgIvImg);
                            }
                        }catch (Exception e){
                        }
                        break;
                    default:
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        holder.msgTvDel.setTag(position);
        holder.msgTvDel.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag was set to the row position in getView. With no delete listener set, a tap does
        // nothing.
        int position = (int) v.getTag();
        if (delListener!=null)delListener.OnDeleteClick(position);
    }

    static class ViewHolder{
        @BindView(R.id.msg_iv_img)
        ImageView msgIvImg;
        @BindView(R.id.msg_tv_title)
        TextView msgTvTitle;
        @BindView(R.id.msg_tv_time)
        TextView msgTvTime;
        @BindView(R.id.msg_tv_text)
        TextView msgTvText;
        @BindView(R.id.msg_iv_unread)
        TextView msgIvUnread;
        @BindView(R.id.holder)
        ViewGroup msgTvDel;


        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.msg_msg_main_item;
    }
}
