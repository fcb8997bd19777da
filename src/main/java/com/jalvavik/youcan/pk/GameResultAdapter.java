/*
 * Renders each contest result row. The row's place, taken from its list position, chooses either a
 * medal image or a numbered badge, and the entry's correct-answer count, time used, coins and
 * avatar fill the rest. getLayoutRes and getNewHolder supply the row layout and its holder to the
 * EasyListAdapter base, and getView fills that holder for one position.
 */
package com.jalvavik.youcan.pk;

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

public class GameResultAdapter extends EasyListAdapter<GameResultJson.ResultData> {


    public GameResultAdapter(Context context, ArrayList<GameResultJson.ResultData> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pk_game_result_item;
    }

    @Override
    protected Object getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected View getView(View convertView, int position) {
        ViewHolder holder = (ViewHolder) getViewHolder(convertView);
        GameResultJson.ResultData i = items.get(position);

        // Places are one-based, so position 0 is first place.
        int rank = position + 1;
        // Cleared first because a reused row view may still show the number from an earlier
        // position; only places 4 and later set it again.
        holder.pkGameResultTvGold.setText("");
        //排名1～3
        if (rank == 1) {
            holder.pkImgGold.setImageResource(R.drawable.icon_first);
        } else if (rank == 2) {
            holder.pkImgGold.setImageResource(R.drawable.icon_secend);
        } else if (rank == 3) {
            holder.pkImgGold.setImageResource(R.drawable.icon_thirld);
        } else {
            //以后
            if (rank >= 4) {
                // Any rank that reaches this point is at least 4, so the check always holds; rank
                // 7, for example, shows the text 7 over the generic badge.
                holder.pkGameResultTvGold.setText("" + rank);
                holder.pkImgGold.setImageResource(R.drawable.pk_game_result_rank);
            }

        }

        //正确题目数量
        holder.pkTvCorrectNum.setText("" + i.getRightCounts());
        //时间
        if (i.getUseTime() < 120) {
            // Below 120 the value is shown with the seconds label. From 120 on it is divided by 60
            // and shown with the minutes label, so 119 stays in seconds while 120 shows as 2
            // minutes.
            holder.pkTvSpentTime.setText(i.getUseTime() + "秒");
        } else {
            holder.pkTvSpentTime.setText(i.getUseTime() / 60 + "分钟");
        }
        //金币
        holder.pkTvDiamondNum.setText("x" + i.getCoins());
        //用户头像
        Glide.with(context).load(i.getSignPhoto()).error(R.drawable.icon_userdef).into(holder.pkImgAvatar);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.pk_img_gold)
        ImageView pkImgGold;
        @BindView(R.id.pk_img_avatar)
        ImageView pkImgAvatar;
        @BindView(R.id.pk_tv_correct)
        TextView pkTvCorrect;
        @BindView(R.id.pk_tv_correct_num)
        TextView pkTvCorrectNum;
        @BindView(R.id.pk_tv_spent)
        TextView pkTvSpent;
        @BindView(R.id.pk_tv_spent_time)
        TextView pkTvSpentTime;
        @BindView(R.id.pk_tv_diamond_num)
        TextView pkTvDiamondNum;
        @BindView(R.id.pk_game_result_tv_gold)
        TextView pkGameResultTvGold;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}
