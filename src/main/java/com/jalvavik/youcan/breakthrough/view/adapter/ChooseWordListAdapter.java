/*
 * Binds each ChooseWordItem to one row of a fixed layout in a RecyclerView list. The word text
 * shows either the English word or the Chinese meaning, chosen by the item's Chinese-state flag,
 * and the text colour and toggle-button label change with it. The item's checked flag marks both
 * the check image and the word container as selected. Clicks on the toggle button go to the
 * adapter's item-child click listener, which leaves any state change and rebind to whoever handles
 * that listener.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.entity.ChooseWordItem;

import java.util.List;

public class ChooseWordListAdapter extends BaseQuickAdapter<ChooseWordItem, BaseViewHolder> {
    private Context context;



    /**
     * The list is raw, so it is not checked to hold only ChooseWordItem entries. The context is
     * kept only to resolve colour resources in convert.
     */
    public ChooseWordListAdapter(Context context, List data) {
        super(R.layout.pass_item_choose_word_list, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseWordItem item) {
        // Both views are set from the same flag on every bind. Recycled rows therefore never keep
        // a selection left over from an earlier item.
        ImageView checkBox = helper.itemView.findViewById(R.id.iv_word_check);
        checkBox.setSelected(item.isChecked());
        View voiceFrameLayout = helper.itemView.findViewById(R.id.iv_word_ll);
        voiceFrameLayout.setSelected(item.isChecked());
        // All three views change together in each branch. Dropping a setter from one branch would
        // let a recycled row show text and colour from its previous item.
        if (item.isChineseState()) {
            helper.setText(R.id.tv_word, item.getChinese());
            helper.setTextColor(R.id.tv_word, ContextCompat.getColor(context, R.color.colorPrimary));
            helper.setText(R.id.bt_change_word_text, "单词");
        } else {
            helper.setText(R.id.tv_word, item.getEnglish());
            helper.setTextColor(R.id.tv_word, ContextCompat.getColor(context, R.color.common_text_color));
            helper.setText(R.id.bt_change_word_text, "查看解释");
        }
        helper.addOnClickListener(R.id.bt_change_word_text);
    }
}
