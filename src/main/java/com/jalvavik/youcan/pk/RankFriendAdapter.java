/*
 * Turns each RankFriendJson.RankData row into a leaderboard item: rank badge, display name, study
 * time, area, coin count and avatar. EasyListAdapter gets holders from getNewHolder and calls
 * getView to bind a row. The isTeam and schId given to the constructor decide whether the current
 * row is found by school id or by the logged-in username, and team mode hides the area field.
 */
package com.jalvavik.youcan.pk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.connect.ServerURL;

import java.util.ArrayList;

public class RankFriendAdapter extends EasyListAdapter<RankFriendJson.RankData> {
    /**
     * Set only in the constructor, so every row uses the same team or user matching.
     */
    private boolean isTeam = false;
    private Long schId;

    public RankFriendAdapter(Context mContext, ArrayList<RankFriendJson.RankData> items, boolean isTeam, Long schId) {
        super(mContext, items);
        this.isTeam = isTeam;
        this.schId = schId;
    }

    @Override
    protected Object getNewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    protected View getView(View v, int position) {
        // Row views are reused, so each field below is reset on every bind, including the rank
        // text cleared next.
        ViewHolder holder = (ViewHolder) getViewHolder(v);
        holder.setTeam(isTeam);
        holder.pkRankTvGold.setText("");
        // position counts adapter rows only, not the list header, so 0 is the top-ranked item.
        switch (position) {
            case 0:
                holder.pkRankImgGold.setImageResource(R.drawable.icon_first);
                break;
            case 1:
                holder.pkRankImgGold.setImageResource(R.drawable.icon_secend);
                break;
            case 2:
                holder.pkRankImgGold.setImageResource(R.drawable.icon_thirld);
                break;
            default:
                holder.pkRankImgGold.setImageResource(R.drawable.pk_game_result_rank);
                // Position 3 and later shows the position plus one, so position 3 reads 4; the top
                // three show medal icons with the text left empty.
                holder.pkRankTvGold.setText(
                        position + 1 + ""
                );
                break;
        }

        RankFriendJson.RankData data = items.get(position);

        // Falls back to name when the nickname is null or empty.
        String username = data.getNickName();
        if (TextUtils.isEmpty(username)) {
            username = data.getName();
        }
        holder.pkRankTvName.setText(username);
        // Uses the same match rule as the screen header: school id in team mode, username
        // otherwise. The colour is set in both branches so a reused row never keeps the highlight.
        if ((isTeam && (0 == schId - data.getSchId())) || (!isTeam && ServerURL.getUserName().equals(data.getUsername()))) {
            holder.pkRankTvName.setTextColor(context.getResources().getColor(R.color.light_red));
        } else {
            holder.pkRankTvName.setTextColor(context.getResources().getColor(R.color.mine_main_diamond_text));
        }
        holder.pkRankTvTime.setText(StaticMethod.getStudyTime(data.getSdutyTime()));
        holder.pkRankTvArea.setText(data.getAddress());
        holder.pkRankTvDiamondNum.setText(data.getCoins()+"");
        // Glide loads the avatar image from the row's photo value into the avatar view.
        Glide.with(context).load(data.getSignPhoto()).into(holder.pkRankImgAvatar);
        holder.pkRankBg.setBackgroundResource(R.color.white);

        return v;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.pk_rank_friend_item;
    }

    static class ViewHolder {
        @BindView(R.id.rank_item_bg)
        LinearLayout pkRankBg;
        //排名标签
        @BindView(R.id.rank_item_img_gold)
        ImageView pkRankImgGold;
        //排名数字
        @BindView(R.id.rank_item_tv_gold)
        TextView pkRankTvGold;
        //头像
        @BindView(R.id.rank_item_img_avatar)
        ImageView pkRankImgAvatar;
        //昵称/姓名
        @BindView(R.id.rank_item_tv_name)
        TextView pkRankTvName;
        //学习时长
        @BindView(R.id.rank_item_tv_time)
        TextView pkRankTvTime;
        //金币数
        @BindView(R.id.rank_item_tv_diamondnum)
        TextView pkRankTvDiamondNum;
        //区域
        @BindView(R.id.rank_item_tv_area)
        TextView pkRankTvArea;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * Only hides the area field; since isTeam is fixed for the adapter, no row ever needs it
         * shown again.
         */
        public void setTeam(boolean isTeam) {
            if (isTeam) {
                pkRankTvArea.setVisibility(View.GONE);
            }
        }
    }
}
