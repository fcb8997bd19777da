/*
 * Fills each row of the stage report list from a UserPassReportData. Each row shows the name,
 * right and wrong counts, coins, time used, accuracy as a whole percentage and the latest study
 * time. Time under a minute shows as seconds, and from one minute up as minutes plus seconds.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.UserPassReportData;
import com.jalvavik.youcan.utils.tools.RxTextTool;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 学习报表
 */

public class UserPassReportListAdapter extends BaseQuickAdapter<UserPassReportData, BaseViewHolder> {
    private Context context;

    public UserPassReportListAdapter(Context context, int layoutResId, List<UserPassReportData> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserPassReportData item) {
        //关卡名称
        helper.setText(R.id.tv_pass_name, item.getName());
        //正确个数
        helper.setText(R.id.tv_right_count, item.getRights()+""  );
        // Joining with an empty string passes text to setText, not an int that would be read as a
        // resource id.
        helper.setText(R.id.tv_wrong_count, item.getWrongs()+"");
        helper.setText(R.id.tv_coin_count, item.getCoins()+"");
        TextView tv_use_time = helper.getView(R.id.tv_use_time);
        long useTime = item.getUseTime();
        // Under a minute, e.g. 30 gives "30 秒".
        if (useTime < 60) {
            RxTextTool.getBuilder(useTime + " ")
                    .append("秒")
                    .setForegroundColor(Color.parseColor("#1296db"))
                    .setProportion(0.7F)
                    .into(tv_use_time);
        } else {
            // From 60 up, e.g. 90 gives min 1 and second 30, shown as "1 分 30 秒".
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
        // The "0%" pattern scales by 100 and rounds half-even to a whole number: 0.75 shows as
        // "75%" and 0.125 as "12%".
        String rate = df.format(item.getAccuracy());
        helper.setText(R.id.tv_right_rate, rate );

        // The latest study time is shown as returned, after a fixed label.
        helper.setText(R.id.tv_last_study_time, "最近学习时间：" + item.getCreateTim());
    }

}
