/*
 * Shows the result screen after a failed round. It reads the word count, elapsed time and accuracy
 * from the launching intent into three text views, then finishes with a result code that tells the
 * caller whether to retry, go on or exit. The close button and the back key both finish with
 * CODE_EXIT, and the again and next buttons finish with their own DoBarrier codes. The share
 * buttons leave the screen open.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.JinyouBaseActivity;
import com.jalvavik.youcan.utils.tools.SendTool;

public class ResultFail extends JinyouBaseActivity {
    @Override
    protected void afterCreate() {

        // Expects the views to be bound already, because setShowText writes to the fields
        // directly.
        initMessage();
    }

    private void initMessage() {
        Intent intent = getIntent();
        // With no intent, the text views keep whatever the layout gives them.
        if (intent == null) return;
        // A missing count shows as 0 words.
        String words = intent.getIntExtra("count", 0) + "个单词";
        long time = intent.getLongExtra("time", 0);
        // Values under 60 are shown as seconds and the rest as whole minutes by integer division.
        // For example, 59 gives "59秒", and 125 gives "2分钟", with the remaining 5 dropped.
        String timeStr = time < 60 ? time + "秒" : time / 60 + "分钟";
        String radio = intent.getStringExtra("radio");
        // A missing accuracy string is shown as "0%".
        if (radio == null) radio = "0%";
        setShowText(words, timeStr, radio);
    }


    /**
     * 设置界面上显示的文字
     *
     * @param words    单词数
     * @param timeStr  用时
     * @param accuracy 正确率
     */
    private void setShowText(String words, String timeStr, String accuracy) {
        failWordsCountTextView.setText(words);
        failTimeTextView.setText(timeStr);
        failAccuracyTextView.setText(accuracy);
    }

    @BindView(R.id.fail_diamond_center)
    ImageView failDiamondCenter;
    @BindView(R.id.fail_diamond_left)
    ImageView failDiamondLeft;
    @BindView(R.id.fail_diamond_right)
    ImageView failDiamondRight;
    @BindView(R.id.fail_words_count_textView)
    TextView failWordsCountTextView;
    @BindView(R.id.fail_time_textView)
    TextView failTimeTextView;
    @BindView(R.id.fail_accuracy_textView)
    TextView failAccuracyTextView;

    /**
     * Share buttons pass a channel number to SendTool.shareImage and keep the activity open. The
     * id-to-number mapping is the same as on the success screen.
     */
    @OnClick({R.id.fail_close_imageView, R.id.fail_again_imageView, R.id.fail_next_imageView, R.id.fail_share_zone_imageView,
            R.id.fail_share_wx_imageView, R.id.fail_share_friend_imageView, R.id.fail_share_weibo_imageView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fail_close_imageView:
                exit();
                break;
            case R.id.fail_again_imageView:
                setResult(DoBarrier.CODE_AGAIN);
                finish();
                break;
            case R.id.fail_next_imageView:
                setResult(DoBarrier.CODE_NEXT);
                finish();
                break;
            case R.id.fail_share_zone_imageView:
                SendTool.shareImage(this, 1);
                break;
            case R.id.fail_share_wx_imageView:
                SendTool.shareImage(this, 2);
                break;
            case R.id.fail_share_friend_imageView:
                SendTool.shareImage(this, 3);
                break;
            case R.id.fail_share_weibo_imageView:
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
        // Back is consumed here, so it ends the screen the same way as the close button, with
        // CODE_EXIT, and the default back handling does not run.
        switch (keyCode) {//监控/拦截/屏蔽返回键
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        // All other keys keep the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bar_result_fail;
    }
}
