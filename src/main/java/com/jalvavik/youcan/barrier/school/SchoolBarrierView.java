/*
 * Drives one four-option question screen whose views ButterKnife binds from a root view. A caller
 * should call resetView, then setType with one of the three type constants to pick the layout,
 * then setQues with a SubItem to fill the question and options. setType only hides views, so
 * skipping resetView leaves views hidden by the previous type. An answer panel built on the bottom
 * layout starts hidden and is handed out through getBottomHolder.
 */
package com.jalvavik.youcan.barrier.school;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.views.EssayTextView;
import com.jalvavik.youcan.utils.views.GestureScrollView;

public class SchoolBarrierView {

    /**
     * Package-private so sample data in this package can tag items with them; setType recognises
     * only these three values.
     */
    final static int TYPE_ABCD_1 = 1;
    final static int TYPE_ABCD_2 = 2;
    final static int TYPE_ABCD_3 = 3;

    @BindView(R.id.bar_abcd_bg_iv) ImageView barBgIv;
    @BindView(R.id.bar_abcd_bg_layout) LinearLayout barBgLayout;
    @BindView(R.id.bar_abcd_btm_bg_iv) ImageView barBtmBgIv;
    @BindView(R.id.bar_abcd_btm_bg_layout) LinearLayout barBtmBgLayout;

    @BindView(R.id.bar_abcd_essay) EssayTextView barEssay;
    @BindView(R.id.bar_abcd_scroll) GestureScrollView barScroll;
    @BindView(R.id.bar_abcd_divider) TextView barDivider;
    @BindView(R.id.bar_abcd_title) TextView barTitle;
    @BindView(R.id.bar_abcd_progress) TextView barProgress;
    @BindView(R.id.bar_abcd_ques) TextView barQues;
    @BindView(R.id.bar_abcd_icon_a) TextView barIconA;
    @BindView(R.id.bar_abcd_text_a) TextView barTextA;
    @BindView(R.id.bar_abcd_layout_a) TableRow barLayoutA;
    @BindView(R.id.bar_abcd_icon_b) TextView barIconB;
    @BindView(R.id.bar_abcd_text_b) TextView barTextB;
    @BindView(R.id.bar_abcd_layout_b) TableRow barLayoutB;
    @BindView(R.id.bar_abcd_icon_c) TextView barIconC;
    @BindView(R.id.bar_abcd_text_c) TextView barTextC;
    @BindView(R.id.bar_abcd_layout_c) TableRow barLayoutC;
    @BindView(R.id.bar_abcd_icon_d) TextView barIconD;
    @BindView(R.id.bar_abcd_text_d) TextView barTextD;
    @BindView(R.id.bar_abcd_layout_d) TableRow barLayoutD;

    @BindView(R.id.bar_abcd_bottom_layout) LinearLayout barBottomLayout;

    private SchoolBarrierAnsView bottomHolder;

    /**
     * Binding must come first, because barBottomLayout is null until ButterKnife has filled the
     * fields.
     */
    public SchoolBarrierView(Context mContext, View rootView){
        ButterKnife.bind(this, rootView);

        bottomHolder = new SchoolBarrierAnsView(mContext, barBottomLayout);
        bottomHolder.rootView.setVisibility(View.GONE);
    }

    public SchoolBarrierAnsView getBottomHolder() {
        return bottomHolder;
    }

    /**
     * Undoes everything setType can hide, clears the essay and scrolls back to the top, so each
     * item starts from the same state whatever type came before.
     */
    public void resetView(){
        barQues.setVisibility(View.VISIBLE);
        barScroll.setVisibility(View.VISIBLE);
        barDivider.setVisibility(View.VISIBLE);
        barEssay.setText("");
        barScroll.scrollTo(0, 0);
    }

    public void setType(int type){
        // The params are changed in place and reassigned below so the new weight takes effect; an
        // unknown type matches no case, leaving visibility, weight and title as they were.
        LinearLayout.LayoutParams scrollLayoutParams = (LinearLayout.LayoutParams) barScroll.getLayoutParams();
        switch (type){
            case TYPE_ABCD_1: {
                // 选择题
                barScroll.setVisibility(View.GONE);
                // Weight 0 removes the essay area's share of spare height; the other two types set
                // 1 to restore it.
                scrollLayoutParams.weight = 0;
                barDivider.setVisibility(View.GONE);
                barTitle.setText("选择题");
                break;
            }
            case TYPE_ABCD_2: {
                // 完形填空
                barQues.setVisibility(View.GONE);
                scrollLayoutParams.weight = 1;
                barTitle.setText("完形填空");
                break;
            }
            case TYPE_ABCD_3: {
                // 阅读理解
                scrollLayoutParams.weight = 1;
                barTitle.setText("阅读理解");
                break;
            }
        }
        barScroll.setLayoutParams(scrollLayoutParams);
    }

    public void setQues(SchoolBarrierItem.SubItem subItem){
        String ques = subItem.getQues();
        // TextUtils.isEmpty is true for null as well as for empty text, so a SubItem without a
        // question keeps the previous text in barQues instead of blanking it.
        if (!TextUtils.isEmpty(ques)) {
            barQues.setText(ques);
        }

        // All four option icons are set activated and enabled for every question, so no icon state
        // from the previous question carries over.
        barIconA.setActivated(true);
        barIconB.setActivated(true);
        barIconC.setActivated(true);
        barIconD.setActivated(true);
        barIconA.setEnabled(true);
        barIconB.setEnabled(true);
        barIconC.setEnabled(true);
        barIconD.setEnabled(true);

        barTextA.setText(subItem.getA());
        barTextB.setText(subItem.getB());
        barTextC.setText(subItem.getC());
        barTextD.setText(subItem.getD());
    }
}
