/*
 * Shows the outcome of a pronunciation round: a list of per-word results under a header with the
 * average score and the time spent, all read from the launching intent's extras. onCreate sets up
 * the window, inflates the layout, binds the views and then runs afterCreate, which reads the
 * extras and builds the list. Tapping an item's record view replays the user's saved recording,
 * and tapping its word plays the reference sound. The next button forwards the pass, report and
 * study-word list to TransPartThreeActivity and closes this screen.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.breakthrough.view.adapter.PronunciationResultListAdapter;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.data.bean.word.PronounceWordInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.RxTextTool;
import com.lantevio.refactor.app.util.MMKVUtil;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.util.ArrayList;
import java.util.List;

import me.youcan.basis.util.StatusBarUtil;

/**
 * 发音结果
 **/
public class PronunciationResultActivity extends AppCompatActivity {

  @BindView(R.id.common_toolbar_back)
  FrameLayout common_toolbar_back;
  @BindView(R.id.common_toolbar_title)
  TextView common_toolbar_title;
  @BindView(R.id.bt_next_step)
  Button bt_next_step;
  @BindView(R.id.rv_pronunciation_result_list)
  RecyclerView rv_pronunciation_result_list;
  private Unbinder unbinder;
  private PronunciationResultListAdapter pronunciationResultListAdapter;
  private WordPass wordPass;
  private ArrayList<WordPassRecord> userStudyWordInfoArrayList;
  private WordPassReport wordPassReport;
  private boolean isInRange = false;
  private double soundAvgRate;
  private long totalPronounceTime;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Locked to portrait.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // 设置状态栏透明
    StatusBarUtil.INSTANCE.setTransparent(this);
    // 设置子Activity布局
    setContentView(getChildContentViewId());

