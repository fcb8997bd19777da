/*
 * Binds each StudyReportVideoAndPairInfo row to its item layout: the pass name, the video watch
 * time, the average word-pair time, the pair accuracy rate and the last study time.
 * BaseQuickAdapter calls convert once per visible row with the matching data item, and convert
 * sets every view on each call, so a recycled row keeps nothing from its previous item. Both
 * durations use the same seconds-or-minutes formatting with styled unit labels. The accuracy rate
 * is formatted with DecimalFormat "0%", which multiplies by 100 and rounds to a whole percent, so
 * 0.857 shows as 86%.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportVideoAndPairInfo;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * @Description: 学习视频和单词连连看详情
 */
public class VideoAndPairDetailListAdapter extends BaseQuickAdapter<StudyReportVideoAndPairInfo, BaseViewHolder> {

    private Context context;

    public VideoAndPairDetailListAdapter(Context context, int layoutResId,
                                         ArrayList<StudyReportVideoAndPairInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyReportVideoAndPairInfo item) {
        helper.setText(R.id.tv_pass_name, item.getPassName());
        // 学习时长
        TextView videoWatchTimeView = helper.getView(R.id.tv_video_watch_time);
        TextView wordPairTimeView = helper.getView(R.id.tv_word_pair_time);
        long videoUseTime = item.getVideoUseTime();
        // Values under 60 are shown as seconds only. From 60 up, the value is split into whole
        // minutes and leftover seconds, e.g. 125 gives 125 / 60 = 2 and 125 % 60 = 5, rendered as
        // 2 分 5 秒.
        if (videoUseTime < 60) {
            RxTextTool.getBuilder(videoUseTime + " ").append("秒").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).into(videoWatchTimeView);
        } else {
            long min = videoUseTime / 60;
            long second = videoUseTime % 60;
            // The colour and the 0.7 size proportion are set right after each unit label is
            // appended, so each styling call follows the label text it belongs to.
            RxTextTool.getBuilder(min + " ").append("分 ").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).append(second + " ").append("秒").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).into(videoWatchTimeView);
        }
        // 单词连连看平均用时
        long avgPairTime = item.getAvgPairTime();
        // Same split as the watch time. For example, 59 stays 59 秒 while 60 becomes 1 分 0 秒,
        // because the else branch prints the seconds part even when it is zero.
        if (avgPairTime < 60) {
            RxTextTool.getBuilder(avgPairTime + " ").append("秒").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).into(wordPairTimeView);
        } else {
            long min = avgPairTime / 60;
            long second = avgPairTime % 60;
            RxTextTool.getBuilder(min + " ").append("分 ").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).append(second + " ").append("秒").setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7f).into(wordPairTimeView);
        }
        // 单词连连看正确率
        helper.setText(R.id.tv_word_pair_rate, new DecimalFormat("0%").format(item.getAvgPairRate()));
        // createTime is joined to the label by string concatenation, so a null value would show as
        // the text null.
        helper.setText(R.id.tv_last_study_time, "最近学习时间：" + item.getCreateTime());
    }

}
