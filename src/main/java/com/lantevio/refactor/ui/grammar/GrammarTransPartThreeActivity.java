/*
 * Shows the transition screen before the challenge step. afterCreate reads the course data and
 * pass report from the intent, shows the fixed challenge title, animated icon and text, plays its
 * sound and slides the container in. After a 2600 ms wait on a new thread, startLearning forwards
 * both objects unchanged to GrammarChallengeActivity and closes this screen. The destroyed flag,
 * set in onDestroy, skips the handoff if the screen is already gone, and the back key is consumed
 * during the wait.
 */
package com.lantevio.refactor.ui.grammar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.GlideApp;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.data.model.bean.GrammarCourseData;
import com.lantevio.refactor.data.model.request.GrammarPassReport;

import me.youcan.basis.util.StatusBarUtil;

public class GrammarTransPartThreeActivity extends BaseActivity {
    @BindView(R.id.tv_part_title)
    TextView tv_part_title;
    @BindView(R.id.iv_part_icon)
    ImageView iv_part_icon;
    @BindView(R.id.tv_part_content)
    TextView tv_part_content;
    @BindView(R.id.ll_part_container)
    LinearLayout ll_part_container;
    private GrammarCourseData data;
    private GrammarPassReport grammarPassReport;
    /**
     * volatile because onDestroy writes it on the main thread while the worker thread reads it
     * after sleeping.
     */
    private volatile boolean destroyed;


    @Override
    protected void afterCreate() {
        data = getIntent().getParcelableExtra("GrammarCourseData");
        grammarPassReport = getIntent().getParcelableExtra("GrammarPassReport");
        // Only the course data is checked. The pass report is forwarded as received, even when the
        // intent had none.
        if (data == null) {
            finish();
            return;
        }

        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);
        tv_part_title.setText(R.string.pass_part_three_text);
        GlideApp.with(this).asGif().load(R.drawable.challenge).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_challenge_text);
        MediaHelper.play(this, R.raw.part_three_challenge);


        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll_part_container.setLayoutAnimation(lac);

        // The wait sleeps on a new thread, and startLearning then runs on that same thread. An
        // interrupt only cuts the wait short; it does not cancel the handoff.
        new Thread(() -> {
            try {
                Thread.sleep(2600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Checked once after the sleep, so an onDestroy that lands after this check does not
            // stop the handoff.
            if (!destroyed) {
                startLearning();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.grammar_activity_transtion;
    }

    /**
     * Passes on the same course data and pass report that arrived, so the report built earlier in
     * the flow reaches the challenge screen. finish keeps this screen out of the back stack.
     */
    public void startLearning() {
        Intent intent = new Intent(this, GrammarChallengeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("GrammarCourseData", data);
        bundle.putParcelable("GrammarPassReport", grammarPassReport);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the timed handoff cannot be skipped. Other keys use the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
