/*
 * Binds each WordPairItem's left-hand text into a list row. The item's check type selects one of
 * four looks. Type 0 is plain grey text on the normal background. Type 1 is white text on the
 * selected background. Type 2 hides the text and plays the correct-answer animation. Type 3 is
 * white text on the wrong background. WordPairListNewRightAdapter uses the same switch but shows
 * the right-hand text.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.entity.WordPairItem;

import java.util.List;

public class WordPairListNewLeftAdapter extends BaseQuickAdapter<WordPairItem, BaseViewHolder> {
    private Context context;


    /**
     * The caller supplies the row layout, which must contain tv_word and iv_correct. The context
     * is used to resolve text colours.
     */
    public WordPairListNewLeftAdapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, WordPairItem item) {
        helper.setText(R.id.tv_word, item.getLeft());
        ImageView ivCorrect = (ImageView) helper.getView(R.id.iv_correct);
        TextView tvWord = (TextView) helper.getView(R.id.tv_word);

        // A check type outside 0 to 3 matches no case. The row then keeps whatever visibility,
        // background and colour it had from its last bind, and only the text is updated.
        switch (item.getCheckType()) {
            case 0:
                tvWord.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.tv_word, R.drawable.shape_word_pair_item_normal);
                helper.setTextColor(R.id.tv_word, context.getResources().getColor(R.color.gray));
                break;
            case 1:
                tvWord.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.tv_word, R.drawable.shape_word_pair_item_selected);
                helper.setTextColor(R.id.tv_word, context.getResources().getColor(R.color.white));
                break;
            case 2:
                tvWord.setVisibility(View.GONE);
                ivCorrect.setVisibility(View.VISIBLE);
                // The image in iv_correct must be an AnimationDrawable or this cast throws. This
                // case does not reset the text background or colour, so the hidden text view keeps
                // the styling from its last bind.
                AnimationDrawable animationDrawable = (AnimationDrawable) ivCorrect.getDrawable();
                animationDrawable.start();
                break;
            case 3:
                tvWord.setVisibility(View.VISIBLE);
                ivCorrect.setVisibility(View.GONE);
                helper.setBackgroundRes(R.id.tv_word, R.drawable.shape_word_pair_item_wrong);
                helper.setTextColor(R.id.tv_word, context.getResources().getColor(R.color.white));
                break;
        }

    }




}
