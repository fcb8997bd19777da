/*
 * Fills one PK record row with the challenger on the left and the opponent on the right, plus
 * their scores, a coin count, a score-share bar and win, draw or lose icons for both sides. The
 * right side shows a robot for random matches and the other student for friend matches. The
 * outcome icons are chosen by checking which side the logged-in user, read from UserDataUtil, is
 * on.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.lantevio.refactor.data.model.bean.PkRecord;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;

import java.util.List;

public class TotalRecordAdapter extends BaseQuickAdapter<PkRecord, BaseViewHolder> {

    public TotalRecordAdapter(List<PkRecord> datas) {
        super(R.layout.item_pk_record_layout, datas);

    }

    @Override
    protected void convert(BaseViewHolder helper, PkRecord item) {

        ImageView startAvatar = helper.getView(R.id.item_pk_avatar_start);
        ImageLoader.loadHeadImageShouldReplace(mContext, item.getFromHeadPhoto(), startAvatar);
        helper.setText(R.id.item_pk_name_start, item.getFromStudentName());

        // Type 0 takes the right-hand avatar and name from the robot fields and uses the
        // random-match banner. Every other type uses the to-student fields and the friend banner.
        if (item.getPkType() == 0) {
            helper.setImageResource(R.id.item_pk_record_top, R.drawable.item_pk_record_top_random);
            ImageView endAvatar = helper.getView(R.id.item_pk_avatar_end);
            ImageLoader.loadHeadImageShouldReplace(mContext, item.getRobotPhoto(), endAvatar);
            helper.setText(R.id.item_pk_name_end, item.getRobotName());

        } else {
            helper.setImageResource(R.id.item_pk_record_top, R.drawable.item_pk_record_top_friend);
            ImageView endAvatar = helper.getView(R.id.item_pk_avatar_end);
            ImageLoader.loadHeadImageShouldReplace(mContext, item.getToHeadPhoto(), endAvatar);
            helper.setText(R.id.item_pk_name_end, item.getToStudentName());
        }
        helper.setText(R.id.item_pk_record_top_time, item.getBeginTime() + "");
        // The coin text is an X followed by the from-side count, for example X10, and both scores
        // get the same unit suffix.
        helper.setText(R.id.item_pk_coin_num, "X" + item.getFromCoinsCount());
        helper.setText(R.id.item_pk_score_start, item.getFromScore() + "分");
        helper.setText(R.id.item_pk_score_end, item.getToScore() + "分");

        ProgressBar progressBar = helper.getView(R.id.item_pk_progress);
        // The bar's maximum is the sum of both scores and its progress is the left score. With
        // scores of 30 and 70 it fills 30 of 100, which is the left player's share.
        progressBar.setMax(item.getFromScore() + item.getToScore());
        progressBar.setProgress(item.getFromScore());

        // When the user is the challenger, the from-side code sets both icons. Code 0 puts fail on
        // the left and success on the right, 1 puts a draw on both sides, and 2 is the reverse of
        // 0. A code outside 0 to 2 leaves the icons as they were.
        if (item.getFromStudentId() == UserDataUtil.INSTANCE.getUserId()) {
            switch (item.getFromWinOrLose()) {
                case 0:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_fail);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_success);
                    break;
                case 1:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_draw);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_draw);
                    break;
                case 2:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_success);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_fail);
                    break;
            }
        }

        // The to-side result is the opponent's, on the right: a lose code puts the fail icon on the
        // right and the success icon on the left, and a win code the other way round. If both ids
        // equal the user, this block runs last and its icons win.
        if (item.getToStudentId() == UserDataUtil.INSTANCE.getUserId()) {
            switch (item.getToWinOrLose()) {
                case 0:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_success);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_fail);
                    break;
                case 1:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_draw);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_draw);
                    break;
                case 2:
                    helper.setImageResource(R.id.item_pk_record_start_outcome, R.drawable.pk_record_fail);
                    helper.setImageResource(R.id.item_pk_record_end_outcome, R.drawable.pk_record_success);
                    break;
            }
        }

    }
}
