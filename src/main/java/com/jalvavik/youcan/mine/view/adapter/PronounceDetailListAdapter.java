/*
 * Fills each row of a pronunciation report list from a StudyReportSoundInfo. Each row shows the
 * stage name, the practice count, the best, worst and average scores as whole percentages, the
 * average time per sound and the latest study time. Times under a minute show as seconds and
 * longer ones as minutes plus seconds.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportSoundInfo;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 学习报表
 */

public class PronounceDetailListAdapter extends BaseQuickAdapter<StudyReportSoundInfo, BaseViewHolder> {
    private Context context;

    public PronounceDetailListAdapter(Context context, int layoutResId, ArrayList<StudyReportSoundInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, StudyReportSoundInfo item) {
        helper.setText(R.id.tv_pass_name, item.getPassName() );

        // The count is wrapped in a fixed phrase, e.g. 12 gives "累计练习12次".
        helper.setText(R.id.tv_pronounce_times, "累计练习"+item.getPassCount()+"次");


        // One "0%" formatter serves all three scores; 0.5 shows as "50%", and 0.125 rounds
        // half-even to "12%".
        DecimalFormat df = new DecimalFormat("0%");
        //最好得分
        String avgPointsStr = df.format(item.getMaxSoundAvgRate());
        // getMaxSoundAvgRate fills the best-score view.
        helper.setText(R.id.tv_best_points, avgPointsStr);
        //最差得分
        String bestPointsStr = df.format(item.getMinSoundAvgRate());
        // getMinSoundAvgRate fills the worst-score view.
        helper.setText(R.id.tv_worst_points, bestPointsStr);

        // getSoundAvgRate fills the average-score view.
        String lateatPointsStr = df.format(item.getSoundAvgRate());
        helper.setText(R.id.tv_avg_points, lateatPointsStr);
        TextView tv_pronounce_use_time  = helper.getView(R.id.tv_pronounce_use_time);

        long useTime = item.getAvgSoundTime();
        // Under a minute, e.g. 59 gives "59 秒".
        if (useTime < 60) {
            RxTextTool.getBuilder(useTime + " ")
                    .append("秒")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .into(tv_pronounce_use_time);
        } else {
            // Minutes are never folded into hours, e.g. 3600 gives min 60 and second 0, shown as
            // "60 分 0 秒".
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
                    .into(tv_pronounce_use_time);

        }



        // The latest study time is shown as returned, after a fixed label.
        helper.setText(R.id.tv_last_study_time, "最近学习时间：" + item.getCreateTime());
    }

}
