/*
 * Shows a summary after a review pass. On creation it styles the word-count text, plays the
 * like-button animation, then reads a list of WordPassRecord from the intent extras under
 * "userPassWordInfoList". The list size becomes the word count, and the summed right and wrong
 * counts give an accuracy percentage with no decimals. Whenever extras exist, the time and score
 * texts get fixed text. The complete button just finishes the screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.StrokeTextView;
import com.jalvavik.youcan.utils.views.likeview.RxShineButton;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ReviewPassSuccessActivity extends BaseActivity {

    @BindView(R.id.rsb_good)
    RxShineButton rsb_good;
    @BindView(R.id.stv_review_word_count)
    StrokeTextView stv_review_word_count;
    @BindView(R.id.stv_review_time_title)
    TextView stv_review_time_title;
    @BindView(R.id.stv_review_time_center)
    TextView stv_review_time_center;
    @BindView(R.id.stv_review_time_content)
    TextView stv_review_time_content;
    @BindView(R.id.stv_review_rate_title)
    TextView stv_review_rate_title;
    @BindView(R.id.stv_review_rate_center)
    TextView stv_review_rate_center;
    @BindView(R.id.stv_review_rate_content)
    TextView stv_review_rate_content;

    @BindView(R.id.stv_review_score_content)
    TextView stv_review_score_content;

    /**
     * Stays null when the extras lack the key; the count and rate texts then keep whatever the
     * layout gives them.
     */
    private ArrayList<WordPassRecord> userPassWordInfoList;


    @Override
    protected int getChildContentViewId() {
        return R.layout.review_activity_review_success;
    }

    /**
     * Totals summed over all records in afterCreate: right answers, and right plus wrong answers.
     * They are the numerator and denominator of the rate.
     */
    private int rightCount=0,totalCount =0;

    @Override
    protected void afterCreate() {

        initTextStyle(stv_review_word_count);

        rsb_good.init(this);
        rsb_good.showAnim();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            userPassWordInfoList = bundle.getParcelableArrayList("userPassWordInfoList");
            if (userPassWordInfoList != null && userPassWordInfoList.size() != 0) {

                // Joining with an empty string turns the int into text, because setText(int) would
                // treat the number as a resource id.
                stv_review_word_count.setText(userPassWordInfoList.size() + "");

                for(WordPassRecord record : userPassWordInfoList){
                    rightCount += record.getRightCount();
                    totalCount += (record.getRightCount() + record.getWrongCount());
                }
                // Example: records with 3 right/1 wrong and 5 right/1 wrong give 8 of 10, so 0.8 *
                // 100 = 80 and the text "80%". With fraction digits capped at 0, a value of 66.67
                // shows as 67.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(0);
                String result = numberFormat.format((float) rightCount / (float) totalCount * 100);
                stv_review_rate_content.setText(result+"%");
            }

            stv_review_time_content.setText("待补充");
            stv_review_score_content.setText("待补充");
        }
    }

    /**
     * Applies the shared cute font, then a one-unit black bold stroke, and calls updateStroke
     * after the colour, width and font type are set.
     */
    private void initTextStyle(StrokeTextView strokeTextView) {
        StaticMethod.fontCute(this, strokeTextView);
        strokeTextView.setStrokeColor(Color.BLACK);
        strokeTextView.setStrokeWidth(1);
        strokeTextView.setFontType(Typeface.BOLD);
        strokeTextView.updateStroke();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Bound to the complete button. It closes the screen without setting a result.
     */
    @OnClick(R.id.tv_review_complete)
    public void onReviewComplete(){
        finish();
    }
}
