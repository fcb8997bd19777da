/*
 * Fills one row of the wrong-note list for each word entry. Entries whose getDr value is 1 show
 * getWordExplain in white on the primary-colour background. Every other entry shows getWordCode in
 * the primary colour with no background. Every row also shows the entry's subject error count and
 * a speaker icon whose click plays a local sound chosen by the entry's textbook id and word id.
 */
package com.jalvavik.youcan.mine.view.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.List;

public class WrongNoteListAdapter extends BaseQuickAdapter<WordInWord, BaseViewHolder> {


    public WrongNoteListAdapter(List<WordInWord> data) {
        super(R.layout.my_item_wrong_note_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WordInWord item) {
        // Both branches set the text, the background and the text colour, because a reused holder
        // would otherwise keep the styling of the row it showed before. Background resource 0
        // clears the background.
        if (item.getDr() == 1) {
            holder.setText(R.id.report_item_tv_title, item.getWordExplain());
            holder.setBackgroundRes(R.id.report_item_ll_bg, R.color.colorPrimary);
            holder.setTextColor(R.id.report_item_tv_title, mContext.getResources().getColor(R.color.white));
        } else {
            holder.setText(R.id.report_item_tv_title, item.getWordCode());
            holder.setBackgroundRes(R.id.report_item_ll_bg, 0);
            holder.setTextColor(R.id.report_item_tv_title, mContext.getResources().getColor(R.color.colorPrimary));
        }
        // For a subject error count of 3 the label reads 错误3次.
        holder.setText(R.id.report_item_wrong_num, "错误" + item.getSubjectErrorCount() + "次");
        ((ImageView) holder.getView(R.id.iv_report_item_read_word)).setOnClickListener(v -> MediaHelper.playSoundLocalWord(item.getTextbookId().longValue(), item.getWordId().longValue()));
    }
}
