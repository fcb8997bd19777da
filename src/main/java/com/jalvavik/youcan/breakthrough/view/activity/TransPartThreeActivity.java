/*
 * Shows the third part's transition screen, always with the challenge animation, text and sound.
 * After 2600 ms it opens the count-down activity and closes itself. The pass, its report and the
 * word record list come from the intent extras and are passed on under the same keys, and the back
 * key is consumed so the transition cannot be left early.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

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
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.Objects;

import me.youcan.basis.util.StatusBarUtil;

public class TransPartThreeActivity extends BaseActivity {

    @BindView(R.id.tv_part_title)
    TextView tv_part_title;
    @BindView(R.id.iv_part_icon)
    ImageView iv_part_icon;
    @BindView(R.id.tv_part_content)
    TextView tv_part_content;
    @BindView(R.id.ll_part_container)
    LinearLayout ll_part_container;

    private WordPass wordPass;

    //word pass report
    private WordPassReport wordPassReport;

    //当前过关的学习单词列表info
    private ArrayList<WordPassRecord> userStudyWordInfoArrayList;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_transtion;
    }

    @Override
    protected void afterCreate() {

        StatusBarUtil.INSTANCE.setColor(this, Color.parseColor("#98D7FF"), 0);

        tv_part_title.setText(R.string.pass_part_three_text);
        GlideApp.with(this).asGif().load(R.drawable.challenge).into(iv_part_icon);
        tv_part_content.setText(R.string.pass_part_challenge_text);

        MediaHelper.play(this, R.raw.part_three_challenge);

        Bundle extras = getIntent().getExtras();
        // Without extras the three fields stay null, and gotoCountDown still runs and forwards
        // null values.
        if(extras != null) {
            wordPass = extras.getParcelable("userPassData");
            wordPassReport = extras.getParcelable("WordPassReport");
            // Extras are already known to be non-null here, so this requireNonNull check does not
            // throw.
            userStudyWordInfoArrayList = Objects.requireNonNull(getIntent().getExtras()).getParcelableArrayList("userWordInfoList");
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
        // Children slide in one after another, each starting 0.2 of the animation's length after
        // the previous one.
        LayoutAnimationController lac = new LayoutAnimationController(animation, 0.2f);
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        ll_part_container.setLayoutAnimation(lac);

        // Unlike parts one and two, no choice is made here: the count-down is always scheduled.
        ll_part_container.postDelayed(this::gotoCountDown, 2600);
    }

    private void gotoCountDown(){

        Intent intent = new Intent(TransPartThreeActivity.this, PassCountDownActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);
        bundle.putParcelableArrayList("userWordInfoList", userStudyWordInfoArrayList);
        intent.putExtras(bundle);
        startActivity(intent);

        // Finishing keeps this screen off the back stack once the count-down opens.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //禁用android系统back键
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Consumed so the back key does nothing; other keys reach the parent handler.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
