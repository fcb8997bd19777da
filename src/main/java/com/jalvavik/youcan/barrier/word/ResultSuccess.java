/*
 * Shows the result screen after a completed round. It reads the word count, elapsed time, accuracy
 * and a star count from the launching intent, fills three text views, and switches unearned
 * diamonds to their plain images. It then styles every view in succTvCen with a font and a black
 * outline. The back button and back key finish with CODE_EXIT, and the again and next buttons
 * finish with their own DoBarrier codes. The share buttons keep the screen open.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.tools.SendTool;
import com.jalvavik.youcan.utils.tools.TopbarTool;
import com.jalvavik.youcan.utils.views.StrokeTextView;

public class ResultSuccess extends JinyouBaseActivity {

    @Override
    protected void afterCreate() {
        TopbarTool.hideSystemStatusBar(this,true);
        // The text is set before the styling loop, and both touch the three statistic views, which
        // are also entries of succTvCen.
        initMessage();

        // Each view gets the font, an opaque black stroke of width 1 and font type 1. updateStroke
        // is called only after all the setters.
        for (StrokeTextView tv : succTvCen) {
            StaticMethod.fontCute(this,tv);
            tv.setStrokeColor(0xFF000000);
            tv.setStrokeWidth(1);
            tv.setFontType(1);
            tv.updateStroke();
        }
    }

    private void initMessage() {
        Intent intent = getIntent();
        if (intent == null) return;
        String words = intent.getIntExtra("count", 0) + "个单词";
        long time = intent.getLongExtra("time", 0);
        // Under 60 the value is shown in seconds, otherwise in whole minutes: 30 gives "30秒", 180
        // gives "3分钟" and 150 gives "2分钟".
        String timeStr = time < 60 ? time + "秒" : time / 60 + "分钟";
        String radio = intent.getStringExtra("radio");
        if (radio == null) radio = "0%";
        // A missing star count is 0, which turns all three diamonds plain.
        int star = intent.getIntExtra("star",0);
        setShowText(words, timeStr, radio,star);    //设置显示
    }

    /**
     * 设置界面上显示的文字
     *
     * @param words    单词数
     * @param timeStr  成功时间
     * @param accuracy 正确率
     */
    private void setShowText(String words, String timeStr, String accuracy,int star) {
        succWordsCountTextView.setText(words);
        succTimeTextView.setText(timeStr);
        succAccuracyTextView.setText(accuracy);
        // Cases fall through: every diamond from index 'star' onward is shown as not earned
        switch (star) {
            // With star 1 only the center and right diamonds are replaced. A value of 3, a
            // negative value or a larger value matches no case, so all three keep their layout
            // images.
            case 0:
                succDiamondLeft.setImageResource(R.drawable.barrier_icon_diamond_normal_left);
            case 1:
                succDiamondCenter.setImageResource(R.drawable.barrier_icon_diamond_normal_center);
            case 2:
                succDiamondRight.setImageResource(R.drawable.barrier_icon_diamond_normal_right);
                break;
        }
    }


    @BindView(R.id.succ_diamond_center)
    ImageView succDiamondCenter;

    @BindView(R.id.succ_diamond_left)
    ImageView succDiamondLeft;
    @BindView(R.id.succ_diamond_right)
    ImageView succDiamondRight;
    @BindView(R.id.succ_words_count_textView)
    StrokeTextView succWordsCountTextView;
    @BindView(R.id.succ_time_textView)
    StrokeTextView succTimeTextView;
    @BindView(R.id.succ_accuracy_textView)
    StrokeTextView succAccuracyTextView;
    /**
     * The back button exits with CODE_EXIT like the back key. The share ids map to the same
     * channel numbers as on the fail screen.
     */
    @OnClick({R.id.succ_btn_back, R.id.succ_again_imageView, R.id.succ_next_imageView, R.id.succ_share_friend_imageView,
            R.id.succ_share_wx_imageView, R.id.succ_share_zone_imageView, R.id.succ_share_weibo_imageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.succ_btn_back:
                exit();
                break;
            case R.id.succ_again_imageView:
                setResult(DoBarrier.CODE_AGAIN);
                finish();
                break;
            case R.id.succ_next_imageView:
                setResult(DoBarrier.CODE_NEXT);
                finish();
                break;
            case R.id.succ_share_friend_imageView:
                SendTool.shareImage(this, 3);
                break;
            case R.id.succ_share_wx_imageView:
                SendTool.shareImage(this, 2);
                break;
            case R.id.succ_share_zone_imageView:
                SendTool.shareImage(this, 1);
                break;
            case R.id.succ_share_weibo_imageView:
                SendTool.shareImage(this, 0);
                break;
        }
    }

    private void exit() {
        setResult(DoBarrier.CODE_EXIT);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it goes through exit and returns CODE_EXIT rather than using the
        // default handling.
        switch (keyCode) {//监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The three statistic views appear here again next to the six fixed labels, so the styling
     * loop covers all nine.
     */
    @BindViews({R.id.succ_tv_cen_1,R.id.succ_tv_cen_2,R.id.succ_tv_cen_3,R.id.succ_tv_cen_4,R.id.succ_tv_cen_5,
            R.id.succ_tv_cen_6,R.id.succ_words_count_textView,R.id.succ_time_textView,R.id.succ_accuracy_textView})
    StrokeTextView[] succTvCen;

    @Override
    protected int getLayoutId() {
        return R.layout.bar_result_success;
    }
}
