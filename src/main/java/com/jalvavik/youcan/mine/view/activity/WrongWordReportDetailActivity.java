/*
 * Fills a detail screen for one wrong word taken from the "studyReportWrongWord" extra, which
 * WrongWordReportListActivity sets when a word row is tapped. In afterCreate it writes the word,
 * its phonetic, its explanation, a readable list of question types and a wrongs/total ratio.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.entity.StudyReportWrongWord;

public class WrongWordReportDetailActivity extends BaseToolbarActivity {
    private WrongWordReportDetailActivity mContext;
    private StudyReportWrongWord studyReportWrongWord;
    @BindView(R.id.tv_word_text)
    TextView tv_word_text;
    @BindView(R.id.tv_phonetic)
    TextView tv_phonetic;
    @BindView(R.id.tv_ch_sentence)
    TextView tv_ch_sentence;
    @BindView(R.id.tv_wrong_word_type_content)
    TextView tv_wrong_word_type_content;
    @BindView(R.id.tv_wrong_word_count_content)
    TextView tv_wrong_word_count_content;

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_wrong_word_report_detail;
    }

    @Override
    protected void afterCreate() {
        mContext = this;
        studyReportWrongWord = getIntent().getParcelableExtra("studyReportWrongWord");
        setTitle("详情");
        showBack();
        // If the extra is missing, all five text views keep whatever the layout gives them.
        if (studyReportWrongWord != null) {
            tv_word_text.setText(studyReportWrongWord.getWord());
            if (TextUtils.isEmpty(studyReportWrongWord.getPhonetic())) {
                tv_phonetic.setText("--");
            } else {
                tv_phonetic.setText(studyReportWrongWord.getPhonetic());
            }
            tv_ch_sentence.setText(studyReportWrongWord.getExplain());

            // The type code string is rewritten by plain text replacement. "10" must be replaced
            // before "1", or it would become the label for 1 followed by "0". The labels contain
            // no digits, so later steps never alter earlier output: "1,10" becomes "拼写题,竞技场".
            // Codes 7 and 8 give the same label.
            String wrongWordType = TextUtils.isEmpty(studyReportWrongWord.getErrorSubjectType()) ? "" : studyReportWrongWord.getErrorSubjectType();
            wrongWordType = wrongWordType.replace("10", "竞技场");
            wrongWordType = wrongWordType.replace("1", "拼写题");
            wrongWordType = wrongWordType.replace("2", "听力题");
            wrongWordType = wrongWordType.replace("3", "图片题");
            wrongWordType = wrongWordType.replace("4", "句子题");
            wrongWordType = wrongWordType.replace("5", "汉译英");
            wrongWordType = wrongWordType.replace("6", "英译汉");
            wrongWordType = wrongWordType.replace("7", "消消乐");
            wrongWordType = wrongWordType.replace("8", "消消乐");
            wrongWordType = wrongWordType.replace("9", "PK");
            tv_wrong_word_type_content.setText(wrongWordType);
            // Shown as wrong answers over all answers: 3 wrongs and 2 rights give "3/5".
            int answerCount = studyReportWrongWord.getWrongs() + studyReportWrongWord.getRights();
            tv_wrong_word_count_content.setText(studyReportWrongWord.getWrongs() + "/" + answerCount);
        }
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
