/*
 * Binds each WordPass to a level row that has one of three looks. A level with at least one report
 * is drawn as passed, and its jewels come from the newest report. A level with no reports is drawn
 * unlocked with grey jewels when its next flag is set, and locked otherwise. Every branch sets the
 * lock icon, background, both text colours and all three jewel images. Recycled rows therefore
 * never carry state over from the item they last showed.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.lantevio.refactor.data.model.bean.PassLevelReport;
import com.lantevio.refactor.data.model.bean.WordPass;

import java.util.List;

public class PassListAdapter extends BaseQuickAdapter<WordPass, BaseViewHolder> {


    public PassListAdapter(List<WordPass> data) {
        super(R.layout.pass_item_user_pass_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WordPass item) {
        Context context = helper.itemView.getContext();
        // The custom font is applied again on each bind, not only when the row is created, so
        // recycled views always get it.
        StaticMethod.fontFz(context, (TextView) helper.getView(R.id.tv_pass_name));
        // The course code is joined into a fixed lesson-label string with plain concatenation. A
        // code of 5 gives the label with 5 between its two parts.
        helper.setText(R.id.tv_course_name, "第" + item.getCourseCode() + "课");
        helper.setText(R.id.tv_pass_name, item.getLevelName());

        // getPassLevelReports must not return null here. An empty list counts as not passed and
        // falls through to the else branch.
        int reportSize = item.getPassLevelReports().size();
        if (reportSize > 0) {//闯过关了
            helper.getView(R.id.iv_pass_lock).setVisibility(View.GONE);
            helper.setBackgroundRes(R.id.word_pass_item_bg, R.drawable.word_pass_item_bg);
            helper.setTextColor(R.id.tv_pass_name, ContextCompat.getColor(context, R.color.word_pass_item_text_color));
            helper.setTextColor(R.id.tv_course_name, ContextCompat.getColor(context, R.color.word_pass_item_text_color));
            // Only the last element is read, not the best score. With reports whose jewel counts
            // are [3, 1], the row lights one jewel and greys two.
            PassLevelReport lastReport = item.getPassLevelReports().get(reportSize - 1);

            // A count from 1 to 3 lights that many slots from the left and greys the rest.
            switch (lastReport.getJewelNum()) {
                case 1:
                    helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel);
                    helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel_grey);
                    helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel_grey);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel);
                    helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel);
                    helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel_grey);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel);
                    helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel);
                    helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel);
                    break;
                // Any other count, including 0, negatives or values above 3, shows all three
                // jewels grey while keeping the passed look.
                default:
                    helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel_grey);
                    helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel_grey);
                    helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel_grey);
                    break;
            }
        } else {// 没有过关
            // The next flag only matters when there are no reports. It gives the unlocked
            // background and text colours but grey jewels.
            if (item.getNext()) {
                helper.getView(R.id.iv_pass_lock).setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.word_pass_item_bg, R.drawable.word_pass_item_bg);
                helper.setTextColor(R.id.tv_pass_name, ContextCompat.getColor(context, R.color.word_pass_item_text_color));
                helper.setTextColor(R.id.tv_course_name, ContextCompat.getColor(context, R.color.word_pass_item_text_color));
                helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel_grey);
                helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel_grey);
                helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel_grey);
            } else {
                // Without reports and without the next flag, the row shows the lock icon, the lock
                // background and grey text.
                helper.getView(R.id.iv_pass_lock).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.word_pass_item_bg, R.drawable.word_pass_item_bg_lock);
                helper.setTextColor(R.id.tv_pass_name, ContextCompat.getColor(context, R.color.lock_grey));
                helper.setTextColor(R.id.tv_course_name, ContextCompat.getColor(context, R.color.lock_grey));
                helper.setImageResource(R.id.iv_pass_item_star1, R.drawable.item_pass_jewel_grey);
                helper.setImageResource(R.id.iv_pass_item_star2, R.drawable.item_pass_jewel_grey);
                helper.setImageResource(R.id.iv_pass_item_star3, R.drawable.item_pass_jewel_grey);
            }

        }


    }
}
