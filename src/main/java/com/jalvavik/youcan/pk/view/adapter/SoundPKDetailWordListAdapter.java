/*
 * Fills one row per word with its text, its explanation and both players' scores shown as whole
 * numbers. Taps on the word and on each player's area are reported as item child clicks.
 */
package com.jalvavik.youcan.pk.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.pk.entity.SoundPkDetailWordInfo;

import java.text.NumberFormat;
import java.util.List;

/**
 * Per-word detail of a pronunciation PK: the word and each player's score; tapping the word or a
 * player's area plays the matching audio (handled by the screen through item child clicks).
 */
public class SoundPKDetailWordListAdapter extends BaseQuickAdapter<SoundPkDetailWordInfo, BaseViewHolder> {

    private Context context;

    public SoundPKDetailWordListAdapter(Context context, int layoutResId, List<SoundPkDetailWordInfo> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundPkDetailWordInfo item) {
        // A new default-locale formatter is made for each row. With zero fraction digits it rounds
        // half-even and may add grouping separators. So 87.5 shows as "88", 86.5 as "86", and 1234
        // as "1,234" in an English locale.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(0);
        helper.setText(R.id.tv_word, item.getWord());
        helper.setText(R.id.tv_explains, item.getExplains());
        helper.setText(R.id.tv_user_a_sound_rate, format.format(item.getUserASoundRate()));
        helper.setText(R.id.tv_user_b_sound_rate, format.format(item.getUserBSoundRate()));
        helper.addOnClickListener(R.id.tv_word, R.id.ll_user_a_sound_container, R.id.ll_user_b_sound_container);
    }
}
