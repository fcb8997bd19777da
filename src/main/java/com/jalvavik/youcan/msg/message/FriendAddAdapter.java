/*
 * Adapter for a list of FriendAddJson.FriendData rows. EasyListAdapter gets the row layout from
 * getLayoutRes and a holder from getNewHolder, then getView fills that holder with the photo,
 * nickname and yesterday's practice minutes of the item at the position.
 */
package com.jalvavik.youcan.msg.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;

import java.util.ArrayList;

public class FriendAddAdapter extends EasyListAdapter<FriendAddJson.FriendData> {
    public FriendAddAdapter(Context context, ArrayList<FriendAddJson.FriendData> items) {
        super(context, items);
    }

    @Override
    protected Object getNewHolder(View convertView) {
        return new FriendAddAdapter.ViewHolder(convertView);
    }

    @Override
    protected View getView(View convertView, int position) {
        // getViewHolder returns the holder tied to the recycled row view, so this cast relies on
        // getNewHolder having created a ViewHolder of this class.
        FriendAddAdapter.ViewHolder holder = (FriendAddAdapter.ViewHolder) getViewHolder(convertView);
        Glide.with(context).load(items.get(position).getSignPhoto()).into(holder.addUserImg);
        holder.addUserName.setText(items.get(position).getNickName());
        // Builds the text around getSt1day; for example 30 gives 昨天练习了30分钟.
        holder.addUserText.setText("昨天练习了" + items.get(position).getSt1day() + "分钟");
        return convertView;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.msg_friend_add_item;
    }

    static class ViewHolder {
        @BindView(R.id.add_user_img)
        ImageView addUserImg;
        @BindView(R.id.add_user_name)
        TextView addUserName;
        @BindView(R.id.add_user_text)
        TextView addUserText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
