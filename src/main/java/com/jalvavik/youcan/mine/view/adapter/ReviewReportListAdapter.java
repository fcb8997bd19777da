/*
 * Fills each row of the wrong-question redo list from a StudyReportReviewInfo with the time used,
 * the accuracy as a whole percentage and the review time. Time under 60 seconds is shown in
 * seconds, and from 60 up as minutes plus the remaining seconds.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportReviewInfo;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 错题重做详情列表适配器
 */

public class ReviewReportListAdapter extends BaseQuickAdapter<StudyReportReviewInfo, BaseViewHolder> {
    private Context context;

    public ReviewReportListAdapter(Context context, int layoutResId, ArrayList<StudyReportReviewInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyReportReviewInfo item) {


        TextView tv_use_time = helper.getView(R.id.tv_use_time);
        long useTime = item.getUseTime();
        // Zero also takes this branch and shows as "0 秒".
        if (useTime < 60) {
            RxTextTool.getBuilder(useTime + " ")
                    .append("秒")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .into(tv_use_time);
        } else {
            // From 60 up, e.g. 61 gives min 1 and second 1, shown as "1 分 1 秒".
            long min = useTime / 60;
            long second = useTime % 60;


            RxTextTool.getBuilder(min + " ")
                    .append("分 ")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .append(second + " ")
                    .append("秒")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .into(tv_use_time);

        }

        //正确率
        DecimalFormat df = new DecimalFormat("0%");
        // The "0%" pattern scales by 100 and rounds to a whole number: 1.0 shows as "100%" and
        // 0.333 as "33%".
        String rate = df.format(item.getAccuracy());
        helper.setText(R.id.tv_right_rate, rate);

        // The review time is shown as returned, after a fixed label.
        helper.setText(R.id.tv_last_study_time, "复习时间：" + item.getCreateTim());


    }

}
