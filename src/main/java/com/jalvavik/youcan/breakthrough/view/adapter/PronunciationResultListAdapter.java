/*
 * Binds each PronounceWordInfo to a result row with a pronunciation percentage, the word and its
 * explanation. Clicks on the word and on the record control go to the adapter's item-child click
 * listener.
 */
package com.jalvavik.youcan.breakthrough.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;

import java.util.List;

public class PronunciationResultListAdapter extends BaseQuickAdapter<PronounceWordInfo, BaseViewHolder> {
    private Context context;


    public PronunciationResultListAdapter(Context context, List<PronounceWordInfo> data) {
        super(R.layout.pass_item_pronunciation_result_list, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, PronounceWordInfo item) {
        System.out.println("rate:"+item.getSoundRate());
        // The sound rate is multiplied by 100.0 and passed as a double argument to the
        // my_voice_rate format string. A rate of 0.85 is passed as 85.0.
        helper.setText(R.id.pronunciation_result_header_percent, context.getString(R.string.my_voice_rate, item.getSoundRate() * 100.0));
        helper.setText(R.id.pronounce_result_word, item.getWord());
        helper.setText(R.id.pronounce_result_word_explain, item.getExplain());

        // Both IDs must exist in the row layout for the listener to attach. Which of the two views
        // was tapped is reported through the child-click callback.
        helper.addOnClickListener(R.id.pronounce_result_word);
        helper.addOnClickListener(R.id.pronounce_result_record);
    }
}
