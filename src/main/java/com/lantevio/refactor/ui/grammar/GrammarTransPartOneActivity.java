/*
 * Shows a short transition screen before grammar study and then hands off to the next screen.
 * afterCreate reads the course and list data from the intent, fills the title, animated icon and
 * text, plays a sound, and slides the container in. It then posts startLearning to run on the UI
 * thread 2600 ms later. One condition on the user, isCompanion or expireVip, picks both what is
 * shown and which screen opens: the challenge screen when it holds, otherwise the video screen.
 * The destroyed flag stops the delayed handoff once this screen is gone, and the back key is
 * consumed so it cannot close the screen during the wait.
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
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.GrammarCourseData;
import com.lantevio.refactor.data.model.bean.GrammarListData;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.model.request.GrammarPassReport;

import me.youcan.basis.util.StatusBarUtil;

public class GrammarTransPartOneActivity extends BaseActivity {

    @BindView(R.id.tv_part_title)
    TextView tv_part_title;
    @BindView(R.id.iv_part_icon)
    ImageView iv_part_icon;
    @BindView(R.id.tv_part_content)
    TextView tv_part_content;
    @BindView(R.id.ll_part_container)
    LinearLayout ll_part_container;

    /**
     * Required. afterCreate closes the screen when this is missing, and startLearning reads its
     * level id and level code.
     */
    private GrammarCourseData grammarCourseData;
    /**
     * Not null-checked here, but startLearning reads its course id.
     */
    private GrammarListData grammarListData;
    /**
     * Set in onDestroy and read by the posted runnable. Both run on the main thread, so a
     * destroyed screen never starts the next one.
     */
    private boolean destroyed;


    @Override
    protected void afterCreate() {
        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);
        grammarCourseData = getIntent().getParcelableExtra("GrammarCourseData");
        grammarListData = getIntent().getParcelableExtra("GrammarListData");
        // Without course data there is nothing to forward, so the screen closes before any view or
        // sound is touched.
        if (grammarCourseData == null) {
            finish();
            return;
        }

        // This must stay the same as the condition in startLearning, or the screen would announce
        // one step and open another.
        if (UserDataUtil.INSTANCE.isCompanion() || UserDataUtil.INSTANCE.expireVip()) {
            tv_part_title.setText(R.string.pass_part_three_text);
            GlideApp.with(this).asGif().load(R.drawable.challenge).into(iv_part_icon);
            tv_part_content.setText(R.string.pass_part_challenge_text);
            MediaHelper.play(this, R.raw.part_three_challenge);
        } else {
            tv_part_title.setText(R.string.pass_part_one_text);
            GlideApp.with(this).asGif().load(R.drawable.learning).into(iv_part_icon);
            tv_part_content.setText(R.string.pass_part_video_learning_text);
            MediaHelper.play(this, R.raw.part_one_video_learning);

        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        // The 0.2f delay starts each child a fifth of the animation's length after the one before
        // it. For a 500 ms animation, the children start at 0, 100 and 200 ms, in layout order.
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll_part_container.setLayoutAnimation(lac);
        // The runnable goes through the container's handler, so startLearning runs on the UI
        // thread after the animation and sound have had time to play.
        ll_part_container.postDelayed(() -> {
            if (!destroyed) {
                startLearning();
            }
        }, 2600);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back so the transition cannot be left midway. Every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.grammar_activity_transtion;
    }

    /**
     * Builds a new pass report from the user id, the current textbook id, the list data's course
     * id, and the course's level id and code. It sends the report and the course data to the
     * chosen screen. finish removes this screen so back from the next screen does not return here.
     */
    public void startLearning() {
        GrammarPassReport grammarPassReport = new GrammarPassReport();
        grammarPassReport.setStudentId(UserDataUtil.INSTANCE.getUserId())
                .setTextBookId(MMKVUtil.INSTANCE.getCurrentTextbookId())
                .setCourseId(grammarListData.getCourseId())
                .setCourseLevelId(grammarCourseData.getCourseLevelId())
                .setCourseLevelCode(grammarCourseData.getLevelCode());

        Intent intent;

        // Same test as afterCreate, so the screen opened matches the content shown.
        if (UserDataUtil.INSTANCE.isCompanion() || UserDataUtil.INSTANCE.expireVip()) {
            intent = new Intent(this, GrammarChallengeActivity.class);
        } else {
            intent = new Intent(this, GrammarVideoActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("GrammarCourseData", grammarCourseData);
        bundle.putParcelable("GrammarPassReport", grammarPassReport);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();

    }
}
