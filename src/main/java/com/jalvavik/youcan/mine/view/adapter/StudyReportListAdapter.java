/*
 * Fills each daily study report row from a UserStudyReportWrapper whose date is a number in
 * yyyyMMdd form. The top date label comes from DateTool, which is fed the current time for today
 * and 22:00 of that day for any other day. The row also shows the month, the day and the study
 * rank, the words learned, the study time and the champion's name.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.report.UserStudyReportWrapper;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 学习报表
 */

public class StudyReportListAdapter extends BaseQuickAdapter<UserStudyReportWrapper, BaseViewHolder> {
    private Context context;

    /**
     * The list is raw, so its elements are not checked here to be UserStudyReportWrapper.
     */
    public StudyReportListAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserStudyReportWrapper item) {
        String date = item.getDate() + "";


        // isNow receives the date as text.
        boolean today = DateTool.isNow(date);
        Long lTime;
        if (today) {
            // Both branches build a "yyyyMMdd HH:mm:ss" string: today uses the current clock time,
            // and any other day uses a fixed 22:00:00.
            long l = DateTool.getTimeStamp(new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date()), null);
            lTime = l;
        } else {
            long l = DateTool.getTimeStamp(item.getDate() + " 22:00:00", null);
            lTime = l;
        }
        String ss = DateTool.getTimeStr(lTime);

        helper.setText(R.id.tv_study_report_date, ss);

        // The same date is parsed again to get the calendar month and day for the rank line.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date dateTime = sdf.parse(item.getDate() + "");
            Calendar c = Calendar.getInstance();
            c.setTime(dateTime);
            // Calendar.MONTH counts from 0, so January gives 0 and month becomes 1.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DATE);
            long studyOrders = item.getStudyOrders();
            helper.setText(R.id.tv_date_and_ranking, context.getString(R.string.my_study_report_date_and_ranking_text,
                    month, day, studyOrders));
        } catch (ParseException e) {
            // If parsing fails the rank text is not set, so a recycled row keeps its earlier text.
            e.printStackTrace();
        }

        TextView tvWordCount = helper.getView(R.id.tv_word_count);
        // The word count sits between a leading and a trailing label, with setProportion(2F)
        // applied after the count is appended.
        RxTextTool.getBuilder("学习单词 ")
                .append(item.getWordTodayCount() + "")
                .setProportion(2F)
                .append(" 个")
                .into(tvWordCount);


        // secondToTime turns the study seconds into text, which becomes the argument of the study
        // time resource string.
        String time = DateTool.secondToTime(item.getStudyTimes());
        helper.setText(R.id.tv_study_time, context.getString(R.string.my_study_report_study_time_text, time));
        // The champion's name fills the placeholder of the champion resource string.
        String championUserName = item.getStudyReportChampionInfo().getName();
        helper.setText(R.id.tv_champion_info, context.getString(R.string.my_study_report_champion_user_name_text,
                championUserName));

    }

}
