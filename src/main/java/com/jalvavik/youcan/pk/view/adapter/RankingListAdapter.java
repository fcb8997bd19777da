/*
 * Fills one ranking row with a rank number, avatar, name, an optional study time and a trailing
 * icon with text. When isUp is set, that icon and text show the change in rank; otherwise they
 * show the coin count.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.tools.DateTool;
import com.jalvavik.youcan.utils.views.RoundImageView;
import com.lantevio.refactor.data.model.bean.StudentStudyTime;

import java.util.List;

public class RankingListAdapter extends BaseQuickAdapter<StudentStudyTime, BaseViewHolder> {

    public RankingListAdapter(int layoutResId, List<StudentStudyTime> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, StudentStudyTime item) {

        // The rank shown is the position plus 3, so the first row (position 0) reads 3 and the
        // next one 4.
        helper.setText(R.id.tv_rank_text, "" + (helper.getLayoutPosition() + 3));
        RoundImageView roundImageView = helper.getView(R.id.iv_user_head);
        ImageLoader.loadHeadImageShouldReplace(mContext, item.getHeadPhoto(), roundImageView);
        helper.setText(R.id.tv_user_name, item.getStudentName());
        TextView tvTime = helper.getView(R.id.tv_time);

        // A study time of 0 hides the label. Any other value is formatted and the label is made
        // visible again, because holders are reused.
        if (item.getStudyTime() == 0){
            tvTime.setVisibility(View.GONE);
        }else {
            tvTime.setText(DateTool.getStudyTimeForMs(item.getStudyTime()));
            tvTime.setVisibility(View.VISIBLE);
        }

        TextView tvCoins = helper.getView(R.id.tv_coins_count);
        ImageView img = helper.getView(R.id.tv_rank_img_tag);


        // isUp is a boxed value, and null switches to the coin display below. A value of 2 shows
        // the up icon with "2" in the up color, -3 shows the down icon with "-3" in the down
        // color, and 0 shows the flat icon with empty text.
        if (item.getIsUp() != null) {
            int up = item.getIsUp();
            if (up > 0) {
                img.setImageResource(R.drawable.icon_shangsheng);
                tvCoins.setText(up + "");
                tvCoins.setTextColor(ContextCompat.getColor(mContext, R.color.rank_list_up_color));
            } else if (up < 0) {
                img.setImageResource(R.drawable.icon_xiajiang);
                tvCoins.setText(up + "");
                tvCoins.setTextColor(ContextCompat.getColor(mContext, R.color.rank_list_down_color));
            } else {
                img.setImageResource(R.drawable.icon_ping);
                tvCoins.setText("");
            }
        } else {
            // A count of zero coins still shows the icon and "0"; only a negative count hides the
            // icon and empties the text.
            if (item.getCoins() >= 0) {
                img.setImageResource(R.drawable.icon_coin);
                tvCoins.setText(item.getCoins() + "");
                tvCoins.setTextColor(ContextCompat.getColor(mContext, R.color.mine_main_diamond_text));
            } else {
                img.setVisibility(View.INVISIBLE);
                tvCoins.setText("");
            }
        }
    }
}