    // Binding needs the content view to be set first, and afterCreate needs the bound views, so
    // these steps must keep this order.
    unbinder = ButterKnife.bind(this);
    afterCreate();
    Log.i("nooooooo", "PronunciationResultActivity");
  }

  protected void afterCreate() {
    StatusBarUtil.INSTANCE.setColorNoTranslucent(this, ContextCompat.getColor(this, android.R.color.white));
    // 设置状态栏暗色模式、图标灰色
    StatusBarUtil.INSTANCE.setAndroidNativeLightStatusBar(this, true);
    common_toolbar_title.setText("发音练习详情");
    common_toolbar_back.setVisibility(View.VISIBLE);
    common_toolbar_back.setOnClickListener(v -> finish());

    bt_next_step.setOnClickListener(v -> nextStep());

    // With no extras, every carried field keeps its default, and nextStep forwards nulls.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      wordPass = ((WordPass) getIntent().getExtras().getParcelable("userPassData"));

      wordPassReport = bundle.getParcelable("WordPassReport");
      isInRange = MMKVUtil.INSTANCE.isInRange();
      userStudyWordInfoArrayList = getIntent().getExtras().getParcelableArrayList("userWordInfoList");
      // Time spent, in milliseconds; getHeadView turns it into whole seconds.
      totalPronounceTime = bundle.getLong("pronounceTime");
      // Average rate as a fraction; the header shows it multiplied by 100, e.g. 0.85 becomes 85.0.
      soundAvgRate = bundle.getDouble("pronounceAvgRat");

      List<PronounceWordInfo> pronunciationListInfo = bundle.getParcelableArrayList("pronunciationListInfo");
      // The adapter is created only when results exist, and the listener below is set only when
      // the adapter was created.
      if (pronunciationListInfo != null && pronunciationListInfo.size() != 0) {
        rv_pronunciation_result_list.setNestedScrollingEnabled(false);
        rv_pronunciation_result_list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_pronunciation_result_list.setLayoutManager(linearLayoutManager);
        pronunciationResultListAdapter =
            new PronunciationResultListAdapter(this, pronunciationListInfo);
        rv_pronunciation_result_list.setAdapter(pronunciationResultListAdapter);
        // The header reads soundAvgRate and totalPronounceTime, so it is built only after both
        // have been read above.
        pronunciationResultListAdapter.addHeaderView(getHeadView());

      }

    }
    if (pronunciationResultListAdapter == null) return;
    //设置listener
    pronunciationResultListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      PronounceWordInfo pronounceWordInfo = pronunciationResultListAdapter.getItem(position);
      switch (view.getId()) {
        case R.id.pronounce_result_record:
          if (pronounceWordInfo == null) return;
          // An empty path means the word was not recorded, so a toast is shown instead of
          // playback.
          if (TextUtils.isEmpty(pronounceWordInfo.getVoiceSavePath())) {
            StaticMethod.showWornToast("您未朗读");
            return;
          }
          MediaHelper.playSound(pronounceWordInfo.getVoiceSavePath(), null);
          break;
        case R.id.pronounce_result_word:
          if (pronounceWordInfo == null) return;
          // A sentence plays its example audio and a word plays its word audio, both looked up by
          // book id and word id.
          if (pronounceWordInfo.isSentence()) {
            MediaHelper.playSoundLocalEg(pronounceWordInfo.getBookId(),
                pronounceWordInfo.getWordId());
          } else {
            MediaHelper.playSoundLocalWord(pronounceWordInfo.getBookId(),
                pronounceWordInfo.getWordId());
          }
          break;
        default:
          break;
      }
    });
  }

  //获取发音结果页头部
  private View getHeadView() {
    // Inflated against the list's parent to get layout params, but not attached; the adapter adds
    // it as a header.
    View inflate = getLayoutInflater()
        .inflate(R.layout.pronunciation_result_header_layout, (ViewGroup) rv_pronunciation_result_list.getParent(), false);

    TextView pronunciation_header = inflate.findViewById(R.id.pronunciation_result_header_percent);
    TextView pronunciation_time = inflate.findViewById(R.id.pronunciation_result_header_time);

    pronunciation_header.setText(getString(R.string.my_voice_rate, (100 * soundAvgRate)));

    //设置学习时间
    int primaryColor = ContextCompat.getColor(this, R.color.colorPrimary);
    //时间 ms
    totalPronounceTime /= 1000;
    // Under a minute, only seconds are shown, e.g. 45000 ms becomes 45 followed by 秒.
    if (totalPronounceTime < 60) {
      RxTextTool.getBuilder("" + totalPronounceTime)
          .append("秒")
          .setForegroundColor(primaryColor)
          .setProportion(0.7f)
          .into(pronunciation_time);
    } else {
      // s takes the whole minutes and m the remaining seconds, e.g. 135 s gives 2分15秒. Each unit
      // character is drawn in the primary colour at 0.7 size.
      long s = totalPronounceTime / 60;
      long m = totalPronounceTime % 60;
      RxTextTool.getBuilder("" + s)
          .append("分")
          .setForegroundColor(primaryColor)
          .setProportion(0.7f)
          .append("" + m)
          .append("秒")
          .setForegroundColor(primaryColor)
          .setProportion(0.7f)
          .into(pronunciation_time);
    }
    return inflate;
  }

  /**
   * 进入下一步 TransPartThreeActivity
   */
  private void nextStep() {
    Intent intent =
        new Intent(this, TransPartThreeActivity.class);
    Bundle bundle = new Bundle();
    // Only the pass, the report and the word list are passed on; the time and score stay with this
    // screen.
    bundle.putParcelable("userPassData", wordPass);
    bundle.putParcelable("WordPassReport", wordPassReport);
    bundle.putParcelableArrayList("userWordInfoList", userStudyWordInfoArrayList);
    intent.putExtras(bundle);
    startActivity(intent);
    // Finishing here keeps this screen off the back stack once the next one opens.
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      // Releases the bound views once the activity is destroyed.
      unbinder.unbind();
    }
  }

  protected int getChildContentViewId() {
    return R.layout.pass_activity_pronunciation_result;
  }
}
