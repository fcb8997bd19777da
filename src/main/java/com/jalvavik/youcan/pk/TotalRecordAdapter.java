/*
 * Fills each row of a list of past match records from TotalRecordJson.RecordData items. The holder
 * is created with the row view and binds its widgets through the view-binding class. getView then
 * writes the date, names, avatars, match type, times and result into those widgets for the item at
 * the given position. The username passed to the constructor decides which side of a record is
 * shown as "我".
 */
package com.jalvavik.youcan.pk;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

public class TotalRecordAdapter extends EasyListAdapter<TotalRecordJson.RecordData> {
    /**
     * Compared case-insensitively with each side's username; if it is null or empty, no side is
     * ever shown as "我".
     */
    private String username;

    public TotalRecordAdapter(Context context, List<TotalRecordJson.RecordData> items, String username) {
        super(context, items);
        this.username = username;
    }

    @Override
    protected Object getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected View getView(View convertView, int position) {
        ViewHolder holder = (ViewHolder) getViewHolder(convertView);
        TotalRecordJson.RecordData item = items.get(position);

        // Every widget gets a value on each call, so a reused row view never keeps text from the
        // record it showed before.
        holder.pkDate.setText(StaticMethod.formatTime(item.getCreateTim(), "MM月dd日"));

        // Example: username "Li" and item username "li" match, so the mine side shows "我". If
        // either value is null or empty, the item's plain name is shown instead. Both sides are
        // checked on their own, so both could read "我".
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(item.getUsername())
                || !username.equalsIgnoreCase(item.getUsername())) {
            holder.pkMineName.setText(item.getName());
        } else {
            holder.pkMineName.setText("我");
        }
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(item.getObUsername())
                || !username.equalsIgnoreCase(item.getObUsername())) {
            holder.pkOpponentName.setText(item.getObName());
        } else {
            holder.pkOpponentName.setText("我");
        }

        // 加载双方头像
        Glide.with(context).load(item.getUsernameImage()).error(R.drawable.icon_userdef).into(holder.pkMineAvatar);
        // If either avatar image fails to load, the default user icon is shown in its place.
        Glide.with(context).load(item.getObUsernameImage()).error(R.drawable.icon_userdef).into(holder.pkOpponentAvatar);

        // The school view is hidden for every row; nothing here ever makes it visible.
        holder.pkSchool.setVisibility(View.GONE);
        // Type 3 rows show a fixed label and format both times with getGameTime. Any other type
        // shows the record's own exName and formats both times with getStudyTime.
        if (item.getExType() != 3) {
            holder.pkMatchType.setText(item.getExName());
            holder.pkMineCorrect.setText(StaticMethod.getStudyTime(item.getUserTime()));
            holder.pkOpponentCorrect.setText(StaticMethod.getStudyTime(item.getObUseTime()));

        } else {
            holder.pkMatchType.setText("竞技场");
            holder.pkMineCorrect.setText(StaticMethod.getGameTime(item.getUserTime()));
            holder.pkOpponentCorrect.setText(StaticMethod.getGameTime(item.getObUseTime()));
        }

        // Only -1 and 1 get the loss and win styles; 0 and any other value fall to the draw label
        // and yellow background.
        switch (item.getIsWin()){
            case -1://输
                holder.pkMatchResult.setText("输了");
                holder.pkMatchResult.setBackgroundResource(R.drawable.pk_total_record_red_shape);
                break;
            case 1://赢
                holder.pkMatchResult.setText("赢了");
                holder.pkMatchResult.setBackgroundResource(R.drawable.pk_total_record_blue_shape);
                break;
            default://平局
                holder.pkMatchResult.setText("平局");
                holder.pkMatchResult.setBackgroundResource(R.drawable.pk_total_record_yellow_shape);
                break;
        }

        return convertView;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.pk_total_record_item;
    }
    /**
     * Field names must stay in step with the binding class, which assigns and clears them by name.
     */
    static class ViewHolder {
        @BindView(R.id.pk_total_record_date)
        TextView pkDate;      //日期
        @BindView(R.id.pk_total_record_mine_avatar)
        ImageView pkMineAvatar;       //我方头像
        @BindView(R.id.pk_total_record_mine_name)
        TextView pkMineName;        //我方名字
        @BindView(R.id.pk_total_record_mine_correct)
        TextView pkMineCorrect;       //我方用时
        @BindView(R.id.pk_total_record_match_type)
        TextView pkMatchType;     //比赛类型
        @BindView(R.id.pk_total_record_match_result)
        TextView pkMatchResult;    //输/赢/平局
        @BindView(R.id.pk_total_record_opponent_avatar)
        ImageView pkOpponentAvatar;       //敌方头像
        @BindView(R.id.pk_total_record_opponent_name)
        TextView pkOpponentName;        //敌方名字
        @BindView(R.id.pk_total_record_opponent_correct)
        TextView pkOpponentCorrect;       //敌方用时
        @BindView(R.id.pk_total_record_school)
        TextView pkSchool;      //比赛地点

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
