/*
 * Shows each task's name and a completion button that is disabled and reads 已完成 once the task is
 * done, and enabled with 去完成 otherwise.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.TaskData;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskData, BaseViewHolder> {


    public TaskListAdapter(int layoutResId, List<TaskData> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TaskData item) {
        helper.setText(R.id.tv_task_title, item.getTaskName());
        TextView tvgoComplete = helper.getView(R.id.tv_go_complete);
        // Both branches set the enabled state and the text, so a recycled row never keeps the
        // previous task's button state.
        if (item.isComplete()){
            tvgoComplete.setEnabled(false);
            tvgoComplete.setText("已完成");
        }else {
            tvgoComplete.setEnabled(true);
            tvgoComplete.setText("去完成");
        }
        // Registers the button as a child view, so taps reach the host through the adapter's
        // item-child click callback.
        helper.addOnClickListener(R.id.tv_go_complete);
    }

}
