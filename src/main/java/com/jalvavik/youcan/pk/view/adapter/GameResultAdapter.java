/*
 * Binds one player row of an arena result list with a rank badge, avatar, name, a colored line of
 * correct count and time, and a percentage. The rank is worked out from the row's place in the
 * list, not read from the item, so the order of the list decides the rank shown.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.loader.imageloader.ImageLoader;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.lantevio.refactor.data.model.bean.RankArenaUser;

import java.text.DecimalFormat;
import java.util.List;

public class GameResultAdapter extends BaseQuickAdapter<RankArenaUser, BaseViewHolder> {

    private Context context;

    public GameResultAdapter(Context context, int layoutResId, List<RankArenaUser> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankArenaUser item) {

        ImageView imageView = helper.getView(R.id.pk_img_avatar);
        // Layout position starts at zero, so the first row gets rank 1.
        int position = helper.getLayoutPosition() + 1;
        // The number is cleared first because a recycled holder may still show an older one. Only
        // ranks 4 and up write it back, so the fifth row shows 5 over the rank background.
        helper.setText(R.id.pk_game_result_tv_gold, "");
        if (position == 1) {
            helper.setImageResource(R.id.pk_img_gold, R.mipmap.icon_first);
        } else if (position == 2) {
            helper.setImageResource(R.id.pk_img_gold, R.mipmap.icon_secend);
        } else if (position == 3) {
            helper.setImageResource(R.id.pk_img_gold, R.mipmap.icon_thirld);
        } else if (position >= 4) {
            helper.setText(R.id.pk_game_result_tv_gold,position+"");
            helper.setImageResource(R.id.pk_img_gold,R.drawable.pk_game_result_rank);
        }
        ImageLoader.loadHeadImageShouldReplace(context, item.getHeadPhoto(), imageView);
        helper.setText(R.id.tv_chall_user_name, item.getStudentName());
        TextView tvDes = helper.getView(R.id.tv_chall_result_des);

        RxTextTool.getBuilder("正确：")
        .append(item.getCorrectCount() + "")
        .setForegroundColor(Color.parseColor("#34b6e6"))
        .append("  耗时：")
        .append(StaticMethod.getShowMsTime(item.getUseTime()))
        .setForegroundColor(Color.parseColor("#34b6e6"))
        .into(tvDes);
        // The 0% pattern multiplies by 100 and keeps no decimals, so a result of 0.25 prints as
        // 25%.
        DecimalFormat df = new DecimalFormat("0%");
        helper.setText(R.id.tv_chall_reward, df.format(item.getResultPer()));
    }
}
