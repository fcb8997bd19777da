/*
 * Binds UserPassInfo entries into a multi-type list and picks each row's layout by the item's type
 * value. Type 2 rows show the course name, the digits of the pass name and, when the pass is
 * cleared, up to three filled diamonds based on the coin count; otherwise they show a lock. Type 3
 * rows show only a fixed review label. The base adapter calls convert for each row it displays.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.utils.views.StrokeTextView;

import java.util.List;
import java.util.regex.Pattern;

public class UserPassListAdapter extends BaseMultiItemQuickAdapter<UserPassInfo, BaseViewHolder> {

    private Context context;

    public UserPassListAdapter(Context c, List<UserPassInfo> data) {
        super(data);
        this.context = c;
        // Layouts are registered by item type, so only types 2 and 3 have a row layout here.
        addItemType(2, R.layout.pass_item_user_pass_list);
        addItemType(3, R.layout.pass_item_user_pass_list_review);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPassInfo item) {

        // The two cases use different layouts, so each case looks up only the view ids it sets.
        switch (item.getType()) {
            case 2:
                ((StrokeTextView)helper.getView(R.id.tv_course_name)).setFontType(Typeface.BOLD);
                ((StrokeTextView)helper.getView(R.id.tv_pass_name)).setFontType(Typeface.BOLD);

                helper.setText(R.id.tv_course_name, item.getCourse());
                String passName = item.getPassName();
                // keep only the digits of the pass name
                passName = Pattern.compile("[^0-9]").matcher(passName).replaceAll("").trim();
                helper.setText(R.id.tv_pass_name, passName);

                // Only an isPass value of 1 counts as cleared. Any other value hides the star row
                // and shows the lock.
                if (item.getIsPass() == 1) {
                    ((LinearLayout) helper.getView(R.id.ll_star_container)).setVisibility(View.VISIBLE);
                    ((ImageView) helper.getView(R.id.iv_pass_lock)).setVisibility(View.GONE);
                    // Each case sets all three images, so a reused row cannot keep diamonds from
                    // an earlier item. For example, 2 coins fills star1 and star2 and clears
                    // star3. Values outside 0 to 3 match no case and leave the images unchanged.
                    switch (item.getCoins()) {
                        case 0:
                            helper.setImageResource(R.id.iv_pass_item_star3,R.mipmap.barrier_icon_diamond_normal);
                            helper.setImageResource(R.id.iv_pass_item_star2,R.mipmap.barrier_icon_diamond_normal);
                            helper.setImageResource(R.id.iv_pass_item_star1,R.mipmap.barrier_icon_diamond_normal);
                            break;
                        case 1:
                            helper.setImageResource(R.id.iv_pass_item_star1,R.mipmap.barrier_icon_diamond_selected);
                            helper.setImageResource(R.id.iv_pass_item_star3,R.mipmap.barrier_icon_diamond_normal);
                            helper.setImageResource(R.id.iv_pass_item_star2,R.mipmap.barrier_icon_diamond_normal);
                            break;
                        case 2:
                            helper.setImageResource(R.id.iv_pass_item_star2,R.mipmap.barrier_icon_diamond_selected);
                            helper.setImageResource(R.id.iv_pass_item_star1,R.mipmap.barrier_icon_diamond_selected);
                            helper.setImageResource(R.id.iv_pass_item_star3,R.mipmap.barrier_icon_diamond_normal);
                            break;
                        case 3:
                            helper.setImageResource(R.id.iv_pass_item_star3,R.mipmap.barrier_icon_diamond_selected);
                            helper.setImageResource(R.id.iv_pass_item_star2,R.mipmap.barrier_icon_diamond_selected);
                            helper.setImageResource(R.id.iv_pass_item_star1,R.mipmap.barrier_icon_diamond_selected);
                            break;
                    }
                } else {
                    ((LinearLayout) helper.getView(R.id.ll_star_container)).setVisibility(View.GONE);
                    ((ImageView) helper.getView(R.id.iv_pass_lock)).setVisibility(View.VISIBLE);
                }

                break;
            case 3:
                ((StrokeTextView)helper.getView(R.id.tv_pass_name)).setFontType(Typeface.BOLD);

                // The label comes from a string resource, so every review row shows the same text.
                helper.setText(R.id.tv_pass_name, R.string.pass_name_review_text);
                break;
        }
    }

}
