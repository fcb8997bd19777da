/*
 * Fills each PK match row with the date, the names on both sides, the match type, both grades and
 * a result badge. Whether the user was the challenger is decided by comparing the stored username
 * with the challenger name, ignoring case. The status "胜", "负" or "平" picks the result label and
 * its coloured shape.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportPKInfo;

import java.util.List;

public class StudyReportPKDetailListAdapter extends BaseQuickAdapter<StudyReportPKInfo, BaseViewHolder> {
    private Context context;
    /**
     * The username that is compared with each item's challenger name.
     */
    private String myUsername;

    public StudyReportPKDetailListAdapter(Context context, int layoutResId, List<StudyReportPKInfo> data, String myUsername) {
        super(layoutResId, data);
        this.context = context;
        this.myUsername = myUsername;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyReportPKInfo item) {

        // Both names must be non-empty, so an empty stored username never matches; "Tom" and "tom"
        // do match.
        boolean iamChallenger = !TextUtils.isEmpty(myUsername)
                && !TextUtils.isEmpty(item.getChallengerName())
                && myUsername.equalsIgnoreCase(item.getChallengerName());

        helper.setText(R.id.pk_total_record_date, item.getCreateTime());
        // As challenger, the mine slot shows "我" and the opponent slot the challenged user;
        // otherwise the mine slot shows the challenger's name and the opponent slot "我".
        if (iamChallenger) {
            helper.setText(R.id.pk_total_record_mine_name, "我");
            helper.setText(R.id.pk_total_record_opponent_name, item.getBeChallengerName());
        } else {
            helper.setText(R.id.pk_total_record_mine_name, item.getChallengerName());
            helper.setText(R.id.pk_total_record_opponent_name, "我");
        }

        helper.setText(R.id.pk_total_record_match_type, item.getChanType());


        // In both branches above, getGrade fills the mine column and getBeChallengerGrade fills
        // the opponent column.
        helper.setText(R.id.pk_total_record_mine_correct, item.getGrade());
        helper.setText(R.id.pk_total_record_opponent_correct, item.getBeChallengerGrade());


        // A switch on a String compares with equals; any other status leaves the result view's
        // text and background as they were, so a recycled row can show an earlier result.
        switch (item.getStatus()) {
            // A win shows "赢了" on the blue shape, a loss "输了" on red and a draw "平局" on yellow.
            case "胜":
                helper.setText(R.id.pk_total_record_match_result, "赢了");
                helper.setBackgroundRes(R.id.pk_total_record_match_result,
                        R.drawable.pk_total_record_blue_shape);
                break;
            case "负":
                helper.setText(R.id.pk_total_record_match_result, "输了");
                helper.setBackgroundRes(R.id.pk_total_record_match_result,
                        R.drawable.pk_total_record_red_shape);
                break;
            case "平":
                helper.setText(R.id.pk_total_record_match_result, "平局");
                helper.setBackgroundRes(R.id.pk_total_record_match_result,
                        R.drawable.pk_total_record_yellow_shape);
                break;
        }


    }

}
