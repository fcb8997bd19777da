/*
 * Runs one round of a word-matching game in which English words fill a left column and their
 * explanations fill a separately shuffled right column, and the player pairs them by tapping one
 * item on each side. initData takes the first comma-separated id group from the incoming wrapper
 * and builds the two item lists and a record per word. initRecyclerView then inflates one
 * clickable row per item. Both columns' click handlers share the selected ids, lock flags and view
 * references, so the side tapped second judges the pair after a 500 ms delay. Once every pair is
 * matched, switchToNext folds this round's time and accuracy into the wrapper's running totals and
 * opens the result screen, while looping background music plays until the activity is destroyed.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.view.entity.WordPairItem;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.VideoPairWrapper;
import com.jalvavik.youcan.data.bean.WordPassRecord;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.RxDataTool;
import com.lantevio.refactor.data.model.bean.WordInWord;
import com.lantevio.refactor.data.model.bean.WordPass;
import com.lantevio.refactor.data.model.request.WordPassReport;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 单词连连乐闯关
 */

public class WordPairActivity extends BaseActivity {
    @BindView(R.id.common_toolbar_back)
    FrameLayout common_toolbar_back;
    @BindView(R.id.common_toolbar_title)
    TextView common_toolbar_title;
    @BindView(R.id.common_toolbar_menu)
    FrameLayout common_toolbar_menu;
    @BindView(R.id.common_toolbar_menu_icon)
    ImageView common_toolbar_menu_icon;

    @BindView(R.id.ll_word_pair_left)
    LinearLayout ll_word_pair_left;
    @BindView(R.id.ll_word_pair_right)
    LinearLayout ll_word_pair_right;
    /**
     * The text, tick image and row of the latest tapped item on each side. Each column's handler
     * uses the other side's references to hide or restyle it on a match or miss; they stay null
     * until that side is first tapped.
     */
    private TextView tv_left, tv_right;
    private ImageView iv_left, iv_right;
    private LinearLayout fl_left, fl_right;

    /**
     * Carried in from the previous screen and sent on to the result screen with updated totals;
     * switchToNext writes into it directly, so it has to be present in the extras.
     */
    private VideoPairWrapper videoPairWrapper;
    private ArrayList<String> videoUrlList;//视频链接的List
    /**
     * Remaining rounds, each one a comma-separated string of word ids. initData removes the head
     * for this round, so the result screen receives only the rounds still to come.
     */
    private ArrayList<String> wordPairIdsList;

    private ArrayList<WordPassRecord> userStudyWordInfos;//用户层用来保存所有单词连连乐学习的记录
    private List<WordPairItem> wordPairItemLeftList;//给了英文，选一下对应中文意思
    private List<WordPairItem> wordPairItemRightList;//给了中文，选择正确英文
    /**
     * totalVideoStudyTime is passed through unchanged, totalWordPairTime accumulates across
     * rounds, and maxTime caps this round's measured time at 5000 ms per word.
     */
    private long totalVideoStudyTime, totalWordPairTime,maxTime;
    /**
     * Running accuracy across rounds, combined with each new round by averaging in switchToNext.
     */
    private double totalWordPairRates;
    private int totalPairCount = 0;//总共配对了多少次（包括配错的）
    private int totalRightCount = 0;//总共对了多少个  如果数量等于单词数量  则提前切换下一次
    /**
     * Set in initData; refreshStudyTime measures wordPairTime from it.
     */
    private long startTime;
    private long wordPairTime;

    private WordPass wordPass;
    private WordPassReport wordPassReport;
    private ArrayList<WordPassRecord> passRecordList;
    /**
     * Word ids of the current selection on each side, taken from the row tags; 0 means nothing is
     * selected, and a pair is judged only when both are nonzero.
     */
    private long leftItemId;
    private long rightItemId;
    /**
     * Number of words in this round; switchToNext computes accuracy only once at least this many
     * attempts were made.
     */
    private int wordCount;
    /**
     * Filled in initData with one record per word of this round; the miss handlers fetch the
     * record by id, raise its wrong count and pass it to refreshUserWordInfo.
     */
    private LongSparseArray<WordPassRecord> userWordInfoLongSparseArray;//所有单词的单词学习记录 key是wordId
    private boolean isSkipPair = false;//如果跳过了连连乐 则没有学习过
    /**
     * Set when a side is tapped. While both are set, taps on either column are ignored until the
     * delayed callback clears them, so a pending pair cannot be changed mid-animation.
     */
    private boolean isLeftClick = false;
    private boolean isRightClick = false;
    private MediaPlayer wordPairBgPlayer;
    private boolean isMute = false;

