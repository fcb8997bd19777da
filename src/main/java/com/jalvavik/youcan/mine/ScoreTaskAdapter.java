/*
 * Draws score task rows for ScoreTask: the task name, the coin reward with its icon, and a button.
 * A tap on the row or on its button goes back to the ScoreTaskListener with the row's position.
 * The sign-in task, recognised by marks[0], hides its button before today's sign-in and shows a
 * disabled "已签到" button afterwards, based on a flag the activity sets through setTodayFirst.
 */
package com.jalvavik.youcan.mine;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.adapter.EasyListAdapter;

import java.util.List;

/**
 * 积分任务
 */

public class ScoreTaskAdapter extends EasyListAdapter<ScoreTaskJson.ScoreTaskDataJson.ScoreTaskData> implements
        View.OnClickListener {
    /**
     * While null, clicks are ignored.
     */
    private ScoreTaskListener listener = null;
    /**
     * Only takes effect on the next redraw, so callers notify the adapter after setting it.
     */
    private boolean is_today_first = false;

    public ScoreTaskAdapter(Context context, List<ScoreTaskJson.ScoreTaskDataJson.ScoreTaskData> items) {
        super(context, items);
    }

    @Override
    protected Object getNewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected View getView(View convertView, int position) {
        // A new holder is bound on every call, not taken from the view's tag.
        ViewHolder holder = (ViewHolder) getNewHolder(convertView);

        ScoreTaskJson.ScoreTaskDataJson.ScoreTaskData item = items.get(position);
        holder.taskItemTvTitle.setText(item.getTaskName());
        holder.taskItemTvCount.setText(item.getCoins() + "");
        // The button's text and enabled state are reset on every bind so nothing from an earlier
        // sign-in row bound to this view carries over.
        holder.taskItemBtnGo.setText("前往");
        holder.taskItemBtnGo.setEnabled(true);

        // A reward of 0 hides both the count and the icon, so the row shows only the name and the
        // button.
        if (item.getCoins() == 0) {
            holder.taskItemTvCount.setVisibility(View.GONE);
            holder.taskItemIvDiamond.setVisibility(View.GONE);
        } else {
            holder.taskItemTvCount.setVisibility(View.VISIBLE);
            holder.taskItemIvDiamond.setVisibility(View.VISIBLE);
        }

        // equals is called on marks[0], so a null task mark simply counts as an ordinary task.
        if (ScoreTask.marks[0].equals(item.getTaskMark())) {
            if (is_today_first) {
                holder.taskItemBtnGo.setVisibility(View.GONE);
            } else {
                holder.taskItemBtnGo.setVisibility(View.VISIBLE);
                holder.taskItemBtnGo.setText("已签到");
                holder.taskItemBtnGo.setEnabled(false);

            }
        } else {
            holder.taskItemBtnGo.setVisibility(View.VISIBLE);
        }

        // The position goes in the tag, and onClick reads it back. The row view gets the same
        // listener, so tapping anywhere on the row fires OnItemBtnClick, even on the sign-in row
        // while its button is hidden.
        holder.taskItemBtnGo.setTag(position);
        holder.taskItemBtnGo.setOnClickListener(this);

        convertView.setTag(position);
        convertView.setOnClickListener(this);

        return convertView;
    }

    public void setListener(ScoreTaskListener listener) {
        this.listener = listener;
    }

    public void setTodayFirst(boolean first) {
        is_today_first = first;
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in getView; a view without that tag would fail here.
        int pos = (int) v.getTag();
        if(listener!=null) {
            listener.OnItemBtnClick(pos);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.mine_score_task_item;
    }

    /**
     * Fields are filled by ButterKnife.bind from the row view passed in.
     */
    static class ViewHolder {
        /**
         * 我要前往
         */
        @BindView(R.id.task_item_btn_go)
        Button taskItemBtnGo;
        /**
         * 积分任务
         */
        @BindView(R.id.task_item_tv_title)
        TextView taskItemTvTitle;
        /**
         * 积分图片
         */
        @BindView(R.id.task_item_iv_diamond)
        ImageView taskItemIvDiamond;
        /**
         * 积分数量
         */
        @BindView(R.id.task_item_tv_count)
        TextView taskItemTvCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * pos indexes this adapter's item list, which is the activity's items_task.
     */
    public interface ScoreTaskListener {
        void OnItemBtnClick(int pos);
    }

}
