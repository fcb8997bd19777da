/*
 * Draws the coin record rows for the gain and spending tabs of ScoreTask: each row shows a
 * description, the creation date and the coin amount. The activity refills the item list in place
 * and then notifies this adapter.
 */
package com.jalvavik.youcan.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;
import com.jalvavik.youcan.utils.all.StaticMethod;

import java.util.List;

/**
 * 获取记录
 */

public class ScoreTaskGetAdapter extends EasyListAdapter<ScoreTaskJson.TaskData> {
    /**
     * items is the list the activity clears and refills when switching between tabs 1 and 2.
     */
    public ScoreTaskGetAdapter(Context context, List<ScoreTaskJson.TaskData> items) {
        super(context, items);
    }

    @Override
    protected Object getNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected View getView(View convertView, int position) {
        // Unlike ScoreTaskAdapter, the holder comes from getViewHolder rather than a fresh
        // getNewHolder call.
        ViewHolder holder = (ViewHolder) getViewHolder(convertView);

        ScoreTaskJson.TaskData item = items.get(position);
        holder.taskItemTvTitle.setText(item.getDescs());
        // Only the day is shown; the time of day in createTim is left out.
        holder.taskItemTvTime.setText(StaticMethod.formatTime(item.getCreateTim(), "yyyy-MM-dd"));
        // Appending "" passes text to setText rather than a number that could be taken as a
        // resource id.
        holder.taskItemTvCount.setText(item.getCoins() + "");

        return convertView;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.mine_score_task_get_item;
    }

    /**
     * taskItemIvDiamond is bound but never changed by this adapter.
     */
    static class ViewHolder {
        /**
         * 获取记录
         */
        @BindView(R.id.task_item_tv_title)
        TextView taskItemTvTitle;
        /**
         * 积分
         */
        @BindView(R.id.task_item_iv_diamond)
        ImageView taskItemIvDiamond;
        /**
         * 积分
         */
        @BindView(R.id.task_item_tv_count)
        TextView taskItemTvCount;
        /**
         * 时间
         */
        @BindView(R.id.task_item_tv_time)
        TextView taskItemTvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