    @Override
    protected int getChildContentViewId() {
        return R.layout.pass_activity_word_pair;
    }

    @Override
    protected void afterCreate() {
        // Must exist before initData, which fills it.
        userWordInfoLongSparseArray = new LongSparseArray<>();
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        setWhiteStatusBar();
        // initData must run before initRecyclerView, because the rows are built from the lists it
        // fills.
        initTitle();
        initData();
        initRecyclerView();
        initBgMusic();
    }

    private void initBgMusic() {
        // Detaches the callbacks and frees any earlier player before a new one replaces it; each
        // step is wrapped so a failure in reset still lets release run.
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.setOnErrorListener(null);
            wordPairBgPlayer.setOnCompletionListener(null);
            try {
                wordPairBgPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                wordPairBgPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        wordPairBgPlayer = MediaPlayer.create(this, R.raw.word_pair_bg);
        wordPairBgPlayer.start();
        // After the first playthrough the callback restarts playback and turns on looping, so from
        // then on the track repeats without reaching this callback again.
        wordPairBgPlayer.setOnCompletionListener(mp -> {
            wordPairBgPlayer.start();
            wordPairBgPlayer.setLooping(true);
        });
    }

    private void initTitle() {
        common_toolbar_back.setVisibility(View.VISIBLE);
        common_toolbar_back.setOnClickListener(v -> finish());
        common_toolbar_title.setText("单词消消乐");
        common_toolbar_menu_icon.setImageResource(R.mipmap.icon_volume_open);
        common_toolbar_menu.setVisibility(View.VISIBLE);
        // Toggles between full and zero volume; playback keeps running, and the icon shows the
        // current state.
        common_toolbar_menu.setOnClickListener(v -> {
            if (isMute) {
                wordPairBgPlayer.setVolume(1, 1);
                isMute = false;
                common_toolbar_menu_icon.setImageResource(R.mipmap.icon_volume_open);
            } else {
                wordPairBgPlayer.setVolume(0, 0);
                isMute = true;
                common_toolbar_menu_icon.setImageResource(R.mipmap.icon_volume_closed);
            }
        });
    }

    /**
     * Ends the round at once through switchToNext and consumes the long click.
     */
    private boolean onTitleLongClick(View view) {
        switchToNext();
        return true;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        wordPairItemLeftList = new ArrayList<>();
        wordPairItemRightList = new ArrayList<>();
        startTime = System.currentTimeMillis();

        // The four extras use the same keys that switchToNext and nextStep write. If the wrapper
        // is absent, the id list stays null and the round starts with no words.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            videoPairWrapper = bundleExtra.getParcelable("videoAndPairInfo");
            wordPass = bundleExtra.getParcelable("userPassData");
            wordPassReport = bundleExtra.getParcelable("WordPassReport");
            passRecordList = bundleExtra.getParcelableArrayList("userWordInfoList");

            if (videoPairWrapper != null) {
                videoUrlList = videoPairWrapper.getVideoUrlList();
                wordPairIdsList = videoPairWrapper.getWordPairIdsList();
                totalVideoStudyTime = videoPairWrapper.getTotalVideoStudyTime();
                totalWordPairTime = videoPairWrapper.getTotalWordPairTime();
                totalWordPairRates = videoPairWrapper.getTotalWordPairRates();
                ArrayList<WordPassRecord> userStudyWordInfos = videoPairWrapper.getUserStudyWordInfos();
                if (userStudyWordInfos != null) {
                    // A copy of the wrapper's list, so records added during this round go into a
                    // new list that switchToNext then sets back on the wrapper.
                    this.userStudyWordInfos = new ArrayList<>(videoPairWrapper.getUserStudyWordInfos());
                } else {
                    this.userStudyWordInfos = new ArrayList<>();
                }
            }
        }

        // With no rounds left, both item lists stay empty and initRecyclerView builds no rows.
        if (wordPairIdsList != null && wordPairIdsList.size() != 0) {
            String wordIdsCsv = wordPairIdsList.get(0);//拿到第一个单词连连乐信息
            wordPairIdsList.remove(0);
            if (!TextUtils.isEmpty(wordIdsCsv)) {
                System.out.println("wordId:" + wordIdsCsv);
                // For example "12,34,56" yields three left items, three right items and three
                // records; each id must parse as a long.
                String[] split = wordIdsCsv.split(",");
                for (String id : split) {
                    WordInWord word = DBDataManager.getWordInWordById(Long.valueOf(id));//单词explain
                    WordPairItem leftItem = new WordPairItem();
                    leftItem.setLeftId(word.getWordId());//id
                    leftItem.setLeft(word.getWordCode());//word
                    wordPairItemLeftList.add(leftItem);

                    WordPairItem rightItem = new WordPairItem();
                    rightItem.setRightId(word.getWordId());//id
                    rightItem.setRight(word.getWordExplain());//说明
                    wordPairItemRightList.add(rightItem);

                    //保存到用户的单词连连乐的历史中
                    WordPassRecord userWordInfo = new WordPassRecord();
                    userWordInfo.setWordId(word.getWordId());//id
                    userWordInfo.setWord(word.getWordCode());//word
                    // Keyed by word id, so a repeated id in the group replaces the earlier record.
                    userWordInfoLongSparseArray.put(userWordInfo.getWordId(), userWordInfo);
                }
                // Shuffled independently, so a word and its explanation usually land on different
                // rows.
                Collections.shuffle(wordPairItemLeftList);//乱序
                Collections.shuffle(wordPairItemRightList);//乱序
                wordCount = wordPairItemLeftList.size();
                // For example, 6 words give a cap of 30000 ms.
                maxTime = wordPairItemLeftList.size() * 5000L;//最长计时，每个单词5秒
            }
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {

        // Looks up the same container that is bound to the field of this name.
        LinearLayout ll_word_pair_left = findViewById(R.id.ll_word_pair_left);
        if (wordPairItemLeftList != null && wordPairItemLeftList.size() != 0) {
            for (WordPairItem wordCodeData : wordPairItemLeftList) {
                // Inflated without a parent, so the row gets explicit params: full width (-1), 56
                // dp high, with an 8 dp top margin.
                LinearLayout words = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pass_item_word_pair_list, null);
                float layoutHeight = getResources().getDimension(R.dimen.dp_56);
                float maginHeight = getResources().getDimension(R.dimen.dp_8);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) layoutHeight);
                params.setMargins(0, (int) maginHeight, 0, 0);
                words.setLayoutParams(params);
                ImageView iv_correct = words.findViewById(R.id.iv_correct);
                TextView tv_word = words.findViewById(R.id.tv_word);
                tv_word.setText(wordCodeData.getLeft());

                ll_word_pair_left.addView(words);
                // The tag holds the word id as a Long and is cast back in the handler; the
                // matching right row carries the same id.
                words.setTag(wordCodeData.getLeftId());
                words.setOnClickListener((View v) -> {
                    if (isLeftClick && isRightClick) {
                        return;
                    } else {
                        isLeftClick = true;
                    }
                    // Tapping a second left item before a pair is judged moves the highlight from
                    // the earlier choice to the new one.
                    if (tv_left != null) {
                        tv_left.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                    }
                    tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_selected);
                    tv_left = tv_word;
                    iv_left = iv_correct;
                    fl_left = words;

                    leftItemId = (long) v.getTag();
                    // If no right item is chosen yet, the handler stops here and waits for a right
                    // tap to judge the pair.
                    if (leftItemId != 0 && rightItemId != 0) {
                        if (leftItemId == rightItemId) {//正确的
                            tv_word.setVisibility(View.GONE);
                            iv_correct.setVisibility(View.VISIBLE);
                            ((AnimationDrawable) iv_correct.getDrawable()).start();
                            // The tv_right, iv_right and fl_right references are non-null here,
                            // since rightItemId is set only by a right tap that also sets them.
                            tv_right.setVisibility(View.GONE);
                            iv_right.setVisibility(View.VISIBLE);
                            ((AnimationDrawable) iv_right.getDrawable()).start();
                            MediaHelper.play(this, R.raw.word_pair_bg_great);
                            // The 500 ms delay lets the tick animation and sound play before both
                            // rows are hidden and the selection and lock are cleared.
                            v.postDelayed(() -> {
                                totalPairCount += 1;
                                totalRightCount += 1;
                                v.setVisibility(View.GONE);//500ms后消失
                                fl_right.setVisibility(View.GONE);
                                leftItemId = 0;
                                rightItemId = 0;
                                isRightClick = false;
                                isLeftClick = false;
                                // The round ends early on the last match; with 4 words, the fourth
                                // correct pair triggers switchToNext.
                                if (totalRightCount == wordPairItemLeftList.size()) {
                                    switchToNext();//提前结束
                                }
                            }, 500);
                        } else {//清空上次使用的数据
                            // Both chosen rows turn to the wrong style for 500 ms, then return to
                            // normal and the selection clears.
                            tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_wrong);
                            tv_right.setBackgroundResource(R.drawable.shape_word_pair_item_wrong);
                            MediaHelper.play(this, R.raw.error);
                            v.postDelayed(() -> {
                                //更新单层单词闯关记录,更新一下当前wordId的wrongCount并更新到数组中
                                WordPassRecord userWordInfo = userWordInfoLongSparseArray.get(leftItemId);
                                // The miss is charged to the word of the left choice, which is
                                // marked with wordType 2 and gets one more wrong count.
                                userWordInfo.setWordType(2);
                                userWordInfo.setWrongCount(userWordInfo.getWrongCount() + 1);
                                refreshUserWordInfo(userWordInfo);
                                totalPairCount += 1;
                                tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                                tv_right.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                                leftItemId = 0;
                                rightItemId = 0;
                                isRightClick = false;
                                isLeftClick = false;
                            }, 500);
                        }
                    }
                });
            }
        }

        LinearLayout ll_word_pair_right = findViewById(R.id.ll_word_pair_right);
        if (wordPairItemRightList == null || wordPairItemRightList.size() == 0) {
            return;
        }
        // Mirrors the left column: each row is tagged with its word id, and the right tap judges
        // the pair when a left item is already chosen.
        for (WordPairItem wordExData : wordPairItemRightList) {
            LinearLayout words = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pass_item_word_pair_list, null);
            float layoutHeight = getResources().getDimension(R.dimen.dp_56);
            float maginHeight = getResources().getDimension(R.dimen.dp_8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) layoutHeight);
            params.setMargins(0, (int) maginHeight, 0, 0);
            words.setLayoutParams(params);
            ImageView iv_correct = words.findViewById(R.id.iv_correct);
            TextView tv_word = words.findViewById(R.id.tv_word);
            tv_word.setText(wordExData.getRight());

            ll_word_pair_right.addView(words);
            words.setTag(wordExData.getRightId());
            words.setOnClickListener((View v) -> {
                if (isLeftClick && isRightClick) {
                    return;
                } else {
                    isRightClick = true;
                }
                if (tv_right != null) {
                    tv_right.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                }
                tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_selected);
                tv_right = tv_word;
                iv_right = iv_correct;
                fl_right = words;

                rightItemId = (long) v.getTag();
                // Same rule as on the left: judge only when both sides hold a nonzero id.
                if (leftItemId != 0 && rightItemId != 0) {
                    if (leftItemId == rightItemId) {//正确的
                        tv_word.setVisibility(View.GONE);
                        iv_correct.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) iv_correct.getDrawable()).start();
                        tv_left.setVisibility(View.GONE);
                        iv_left.setVisibility(View.VISIBLE);
                        ((AnimationDrawable) iv_left.getDrawable()).start();
                        MediaHelper.play(this, R.raw.word_pair_bg_great);
                        v.postDelayed(() -> {
                            totalPairCount += 1;
                            totalRightCount += 1;
                            v.setVisibility(View.GONE);//500ms后消失
                            // Hides the left row of the matched pair; this side's row is hidden
                            // through v.
                            fl_left.setVisibility(View.GONE);
                            leftItemId = 0;
                            rightItemId = 0;
                            isRightClick = false;
                            isLeftClick = false;
                            // Compares against the right list, which has the same size as the left
                            // list.
                            if (totalRightCount == wordPairItemRightList.size()) {
                                switchToNext();//提前结束
                            }
                        }, 500);
                    } else {//清空上次使用的数据
                        tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_wrong);
                        tv_left.setBackgroundResource(R.drawable.shape_word_pair_item_wrong);
                        MediaHelper.play(this, R.raw.error);
                        v.postDelayed(() -> {
                            //更新单层单词闯关记录,更新一下当前wordId的wrongCount并更新到数组中
                            WordPassRecord userWordInfo = userWordInfoLongSparseArray.get(rightItemId);
                            // Here the miss is charged to the word of the right choice, since this
                            // side was tapped second.
                            userWordInfo.setWordType(2);
                            userWordInfo.setWrongCount(userWordInfo.getWrongCount() + 1);
                            refreshUserWordInfo(userWordInfo);
                            totalPairCount += 1;
                            tv_word.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                            tv_left.setBackgroundResource(R.drawable.shape_word_pair_item_normal);
                            leftItemId = 0;
                            rightItemId = 0;
                            isRightClick = false;
                            isLeftClick = false;
                        }, 500);
                    }
                }
            });
        }
    }

    /**
     * 实时更新客户端用来记录连连乐做题情况的数组userStudyWordInfos
     *
     * @param refreshWord
     */
    private void refreshUserWordInfo(WordPassRecord refreshWord) {
        // Matching relies on WordPassRecord equality. An existing entry that is a different
        // object gets one more wrong for this mistake, and an unseen record is stored as is, so
        // later mistakes keep updating that same object.
        if (userStudyWordInfos.contains(refreshWord)) {
            // indexOf returns the first entry equal to refreshWord, the same entry contains
            // matched.
            WordPassRecord word = userStudyWordInfos.get(userStudyWordInfos.indexOf(refreshWord));
            if (word != refreshWord) {
                word.setWrongCount(word.getWrongCount() + 1);
            }
        } else {
            // Adds the record object itself, so the next miss on this word finds the identical
            // object and the count is not raised twice.
            userStudyWordInfos.add(refreshWord);
        }
    }

    /**
     * 刷新学习时长
     */
    private void refreshStudyTime() {
        //刷新原来的时间
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with 3 words maxTime is 15000; a round ending after 10 s records 10000, one
        // ending after 20 s records 15000.
        wordPairTime = currentTimeMillis - startTime;
        if (wordPairTime > maxTime) {
            wordPairTime = maxTime;
        }
    }

    private void switchToNext() {

        refreshStudyTime();//刷新一下原来的时间
        //计算妥当率，
        NumberFormat instance = NumberFormat.getInstance();
        double rights;
        // Accuracy counts only when there were at least as many attempts as words; 4 right out of
        // 6 attempts gives formatPercentTotal(4, 6). A round ended by a long press before then
        // scores 0.
        if (totalPairCount > 0 && wordCount <= totalPairCount) {
            instance.setMaximumFractionDigits(2);
            rights = RxDataTool.formatPercentTotal(totalRightCount, totalPairCount);
        } else {
            rights = 0;
        }
        // Adds this round's capped time to the running total carried in the wrapper.
        if (totalWordPairTime == 0) {
            totalWordPairTime = wordPairTime;
        } else {
            totalWordPairTime = totalWordPairTime + wordPairTime;//连连乐总共学习时间
        }

        // A zero total is taken as no earlier rounds; otherwise the new round is averaged in, so a
        // previous 80 and this round's 60 give 70.
        if (totalWordPairRates == 0) {
            totalWordPairRates = rights;//初始值给妥当率
        } else {
            totalWordPairRates = (totalWordPairRates + rights) / 2;
        }

        // Writes the shortened round list and the updated totals back; totalPairCount stored here
        // is this round's count only.
        videoPairWrapper.setVideoUrlList(videoUrlList);
        videoPairWrapper.setWordPairIdsList(wordPairIdsList);
        videoPairWrapper.setTotalVideoStudyTime(totalVideoStudyTime);
        videoPairWrapper.setTotalWordPairRates(totalWordPairRates);
        videoPairWrapper.setTotalPairCount(totalPairCount);
        videoPairWrapper.setTotalWordPairTime(totalWordPairTime);
        videoPairWrapper.setSkipPair(isSkipPair);
        videoPairWrapper.setUserStudyWordInfos(userStudyWordInfos);

        // Opens the result screen with the wrapper and the three pass-through extras under the
        // keys initData reads, then finishes this screen.
        Intent intent = new Intent(this, VideoLearningResultActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("videoAndPairInfo", videoPairWrapper);
        bundle.putParcelable("userPassData", wordPass);//穿透用
        bundle.putParcelable("WordPassReport", wordPassReport);//穿透用2
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);//穿透用3
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees the music player; the null check covers the case where it was never
        // created.
        if (wordPairBgPlayer != null) {
            wordPairBgPlayer.stop();
            wordPairBgPlayer.reset();
            wordPairBgPlayer.release();
            wordPairBgPlayer = null;
        }
    }

    /**
     * Opens TransPartTwoActivity with only the three pass-through extras, leaving the wrapper out,
     * and finishes this screen.
     */
    private void nextStep() {

        Intent intent = new Intent(this, TransPartTwoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("userPassData", wordPass);
        bundle.putParcelable("WordPassReport", wordPassReport);//穿透用2
        bundle.putParcelableArrayList("userWordInfoList", passRecordList);//穿透用3
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }
}
