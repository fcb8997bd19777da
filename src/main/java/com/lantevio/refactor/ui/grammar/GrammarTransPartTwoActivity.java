/*
 * Shows the transition screen before the practice step. afterCreate reads the course data and pass
 * report from the intent, shows the practice title, animated icon and text, plays the practice
 * sound and slides the container in. After 2600 ms, startLearning opens GrammarPracticeActivity
 * with both objects unchanged and finishes this screen. A volatile destroyed flag, written in
 * onDestroy, lets the background wait skip the handoff once the screen is gone. The back key is
 * consumed so the wait cannot be cut short.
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

public class GrammarTransPartTwoActivity extends BaseActivity {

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
     * volatile because it is written on the main thread in onDestroy and read on the waiting
     * thread.
     */
    private volatile boolean destroyed;

    @Override
    protected void afterCreate() {
        data = getIntent().getParcelableExtra("GrammarCourseData");
        grammarPassReport = getIntent().getParcelableExtra("GrammarPassReport");
        // Only the course data is required. A missing pass report is still forwarded.
        if (data == null) {
            finish();
            return;
        }

        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);
        tv_part_title.setText(R.string.pass_part_two_text);
        GlideApp.with(this).asGif().load(R.drawable.practice).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_practice_text);
        MediaHelper.play(this, R.raw.part_two_practice);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll_part_container.setLayoutAnimation(lac);

        // The delay sleeps on a new thread, and startLearning then runs on that thread. An
        // interrupt only shortens the wait; the handoff still happens unless this screen was destroyed.
        new Thread(() -> {
            try {
                Thread.sleep(2600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Checked once after the sleep. A destroy that comes after this check does not stop
            // the handoff.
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
     * Forwards the received course data and pass report to the practice screen. finish removes
     * this screen so back from practice does not return to it.
     */
    public void startLearning() {
        Intent intent = new Intent(this, GrammarPracticeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("GrammarCourseData", data);
        bundle.putParcelable("GrammarPassReport", grammarPassReport);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes back during the transition. All other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
