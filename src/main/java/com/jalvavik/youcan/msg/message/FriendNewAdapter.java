/*
 * Turns friend-request messages into list rows that show the sender's avatar, name and account,
 * plus either an agree button or a status label. Each row is wrapped in a SliderView whose holder
 * area acts as a delete target. That area and the agree button both carry the row position as
 * their tag and send clicks to this adapter's onClick, which passes the position to whichever
 * agree or delete listener the caller set. A request still pending after 20 days is marked ignored
 * in the message object itself during binding.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.views.SliderView;

import java.util.List;

public class FriendNewAdapter extends EasyListAdapter<MessageMainJson.MessageData> implements View.OnClickListener {

    public FriendNewAdapter(Context context, List<MessageMainJson.MessageData> lists) {
        super(context, lists);
    }

    @Override
    protected Object getNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected View getView(View layout, int position) {
        View view;
        // A fresh inflated layout is wrapped first and a recycled SliderView is reused as is, so
        // getViewHolder receives the wrapper in both cases.
        if (!(layout instanceof SliderView)){
            view = new SliderView(context,layout);
        }else {
            view = layout;
        }
        ViewHolder holder = (ViewHolder) getViewHolder(view);
        MessageMainJson.MessageData msg = items.get(position);

        Glide.with(context).load(msg.getFromUserImage()).into(holder.addUserImg);
        holder.addUserName.setText(msg.getFromUser());
        holder.addUserText.setText("账号："+msg.getFromUsername());
        holder.layoutDelete.setTag(position);
        holder.layoutDelete.setOnClickListener(this);

        // A pending request (0) older than 20 days, 20 × 86,400,000 = 1,728,000,000 ms, which
        // still fits in an int, is changed to -2 in the model, so it shows as ignored now and on
        // later binds. A younger one gets the agree click wiring instead.
        if (msg.getIsAddFriend()==0){
            if (System.currentTimeMillis() - msg.getCreateTim() > 20*86400000){
                msg.setIsAddFriend(-2);
            }else {
                holder.addUserBtnAgree.setTag(position);
                holder.addUserBtnAgree.setOnClickListener(this);
            }
        }
        String result;
        // Status codes map to labels: -1 refused, -2 ignored, 1 agreed, and any other code gets an
        // empty label.
        switch (msg.getIsAddFriend()){
            case -1:
                result = "已拒绝";
                break;
            case -2:
                result = "已忽略";
                break;
            case 1:
                result = "已同意";
                break;
            default:
                result = "";
                break;
        }
        // Any non-zero code hides the button and shows the label, so an unknown code such as 2
        // shows an empty label. Only 0 shows the agree button.
        if (msg.getIsAddFriend()!=0){
            holder.addUserBtnAgree.setVisibility(View.GONE);
            holder.addUserTvState.setVisibility(View.VISIBLE);
            holder.addUserTvState.setText(result);
        }else {
            holder.addUserBtnAgree.setVisibility(View.VISIBLE);
            holder.addUserTvState.setVisibility(View.GONE);
        }

        return view;
    }

    interface OnAgreeListener{
        void onAgreeClick(View view,int position);
    }
    private OnAgreeListener listener = null;
    public void setAgreeListener(OnAgreeListener listener){
        this.listener = listener;
    }

    interface OnDeleteListener{
        void onDeleteClick(int position);
    }
    private OnDeleteListener deleteListener = null;
    public void setDeleteListener(OnDeleteListener listener){
        this.deleteListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == null)return;
        // Both click targets store the position as an Integer tag in getView, and the cast unboxes
        // it. The agree button is the only Button among them, which is how the two are told apart.
        int position = (int) v.getTag();
        if (v instanceof  Button){
            if (listener!=null)listener.onAgreeClick(v,position);
        }else {
            if (deleteListener!=null)deleteListener.onDeleteClick(position);
        }
    }

    static class ViewHolder{
        @BindView(R.id.add_user_img)
        ImageView addUserImg;
        @BindView(R.id.add_user_name)
        TextView addUserName;
        @BindView(R.id.add_user_text)
        TextView addUserText;
        @BindView(R.id.add_user_btn_agree)
        Button addUserBtnAgree;
        @BindView(R.id.holder)
        ViewGroup layoutDelete;
        @BindView(R.id.add_user_tv_state)
        TextView addUserTvState;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.msg_friend_new_item;
    }
}
