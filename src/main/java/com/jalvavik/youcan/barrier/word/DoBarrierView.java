/*
 * Drives the widgets of one word-quiz screen: it binds the layout's views, shows or hides panels
 * for each question, marks answers, and updates the header indicators. For each question, call
 * resetAll() first, then changeType(). resetAll makes every optional panel visible and restores
 * labels, sizes, backgrounds, the seek bar and the choice states. changeType only hides panels and
 * adjusts the tip text, text size or background, so skipping resetAll leaves views hidden by the
 * previous question. setBtnSelect marks the chosen and correct answer, either in the four text
 * buttons or in the four state icons.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.WordEditText;

public class DoBarrierView {
    @BindView(R.id.bar_do_bg_iv)
    ImageView doBgIv;
    @BindView(R.id.bar_do_bg_scroll)
    ScrollView doBgScroll;
    @BindView(R.id.do_tv_top)
    public TextView doTvTop;
    @BindView(R.id.do_layout_top)
    LinearLayout doLayoutTop;
    @BindView(R.id.do_seek_bar)
    SeekBar doSeekBar;
    @BindView(R.id.do_seek_layout)
    FrameLayout doSeekLayout;
    @BindView(R.id.do_progress_bar)
    ProgressBar doProgressBar;
    @BindView(R.id.do_tv_progress)
    TextView doTvProgress;
    @BindView(R.id.do_fl_blood)
    public FrameLayout doFlBlood;
    @BindView(R.id.do_tv_blood)
    TextView doTvBlood;

    @BindView(R.id.do_text)
    public TextView doText;
    @BindView(R.id.do_tv_en)
    public TextView doTvEn;
    @BindView(R.id.do_tv_tag)
    public TextView doTvTag;
    @BindView(R.id.do_tv_ch)
    public TextView doTvCh;

    @BindView(R.id.do_layout_wrong)
    LinearLayout doLayoutWrong;
    @BindView(R.id.do_tv_tip)
    TextView doTvTip;
    @BindView(R.id.do_layout_tip)
    LinearLayout doLayoutTip;
    @BindView(R.id.do_ibtn_listen)
    ImageButton doIbtnListen;
    @BindView(R.id.do_layout_back)
    LinearLayout doLayoutBack;

    @BindView(R.id.do_wrong_iv_img)
    public ImageView doWrongIvImg;
    @BindView(R.id.do_wrong_tv_sentence)
    public TextView doWrongTvSentence;
    @BindView(R.id.do_wrong_tv_translate)
    public TextView doWrongTvTranslate;

    @BindView(R.id.do_btm_layout_wrong)
    LinearLayout doBtmLayoutWrong;
    @BindView(R.id.do_text_btn_cannot)
    public Button doTextBtnCannot;
    @BindView(R.id.do_text_btn_a)
    Button doTextBtnA;
    @BindView(R.id.do_text_btn_b)
    Button doTextBtnB;
    @BindView(R.id.do_text_btn_c)
    Button doTextBtnC;
    @BindView(R.id.do_text_btn_d)
    Button doTextBtnD;
    @BindView(R.id.do_btm_layout_text)
    LinearLayout doBtmLayoutText;

    /**
     * The do_ans_* views are only bound here; the doStateIv1–4 icons are the ones collected into
     * ivImg and changed by resetAll and setBtnSelect.
     */
    @BindView(R.id.do_ans_iv_1)
    ImageView doAnsIv1;
    @BindView(R.id.do_state_iv_1)
    ImageView doStateIv1;
    @BindView(R.id.do_ans_tv_1)
    TextView doAnsTv1;
    @BindView(R.id.do_ans_iv_2)
    ImageView doAnsIv2;
    @BindView(R.id.do_state_iv_2)
    ImageView doStateIv2;
    @BindView(R.id.do_ans_tv_2)
    TextView doAnsTv2;
    @BindView(R.id.do_ans_iv_3)
    ImageView doAnsIv3;
    @BindView(R.id.do_state_iv_3)
    ImageView doStateIv3;
    @BindView(R.id.do_ans_tv_3)
    TextView doAnsTv3;
    @BindView(R.id.do_ans_iv_4)
    ImageView doAnsIv4;
    @BindView(R.id.do_state_iv_4)
    ImageView doStateIv4;
    @BindView(R.id.do_ans_tv_4)
    TextView doAnsTv4;
    @BindView(R.id.do_btm_layout_image)
    LinearLayout doBtmLayoutImage;

    @BindView(R.id.do_write_edit)
    public WordEditText doWriteEdit;
    @BindView(R.id.do_write_del)
    ImageButton doWriteDel;
    @BindView(R.id.do_btm_layout_write)
    LinearLayout doBtmLayoutWrite;

    /**
     * Used to convert the -50 padding in resetAll and to resolve the colour resources in
     * setProgress.
     */
    private Context context;

    /**
     * Binding must run first, because the two arrays below copy the field values at that moment;
     * if they were built before binding they would hold only nulls.
     */
    public DoBarrierView(Context context,View view) {
        ButterKnife.bind(this, view);
        this.context = context;

        btnText = new Button[]{doTextBtnA, doTextBtnB, doTextBtnC, doTextBtnD};
        ivImg = new ImageView[]{doStateIv1, doStateIv2, doStateIv3, doStateIv4};
    }

    /**
     * Returns the screen to its all-visible starting state so that a following changeType can hide
     * what the new question does not need. It also undoes changeType's 16sp text size, tip label
     * text and top-style background.
     */
    public void resetAll() {
        doTvTop.setVisibility(View.VISIBLE);
        doLayoutTop.setVisibility(View.VISIBLE);
        doIbtnListen.setVisibility(View.VISIBLE);
        doLayoutWrong.setVisibility(View.VISIBLE);
        doLayoutTip.setVisibility(View.VISIBLE);
        doText.setVisibility(View.VISIBLE);
        doTvTip.setText("提示");

        doSeekLayout.setVisibility(View.VISIBLE);
        // Refills the seek bar to its maximum, the same point setSeek reaches when secsRemains
        // equals timeAll.
        doSeekBar.setProgress(doSeekBar.getMax());
        doText.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
        doLayoutBack.setBackgroundResource(R.drawable.bar_wrong_center_bg);
        // Re-arms all four choices after setBtnSelect made them unclickable, disabled one and
        // tinted another red, and clears the right/wrong icons from the image choices.
        for (int i = 0; i < 4; i++) {
            btnText[i].setClickable(true);
            btnText[i].setEnabled(true);
            // The padding is the pixel value returned by StaticMethod.dipTopx(context,-50);
            // setBtnSelect replaces it with 20 px on the correct button.
            btnText[i].setCompoundDrawablePadding(StaticMethod.dipTopx(context,-50));
            btnText[i].setBackgroundResource(R.drawable.bar_wrong_center_bg);
            ivImg[i].setClickable(true);
            ivImg[i].setImageBitmap(null);
        }

        doTextBtnCannot.setEnabled(true);

        doBtmLayoutWrong.setVisibility(View.VISIBLE);
        doBtmLayoutImage.setVisibility(View.VISIBLE);
        doBtmLayoutText.setVisibility(View.VISIBLE);
        doBtmLayoutWrite.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the top area, the seek bar and every bottom answer panel at once; progress, blood and
     * the tip label text are left as they were.
     */
    public void hideAll() {
        doTvTop.setVisibility(View.GONE);
        doLayoutTop.setVisibility(View.GONE);
        doIbtnListen.setVisibility(View.GONE);
        doLayoutWrong.setVisibility(View.GONE);
        doLayoutTip.setVisibility(View.GONE);
        doText.setVisibility(View.GONE);
        doSeekLayout.setVisibility(View.GONE);

        doBtmLayoutWrong.setVisibility(View.GONE);
        doBtmLayoutImage.setVisibility(View.GONE);
        doBtmLayoutText.setVisibility(View.GONE);
        doBtmLayoutWrite.setVisibility(View.GONE);
    }

    /**
     * Indices 0–3 map to buttons A–D and to state icons 1–4; setBtnSelect uses the same indices
     * for its selected and id arguments.
     */
    Button[] btnText;
    ImageView[] ivImg;

    /**
     * Maps a question type to a (top, bottom) pair, applies it through changeType(int,int) and
     * returns it. For example, 2 gives {2, 3}, 4 gives {4, 2} and 5 gives {3, 2}, while types 3
     * and 6 share {3, 3}. Any unlisted type gives {0, 0}, which matches no case below and so hides
     * nothing.
     */
    public int[] changeType(int ansType) {
        int t1, t2;
        switch (ansType) {
            case 1:
                t1 = 1;
                t2 = t1;
                break;
            case 2:
                t1 = 2;
                t2 = 3;
                break;
            case 6:
            case 3:
                t1 = 3;
                t2 = 3;
                break;
            case 4:
                t1 = 4;
                t2 = 2;
                break;
            case 5:
                t1 = 3;
                t2 = 2;
                break;
            case -2:
                t1 = 2;
                t2 = 2;
                break;
            case -1:
                t1 = -1;
                t2 = -1;
                break;
            default:
                t1 = 0;
                t2 = 0;
                break;
        }
        changeType(t1, t2);
        return new int[]{t1, t2};
    }

    /**
     * Only hides views or changes labels and never makes a view visible, so it relies on resetAll
     * having run first. The value -1 selects the alternate layout in each half; values outside the
     * listed cases leave that half untouched.
     */
    public void changeType(int top, int bottom) {
        if (top != -1) {// 顶部view
            switch (top) {
                case 1:
                    doSeekLayout.setVisibility(View.GONE);
                    doLayoutWrong.setVisibility(View.GONE);
                    doIbtnListen.setVisibility(View.GONE);
                    break;
                case 2:
                    doText.setVisibility(View.GONE);
                    doLayoutWrong.setVisibility(View.GONE);
                    doLayoutTip.setVisibility(View.GONE);
                    break;
                case 3:
                    doLayoutWrong.setVisibility(View.GONE);
                    doIbtnListen.setVisibility(View.GONE);
                    doTvTip.setText("朗读");
                    break;
                case 4:
                    doLayoutWrong.setVisibility(View.GONE);
                    doIbtnListen.setVisibility(View.GONE);
                    doTvTip.setText("朗读");
                    doText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    break;
            }
        } else {
            // With top -1 the header, seek bar, text and listen button disappear, leaving
            // doLayoutWrong and doLayoutTip visible over the top-style background.
            doTvTop.setVisibility(View.GONE);
            doLayoutTop.setVisibility(View.GONE);
            doSeekLayout.setVisibility(View.GONE);
            doText.setVisibility(View.GONE);
            doIbtnListen.setVisibility(View.GONE);
            doTvTip.setText("提示");
            doLayoutBack.setBackgroundResource(R.drawable.bar_wrong_top_bg);
        }

        if (bottom != -1) {// 底部View
            // Each case keeps exactly one of the four bottom panels: 1 keeps the write panel, 2
            // the text buttons and 3 the image choices, while the -1 branch below keeps only
            // doBtmLayoutWrong.
            switch (bottom) {
                case 1:
                    doBtmLayoutWrong.setVisibility(View.GONE);
                    doBtmLayoutImage.setVisibility(View.GONE);
                    doBtmLayoutText.setVisibility(View.GONE);
                    break;
                case 2:
                    doBtmLayoutWrong.setVisibility(View.GONE);
                    doBtmLayoutImage.setVisibility(View.GONE);
                    doBtmLayoutWrite.setVisibility(View.GONE);
                    break;
                case 3:
                    doBtmLayoutWrong.setVisibility(View.GONE);
                    doBtmLayoutText.setVisibility(View.GONE);
                    doBtmLayoutWrite.setVisibility(View.GONE);
                    break;
            }
        } else {
            doBtmLayoutImage.setVisibility(View.GONE);
            doBtmLayoutText.setVisibility(View.GONE);
            doBtmLayoutWrite.setVisibility(View.GONE);
        }
    }

    /**
     * @param selected 选中的位置
     * @param id       正确位置
     */
    public void setBtnSelect(int selected, int id) {
        // A selected value of 0–3 (or -1) addresses the text buttons, and 4–7 addresses the image
        // icons; id stays 0–3 in both cases. Any other value indexes outside the four-element
        // arrays.
        if (selected < 4) {
            // -1 means nothing was chosen, so only the correct answer is marked and no button
            // turns red.
            if(selected==-1){
                selected = id;
            }
            btnText[id].setEnabled(false);
            // Disabling the button and giving it 20 px drawable padding marks the correct answer;
            // the chosen button gets the red background only when it differs from id.
            btnText[id].setCompoundDrawablePadding(20);
            if (selected != id) {
                btnText[selected].setBackgroundResource(R.drawable.shape_rectf_red_16);
            }
            // Locks all four buttons against further taps until resetAll re-enables them.
            for (int i = 0; i < 4; i++) {
                btnText[i].setClickable(false);
            }
        } else {
            // Example: selected 6 with id 1 gives index 2, so icon 1 shows the right mark and icon
            // 2 the wrong mark.
            selected = selected - 4;
            ivImg[id].setImageResource(R.drawable.barrier_icon_right);
            if (selected != id) {
                ivImg[selected].setImageResource(R.drawable.barrier_icon_wrong);
            }
            for (int i = 0; i < 4; i++) {
                ivImg[i].setClickable(false);
            }
        }
    }

    /**
     * The label shows blood in decimal for any value of change.
     */
    public void setBlood(int blood, int change) {
        doTvBlood.setText(String.valueOf(blood));
        if (change <= 0) {
            doTvBlood.setText(String.valueOf(blood));
        }
    }

    /**
     * count must be nonzero because the percent uses integer division. For example, 1 of 40 gives
     * 100/40 = 2, which is raised to 5, while 30 of 40 gives 75.
     */
    public void setProgress(int num, int count) {
        doTvProgress.setText(num + "/" + count);
        int progress = num * 100 / count;
        // The floor of 5 keeps a sliver of bar visible for early or zero progress.
        if (progress < 5) {
            progress = 5;
        }
        doProgressBar.setProgress(progress);
        // Above 50 percent the text turns light_gray, otherwise gray_999; 30 of 40 (75) therefore
        // turns light_gray.
        if (progress > 50) {
            doTvProgress.setTextColor(context.getResources().getColor(R.color.light_gray));
        } else {
            doTvProgress.setTextColor(context.getResources().getColor(R.color.gray_999));
        }
    }

    /**
     * Sets the integer percent of time left; for example, 15 of 60 seconds gives 25, and a timeAll
     * of 0 throws ArithmeticException.
     */
    public void setSeek(int secsRemains, int timeAll) {
        doSeekBar.setProgress(secsRemains * 100 / timeAll);
    }

    /**
     * Reached through the binding's click listener on the delete button; the switch matches the
     * single id bound there and passes the tap on to doWriteEdit.delChar().
     */
    @OnClick(R.id.do_write_del)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.do_write_del:
                doWriteEdit.delChar();
                break;
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setTipVisible(int visible) {
        doLayoutTip.setVisibility(visible);
    }
}
