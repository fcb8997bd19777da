/*
 * Shows the result of the spelling pass's pronunciation practice. It reads the pass, the report,
 * the total time in milliseconds, the average score and the list of pronounced words from the
 * launching intent's extras. It then fills a list with one row per word under a header that shows
 * the score and the time, and a tap on a row replays either the reference audio or the user's own
 * recording. The next-step button passes the report on to a success or failure page, chosen by the
 * report's pass flag, and closes this page. Views are bound in onCreate and released in onDestroy.
 */
package com.lantevio.refactor.ui.spell.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.adapter.PronunciationResultListAdapter;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.lantevio.refactor.data.model.bean.SpellingPass;
import com.lantevio.refactor.data.model.bean.SpellingReport;

import java.util.List;

import me.youcan.basis.util.StatusBarUtil;

/**
 * <p>
 * 拼写关发音练习结果展示页面
 */
public class SpellShowResultActivity extends AppCompatActivity {

    @BindView(R.id.rv_pronunciation_result_list)
    RecyclerView rv_pronunciation_result_list;
    @BindView(R.id.bt_next_step)
    Button bt_next_step;
    @BindView(R.id.common_toolbar_back)
    FrameLayout common_toolbar_back;
    @BindView(R.id.common_toolbar_title)
    TextView common_toolbar_title;

    private Unbinder unbinder;
    private SpellingPass spellingPass;
    private SpellingReport spellingReport;
    /**
     * Arrives in milliseconds from the extras; getHeadView turns it into seconds in place.
     */
    private long totalPronounceTime;//总用时
    /**
     * A ratio that getHeadView multiplies by 100 for display, so 0.85 is shown as 85.
     */
    private double soundAvgRate;//平均得分
    /**
     * Stays null when no word list arrives, and afterCreate uses that to skip attaching the row
     * click handling.
     */
    private PronunciationResultListAdapter pronunciationResultListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.INSTANCE.setTransparent(this);
        // The layout must be set before ButterKnife.bind, so that the annotated views exist to be
        // found. afterCreate runs after binding because it uses those fields straight away.
        setContentView(getChildContentViewId());
        unbinder = ButterKnife.bind(this);
        afterCreate();
        Log.i("nooooooo", "PronunciationResultActivity");
    }

    protected void afterCreate() {

        StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, android.R.color.white));
        StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);

        common_toolbar_title.setText("发音练习详情");
        common_toolbar_back.setVisibility(View.VISIBLE);
        common_toolbar_back.setOnClickListener(v -> finish());

        bt_next_step.setOnClickListener(v -> nextStep());
        // Any extra that is missing keeps the field's default: null for the parcelables, and 0 for
        // the time and the score.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            spellingPass = extras.getParcelable("SPELL_PASS_LEVEL_PASS");
            spellingReport = extras.getParcelable("SPELL_PASS_LEVEL_REPORT");
            totalPronounceTime = extras.getLong("pronounceTime");
            soundAvgRate = extras.getDouble("pronounceAvgRat");
            List<PronounceWordInfo> pronounceWordList = extras.getParcelableArrayList("SPELL_PASS_PRONOUNCE");
            // The list, its layout manager and its header are set up only for a non-null,
            // non-empty list; otherwise the list has no adapter.
            if (pronounceWordList != null && pronounceWordList.size() != 0) {
                rv_pronunciation_result_list.setNestedScrollingEnabled(false);
                rv_pronunciation_result_list.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                rv_pronunciation_result_list.setLayoutManager(layoutManager);
                pronunciationResultListAdapter = new PronunciationResultListAdapter(this, pronounceWordList);
                rv_pronunciation_result_list.setAdapter(pronunciationResultListAdapter);
                // The header is built here, after soundAvgRate and totalPronounceTime have been
                // read, because getHeadView formats those two fields.
                pronunciationResultListAdapter.addHeaderView(getHeadView());
            }
        }

        //没有发音数据时列表未创建
        if (pronunciationResultListAdapter == null) {
            return;
        }

        // The adapter's position is used to look up the word, and the id of the tapped child view
        // decides which audio plays.
        pronunciationResultListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            PronounceWordInfo pronounceWord = pronunciationResultListAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.pronounce_result_word:
                    if (pronounceWord == null) {
                        return;
                    }
                    // The reference audio is played through playSound, which maps its URL to a
                    // local file path.
                    playSound(pronounceWord.getAudioUrl(), null);
                    break;
                case R.id.pronounce_result_record:
                    if (pronounceWord == null) {
                        return;
                    }
                    // An empty save path means nothing was recorded for this word, so a toast is
                    // shown and nothing plays.
                    if (TextUtils.isEmpty(pronounceWord.getVoiceSavePath())) {
                        StaticMethod.showWornToast("您未朗读");
                        return;
                    }
                    //播放录音
                    MediaHelper.playSound(pronounceWord.getVoiceSavePath(), null);
                    break;
                default:
                    break;
            }
        });

    }

    private View getHeadView() {
        View inflate = getLayoutInflater().inflate(R.layout.pronunciation_result_header_layout, (ViewGroup) rv_pronunciation_result_list.getParent(), false);
        TextView pronunciation_result_header_percent = inflate.findViewById(R.id.pronunciation_result_header_percent);//跟读准确率
        TextView pronunciation_result_header_time = inflate.findViewById(R.id.pronunciation_result_header_time);//跟读用时

        // The ratio is scaled to a percentage before it is passed to the format string, for
        // example 0.92 becomes 92.0.
        pronunciation_result_header_percent.setText(getString(R.string.my_voice_rate, soundAvgRate * 100));
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        // Divides the field itself, so after this call it holds whole seconds; for example 125400
        // ms becomes 125.
        totalPronounceTime/=1000;
        if (totalPronounceTime < 60) {
            RxTextTool.getBuilder("" + totalPronounceTime).append("秒").setForegroundColor(color).setProportion(0.7f)
                    .into(pronunciation_result_header_time);
        } else {
            // 125 seconds splits into min = 2 and sec = 5, giving "2分5秒". Anything under 60 takes
            // the branch above and shows seconds only, such as "45秒".
            long min = totalPronounceTime / 60;
            long sec = totalPronounceTime % 60;
            RxTextTool.getBuilder("" + min).append("分").setForegroundColor(color).setProportion(0.7f)
                    .append("" + sec).append("秒").setForegroundColor(color).setProportion(0.7f)
                    .into(pronunciation_result_header_time);
        }
        return inflate;
    }

    private void nextStep() {

        // An isPass value of exactly 1 opens the success page; any other value opens the failure
        // page. Only the report is forwarded.
        Class<?> nextActivity = spellingReport.getIsPass() == 1 ? SpellPassResultSuccessActivity.class : SpellPassResultFailActivity.class;

        Intent intent = new Intent(this, nextActivity);
        intent.putExtra("SPELL_PASS_LEVEL_REPORT", spellingReport);
        startActivity(intent);
        // Closes this page so that back navigation from the next page does not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void playSound(String url, MediaPlayer.OnCompletionListener onCompletionListener) {
        String path;
        // Removes every occurrence of "spelling/books" from the URL and appends what is left to
        // the local "books" save directory. For example, "spelling/books/x.mp3" becomes the base
        // path plus "/x.mp3".
        path = FileTool.getBaseSavePath("books") + url.replace("spelling/books", "");
        MediaHelper.playSound(path, onCompletionListener);
    }

    protected int getChildContentViewId() {
        return R.layout.pass_activity_pronunciation_result;
    }
}
