/*
 * Feeds the answer-card GridView with one numbered cell per entry of the activity's answer list,
 * which it holds by reference, so the activity's edits appear after notifyDataSetChanged. A cell's
 * enabled and activated flags carry its state. Before submission an answered cell has enabled
 * cleared. After setShowAnswer(true), a correct cell has enabled cleared and a wrong one has
 * activated cleared.
 */
package com.jalvavik.youcan.barrier.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;

import java.util.List;

public class SchoolBarrierAnsAdapter extends BaseAdapter {

    private Context context = null;
    private List<SchoolBarrierAnsItem> items = null;
    private boolean showAnswer = false;//是否显示正确答案

    public SchoolBarrierAnsAdapter(Context ctx, List<SchoolBarrierAnsItem> list) {
        this.context = ctx;
        this.items = list;
        showAnswer = false;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh cell is inflated on every call; convertView is not reused.
        View view = inflater.inflate(R.layout.bar_school_barrier_ans_item, null);
        ViewHolder holder = new ViewHolder(view);
        SchoolBarrierAnsItem ansItem = null;
        // Both flags are reset first, so a cell with no matching answer shows the default state.
        holder.barGridItem.setActivated(true);
        holder.barGridItem.setEnabled(true);
        holder.barGridItem.setText(String.valueOf(position + 1));
        if (position >= this.items.size()) {
            return view;
        }
        // Entries are matched by their recorded index, not list position. Unanswered entries keep
        // index -1 and never match; if several match, the last one wins.
        for (SchoolBarrierAnsItem tmp : items) {
            if (tmp.getIndex() == position) {
                ansItem = tmp;//匹配序号找出对应的题目answer
            }
        }
        if (ansItem == null) {
            return view;
        }
        if (showAnswer == false) {
            if (ansItem.getMyAns() != -1) {
                holder.barGridItem.setEnabled(false);
            }
        } else {
            if (ansItem.getAns() == ansItem.getMyAns()) {
                holder.barGridItem.setEnabled(false);
            } else {
                holder.barGridItem.setActivated(false);
            }
        }
        return view;
    }

    //设置是否显示正确答案
    public void setShowAnswer(boolean show) {
        this.showAnswer = show;
    }

    static class ViewHolder {
        @BindView(R.id.bar_abcd_grid_item)
        TextView barGridItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
