/*
 * Fills each row of the arena history list from a StudyReportContestInfo. Each row shows the stage
 * name, right and wrong counts, ranking, time used, accuracy as a whole percentage and the contest
 * time. Time used is shown in seconds under one minute and as minutes plus seconds from one minute
 * up.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportContestInfo;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 竞技战历史详情列表适配器
 */

public class ArenaReportDetailListAdapter extends BaseQuickAdapter<StudyReportContestInfo, BaseViewHolder> {
    private Context context;

    public ArenaReportDetailListAdapter(Context context, int layoutResId, List<StudyReportContestInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyReportContestInfo item) {
        // 关卡名称
        helper.setText(R.id.tv_pass_name, item.getName());
        // Counts are joined with an empty string so setText gets text; a bare int would be taken
        // as a string resource id.
        helper.setText(R.id.tv_right_count, item.getRightCounts() + "");
        helper.setText(R.id.tv_wrong_count, item.getWrongCounts() + "");
        helper.setText(R.id.tv_ranking, item.getNumber() + "");
        TextView tv_use_time = helper.getView(R.id.tv_use_time);
        long useTime = item.getUseTime();
        // Under 60 seconds the value is shown directly, e.g. 45 gives "45 秒".
        if (useTime < 60) {
            RxTextTool.getBuilder(useTime + " ")
                    .append("秒")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .into(tv_use_time);
        } else {
            // From 60 up the value is split, e.g. 125 seconds gives min 2 and second 5, shown as
            // "2 分 5 秒".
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
        // The "0%" pattern multiplies by 100 and rounds to a whole number, so a rate of 0.856
        // shows as "86%".
        String rate = df.format(item.getRate());
        helper.setText(R.id.tv_right_rate, rate);

        // The contest time is shown as returned, after the fixed label.
        helper.setText(R.id.tv_last_study_time, "竞技时间：" + item.getCreateTim());


    }

}
