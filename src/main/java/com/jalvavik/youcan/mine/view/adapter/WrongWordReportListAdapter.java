/*
 * Renders the wrong-word report as a sectioned list. Header items show a title; word items show
 * the word, its phonetic text and either its explanation or a placeholder. BaseSectionQuickAdapter
 * sends header entries to convertHead and word entries to convert, and each kind uses its own
 * layout given to the constructor.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.mine.view.entity.StudyReportWrongWord;
import com.jalvavik.youcan.mine.view.entity.StudyReportWrongWordSection;

import java.util.List;

/**
 * @Description: 学习报告 错词详情列表
 */
public class WrongWordReportListAdapter extends BaseSectionQuickAdapter<StudyReportWrongWordSection, BaseViewHolder> {

    private Context context;

    public WrongWordReportListAdapter(Context context, int layoutResId, int sectionHeadResId,
                                      List data) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StudyReportWrongWordSection item) {
        helper.setText(R.id.tv_header, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyReportWrongWordSection item) {
        // Word entries carry their StudyReportWrongWord in t; header entries never reach this
        // method.
        StudyReportWrongWord word = item.t;
        helper.setText(R.id.tv_word, word.getWord());
        helper.setText(R.id.tv_phonetic, word.getPhonetic());
        // The showExplan flag picks between the real explanation in the title colour and the
        // placeholder 释义 in the primary colour. Flipping the flag changes nothing on screen until
        // the row is bound again.
        if (word.isShowExplan()) {
            helper.setText(R.id.tv_explan, word.getExplain());
            helper.setTextColor(R.id.tv_explan, context.getResources().getColor(R.color.text_title_color));
        } else {
            helper.setText(R.id.tv_explan, "释义");
            helper.setTextColor(R.id.tv_explan, context.getResources().getColor(R.color.colorPrimary));
        }
        // Registers the speaker icon and the explanation text as child click targets, so the
        // adapter's item-child click listener receives taps on them.
        helper.addOnClickListener(R.id.iv_read_word);
        helper.addOnClickListener(R.id.tv_explan);
    }
}
