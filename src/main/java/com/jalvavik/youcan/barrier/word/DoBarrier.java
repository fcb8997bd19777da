/*
 * Runs one quiz session over word questions in one of four modes chosen by the launching intent: a
 * normal pass, a PK contest, a pre-study test, or a review round built from the wrong-word book.
 * afterCreate builds the helpers and reads the intent. It then fills barList, either directly from
 * the shared book data or through a mode-specific loader, and every path ends in gotoNextQuestion,
 * which advances curr_index and renders the next question. Answers arrive through onItemClick,
 * onTextChanged or a timer timeout, and go through addWordInfo and gotoDoWrong back to
 * gotoNextQuestion, until finishBarrier saves and uploads the results and opens a result screen.
 * The int field type doubles as a state flag read by the timer and the click handlers: positive
 * while a question is live, negative while paused, on the error page, moving on, or finished.
 */
package com.jalvavik.youcan.barrier.word;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.barrier.json.JsonPass;
import com.jalvavik.youcan.barrier.json.JsonReview;
import com.jalvavik.youcan.barrier.json.JsonUserSign;
import com.jalvavik.youcan.barrier.json.JsonWord;
import com.jalvavik.youcan.barrier.json.JsonWordList;
import com.jalvavik.youcan.barrier.json.JsonWordUpload;
import com.jalvavik.youcan.barrier.json.JsonWordsInfo;
import com.jalvavik.youcan.barrier.json.UploadBarrierInfoBean;
import com.jalvavik.youcan.base.activity.JinyouBaseTActivity;
import com.jalvavik.youcan.checkversion.PackageUtils;
import com.jalvavik.youcan.data.bean.Myself;
import com.jalvavik.youcan.mine.WrongNoteWordJson;
import com.jalvavik.youcan.pk.AnswerReport2;
import com.jalvavik.youcan.pk.ChallengeGameJson;
import com.jalvavik.youcan.pk.ChallengeGameSave;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.all.StaticVariable;
import com.jalvavik.youcan.utils.connect.ConnectJson;
import com.jalvavik.youcan.utils.connect.ConnectList;
import com.jalvavik.youcan.utils.connect.ConnectListener;
import com.jalvavik.youcan.utils.connect.ServerURL;
import com.jalvavik.youcan.utils.tools.CountTool;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.tools.ReviewTool;
import com.jalvavik.youcan.utils.tools.SettingTool;
import com.jalvavik.youcan.utils.tools.UserTool;
import com.jalvavik.youcan.utils.tools.WordSkipTool;
import com.jalvavik.youcan.utils.views.WordEditText;

import common.sys.SharePreferenceUtils;
import common.sys.SysDBUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DoBarrier extends JinyouBaseTActivity implements DoBarrierTimer.DoTimerListener, WordEditText.OnTextChangeListener {

    /**
     * Base directory that every question audio, example audio and image path is appended to before
     * playing or loading.
     */
    private static final String root_path = StaticVariable.jsonBookRoot;
    /**
     * Timer tick in milliseconds; each tick adds this amount to time_count and subtracts it from
     * the choice countdown and the PK clock.
     */
    private static final int time_delay = 100;
    private DoBarrierView holder = null;
    private DoBarrierTimer timer = null;
    private DoBarrierMedia media = null;
    private DoBarrierAnim anim = null;
    private DoBarrierRandom random = null;
    private WordSkipTool skipTool = null;
    /**
     * Questions of the current session in play order; curr_index points into it, each mode
     * rebuilds it, and in the normal pass the skip tool may replace it mid-session.
     */
    private ArrayList<JsonBook.PassData.QuesData> barList;
    /**
     * Question currently on screen, read by the answer handlers, the audio buttons and
     * addWordInfo.
     */
    private JsonBook.PassData.QuesData ques;
    /**
     * Word details used for the error page and the error list; in the normal pass it is trimmed to
     * the selected word ids, in PK mode it is filled from the contest's own word file.
     */
    private ArrayList<JsonWord> wordList;
    private ArrayList<Long> ids_sel;// 着重记忆选择的ids
    /**
     * Holds at most one entry per question id, because addWordInfo keeps only the first outcome of
     * each question.
     */
    private ArrayList<JsonWordsInfo> infoList;// 单词答题信息的列表，用于提交
    /**
     * Each word appears at most once; gotoDoWrong checks the id before adding.
     */
    private ArrayList<DoBarrierSave.ErrorWord> errors;// 错误的单词列表，全局统计
    private int itemId = 0;// 当前选择关卡的序号
    private Long passId = 0L;// 当前关卡的id

    /**
     * -1 before the first question, so the first gotoNextQuestion call raises it to 0.
     */
    private int curr_index = -1;
    /**
     * Values used: 1 spelling, 2 to 6 choice question types, -1 paused or error page, -2 a type 2
     * question with lettered options, -3 moving to the next question, -4 finished so clicks are
     * ignored.
     */
    private int type = 0;// 答题类型，大于0为题型，小于0有特殊含义
    /**
     * Keeps type while the exit dialog is open, so cancelling can restore the running state.
     */
    private int exit_type = 0;
    private int word_count = 0;// 本关需要复习的总数

    /**
     * Used as a set of word ids met this session, right or wrong; its size is added to the word
     * count in uploadBarrierInfo.
     */
    private HashMap<String, String> hasStudyMap = new HashMap<>();
    private long time_count = 0;// 答题时间累计，毫秒
    private int right_count = 0;// 本关答对的单词数量
    /**
     * Top-bar text naming the previous word; stays null until the second question is shown.
     */
    private String last_word = null;

    // 倒计时器相关
    public static final int[] seek_times = {6000, 8000, 10000};
    /**
     * In the test and PK modes both blood values start at 0 and blood_cur goes negative by one per
     * wrong answer, so -blood_cur is the wrong count there.
     */
    private int blood_all = 6;// 总血量
    private int blood_cur = 6;// 当前血量
    private int seek_all = 8000;// 总毫秒,8秒
    private int seek_cur = 8000;// 当前减少到的毫秒

    // 通关星级限制，每次需要从本地重新读取
    private int star_1 = 2;
    /**
     * Overwritten by initStarState from the user record; the star count is the highest threshold
     * that blood_cur still reaches.
     */
    private int star_2 = 4;
    private int star_3 = 6;
    private boolean is_right_audio = true;//答对发音
    private boolean is_auto_read = true;//自动播放
    private boolean is_review = false;//是否着重记忆跳转过来的

    private int beforeType = 0;//0-正常做题，1-PK游戏，2-学前测试，3-新版复习关卡
    /**
     * Arrives in seconds from the intent (default 1800), is turned into milliseconds in
     * initQuestions, and then the timer counts it down.
     */
    private int chall_time = 0;//PK倒计时
    private String chall_res_file = null;//PK题目文件位置
    private long user_start_time = 0L;//用户开始做题的时间
    /**
     * Only copied into the saved contest record in getChallengeSave.
     */
    private long chall_end_time = 0L;//PK的截止时间
    private long contestId = 0L;//PK结果提交时的id
    /**
     * Every answer given in PK mode, in the order given, serialized as JSON when the contest is
     * submitted.
     */
    private List<ChallengeGameJson.ChallUploadData> chall_upload = new ArrayList<>();//PK答题记录，提交时上传

    /**
     * Index 0 to 3 of the correct option as placed by DoBarrierRandom; -1 until the first choice
     * question is laid out.
     */
    private int random_answer = -1;

    /**
     * Cleared only by the pre-study test, which hides the sound tip on every question.
     */
    private boolean showSoundBtn = true;

    /**
     * CODE_AGAIN and CODE_SUCC share the value 1, and CODE_FAIL and CODE_NEXT share 2;
     * onActivityResult compares resultCode with CODE_AGAIN and CODE_NEXT and requestCode with
     * CODE_SUCC.
     */
    public static final int CODE_AGAIN = 1;
    public static final int CODE_SUCC = 1;
    public static final int CODE_FAIL = 2;
    public static final int CODE_EXIT = 3;
    public static final int CODE_NEXT = 2;

    @BindView(R.id.bar_do_layout_manager)
    LinearLayout layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.bar_do_barrier;
    }

    @Override
    protected void afterCreate() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC); // 设置音量控制到多媒体
        // holder must exist before getMessage and initQuestions, which both change its views.
        holder = new DoBarrierView(this, layoutManager);
        holder.doWriteEdit.setTextListener(this);
        // Ticks every time_delay milliseconds into onTimerAction for the whole life of the screen.
        timer = new DoBarrierTimer(time_delay);
        timer.setListener(this);
        media = new DoBarrierMedia();
        random = new DoBarrierRandom(root_path, holder);
        skipTool = new WordSkipTool();
        infoList = new ArrayList<>();
        wordList = new ArrayList<>();
        errors = new ArrayList<>();
        barList = new ArrayList<>();

        // The countdown setting indexes seek_times, so 0, 1 or 2 gives 6, 8 or 10 seconds per
        // choice question.
        seek_all = seek_times[SettingTool.getInstance().getCountdownTime()];
        seek_cur = seek_all;

        showTopBack();
        getMessage();
        initStarState();
        initQuestions();

        // Created after initQuestions; it is first used when gotoNextQuestion shows a question.
        anim = new DoBarrierAnim(this, holder);

        setTopBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                exit();
            }
        });


        // Modes that load their questions separately show a loading dialog and hide the question
        // views until the loader closes the dialog and calls gotoNextQuestion.
        if (is_review || beforeType == 1 || beforeType == 2 || beforeType == 3) {
            StaticMethod.showProgressDialog(this, "正在加载题目");
            holder.hideAll();
        }
        // Exactly one start path runs; the normal pass already has its barList from initQuestions,
        // so it goes straight to the first question.
        if (beforeType == 1) {
            getChallengeQuestions();
        } else if (beforeType == 2) {
            getBeforeQuestions();
        } else if (beforeType == 3) {
            getNewReviewQuestions();
        } else if (is_review) {
            getReviewQuestions();
        } else {
            gotoNextQuestion(false);
        }
    }

    /**
     * itemId defaults to -2 as a marker that the extra was missing. PK forces itemId to 0 because
     * its questions come from downloaded files, not from the book's pass list. The type extra read
     * here is replaced once a question is shown.
     */
    private void getMessage() {
        is_review = getIntent().getBooleanExtra("review", false);
        itemId = getIntent().getIntExtra("itemId", -2);
        word_count = getIntent().getIntExtra("count", 0);
        ids_sel = (ArrayList<Long>) getIntent().getSerializableExtra("select");

        beforeType = getIntent().getIntExtra("beforeType", 0);
        chall_time = getIntent().getIntExtra("chall_time", 1800);
        type = getIntent().getIntExtra("type", 0);
        chall_res_file = getIntent().getStringExtra("chall_res_file");
        chall_end_time = getIntent().getLongExtra("chall_end_time", 0);
        contestId = getIntent().getLongExtra("contestId", 0);
        if (beforeType == 1) {//pk获取题目不从本身的关卡ID获取
            itemId = 0;
        }
        if (itemId == -2) {
            showToast("系统错误_dobarrier");
        }

        // 如果有时间挑战，处理一下界面的移除
        if (beforeType != 0 && beforeType != 3) {
            holder.doFlBlood.setVisibility(View.GONE);
        }
    }

    // 获取通关条件和单词发音状态
    private void initStarState() {
        // Star thresholds come from the cached user record, so a change on the server applies from
        // the next session.
        Myself myself = UserTool.getUserResult(false);
        Myself.SysInfoBean bean = myself.getSysInfo();
        star_1 = bean.getGet1Coins();
        star_2 = bean.getGet2Coins();
        star_3 = bean.getGet3Coins();
        is_right_audio = SettingTool.getInstance().isRightAudio();
        is_auto_read = SettingTool.getInstance().isAutoRead();
    }

    /**
     * Resets the per-session counters and, for the normal pass, builds barList and wordList from
     * the shared book data. The test and PK modes set both blood values to 0, so the blood bar
     * starts empty and each wrong answer pushes blood_cur below zero.
     */
    private void initQuestions() {
        curr_index = -1;
        blood_all = 6;
        blood_cur = 6;
        right_count = 0;
        last_word = null;
        user_start_time = System.currentTimeMillis();
        if (is_review) {//着重记忆的界面标题也改成复习
            setTopText("复习");
        }

        if (beforeType == 3) {
            setTopText("复习");
        }
        if (beforeType != 0 && beforeType != 3) {// 测试
            blood_cur = blood_all = 0;
            setTopText("词汇测试");
            if (beforeType == 1) {// pk
                setTopText("竞技场");
            }
        }
        holder.setBlood(blood_cur, blood_all);

        // 获取base bean
        if (!is_review && beforeType == 0) {// 正常做题从这里获取即可
            if (StaticVariable.jsonBook != null) {
                if (StaticVariable.jsonBook.getDatas() != null) {
                    JsonBook.PassData data = StaticVariable.jsonBook.getDatas().get(itemId);
                    setTopText(data.getPassName());
                    passId = data.getPassId();

                    for (int i = 0; i < data.getData().size(); i++) {// 这里要尝试区分拼写和听力
                        JsonBook.PassData.QuesData oneQues = data.getData().get(i);
                        if (ids_sel.contains(oneQues.getWordId())) {
                            if (!SettingTool.getInstance().hasWrite()
                                    && oneQues.getType().intValue() == 1) {
                            } else {
                                barList.add(oneQues);// 添加这个单词
                            }
                        }
                    }
                }
            }
        }

        // PK mode skips the shared word list; getChallengeQuestions fills wordList from the
        // contest's word file instead.
        if (beforeType != 1) {
            if (StaticVariable.jsonWordList != null) {
                for (JsonWord one : StaticVariable.jsonWordList.getData()) {
                    wordList.add(one);
                }
            }
        }

        // 过滤掉非选中的
        if (!is_review && beforeType == 0) {
            // Walks backward so that removing an entry does not shift entries still waiting to be
            // checked.
            for (int i = wordList.size() - 1; i >= 0; i--) {// 过滤后的总单词列表
                if (!ids_sel.contains(wordList.get(i).getWordId())) {
                    wordList.remove(i);
                }
            }
        }

        holder.doTvTop.setText("需复习：" + word_count);

        // 如果有时间挑战
        if (beforeType == 1) {
            // The default 1800 seconds becomes 1,800,000 ms and is shown as "30:00".
            chall_time = chall_time * 1000;
            holder.doTvTop.setText("距离结束：" + "  " + getShowTime());
        }

    }


    /**
     * Ticks spent on the current spelling question; gotoNextQuestion resets it, and onTimerAction
     * stops adding time after 100 of them.
     */
    private int pinxie = 0;

    /**
     * Decides whether the session is over and, if so, records the result, opens the next screen
     * and returns true so that gotoNextQuestion stops. Failure (blood at or below 0) is checked
     * only for the normal pass and the new review. Test and PK sessions end only at the last
     * question or when the PK clock runs out.
     */
    private boolean finishBarrier() {

        // Divisor for the percentage; kept at 1 for an empty list so the division is never by
        // zero.
        int list_count = 1;
        if (barList != null && barList.size() > 0) {
            list_count = barList.size();
        }

        if (beforeType == 0 && blood_cur <= 0) {
            // right_count rises on every correct answer, including a retry after the error page,
            // so the fail path recounts it from infoList, which holds only each question's first
            // outcome.
            right_count = 0;
            for (JsonWordsInfo one : infoList) {
                if (one.getIsRight() == 1) {
                    right_count++;
                }
            }
            type = -4;

            uploadBarrierInfo(true);
            // 学习时间提交--在这里调用
            uploadStudyTime(time_count);
            // 单词量统计
            CountTool.addWordCount(word_count);
            CountTool.commitWordCount();
            // 失败跳转
            Intent intent = new Intent(this, ResultFail.class);
            intent.putExtra("count", word_count);
            intent.putExtra("time", time_count / 1000);
            // Integer percent: 7 right out of 9 questions gives 700 / 9 = 77, shown as "77%".
            intent.putExtra("radio", right_count * 100 / list_count + "%");
            startActivityForResult(intent, CODE_FAIL);

            return true;

        } else if (beforeType == 3 && blood_cur <= 0) {

            // 学习时间提交
            uploadStudyTime(time_count);
            // 单词量统计
            CountTool.addWordCount(word_count);
            CountTool.commitWordCount();
            // 失败跳转
            Intent intent = new Intent(this, ResultFail.class);
            intent.putExtra("count", word_count);
            intent.putExtra("time", time_count / 1000);
            intent.putExtra("radio", right_count * 100 / list_count + "%");
            startActivityForResult(intent, CODE_FAIL);

            return true;

        }
        // Complete once the current question is the last one; with an empty barList, curr_index -1
        // equals size - 1 and the session ends at once.
        if (curr_index >= barList.size() - 1) {// 关卡完成
            type = -4;
            int star = 0;
            int radio = 0;
            // Stars come from the remaining blood: with thresholds 2, 4 and 6, blood 5 gives 2
            // stars and blood 1 gives none.
            if (blood_cur >= star_3) {
                star = 3;
            } else if (blood_cur >= star_2) {
                star = 2;
            } else if (blood_cur >= star_1) {
                star = 1;
            }

            if (beforeType == 2) {// 测试界面跳转
                radio = right_count * 100 / list_count;
                WordMainSave.saveBeforeScore(radio, right_count, StaticVariable.bookType);

                uploadBeforeInfo();

                Intent intent = new Intent(this, TestFinish.class);
                // blood_cur counts down from 0 per wrong answer in test mode, so 30 questions with
                // blood -4 give 26 right and 4 wrong.
                intent.putExtra("count_right", barList.size() + blood_cur);
                intent.putExtra("count_wrong", 0 - blood_cur);
                startActivity(intent);
                finish();

            } else if (beforeType == 3) {// 复习跳转
                uploadNewReviewBarrier(false);
                // 跳转：成功界面
                Intent intent = new Intent(this, ResultSuccess.class);
                intent.putExtra("count", word_count);
                intent.putExtra("time", time_count / 1000);
                intent.putExtra("radio", right_count * 100 / list_count + "%");
                intent.putExtra("star", star);
                startActivityForResult(intent, CODE_SUCC);

            } else if (beforeType == 1) {// PK跳转到报告
                // 向服务器提交记录，并提交到答题结果
                uploadChallengeInfo();

            } else {//正常做题时到达这里
                // Same recount as the fail path, so the success rate reflects first attempts only.
                right_count = 0;
                for (JsonWordsInfo one : infoList) {
                    if (one.getIsRight() == 1) {
                        right_count++;
                    }
                }

                // 通关：从global中获取此关的对象
                WordMainSaveItem.BarrierSaveItem item = StaticVariable.wordBarrier.getBarrier(passId);
                if (item == null) {
                    item = WordMainSaveItem.BarrierSaveItem.getDefaultObject(passId);
                    StaticVariable.wordBarrier.getBarriers().put(passId, item);
                }
                DoBarrierSave doBarrierSave = new DoBarrierSave(passId, StaticVariable.bookType);// 保存

                int old_star = item.getBarrierDiamond();
                item.setPassId(passId);

                // 钻石数=0-未通过，1-通过1颗，2-通过2颗，3-通过3颗；
                if (star > old_star) {// 如果本次星级更高，更新星级并增加积分
                    item.setBarrierDiamond(star);

                    Myself myself = UserTool.getUserResult(false);
                    int jifen = myself.getInfo().getCoins();
                    int add = star - old_star;
                    jifen = jifen + add;
                    myself.getInfo().setCoins(jifen);
                    UserTool.saveUserResult(myself.toJson(), myself);
                }
                // 统计通关时间
                item.setPassTime(time_count / 1000);// 总秒数
                item.setPass(true);// 通关成功
                doBarrierSave.saveBarrierItem(item);// 保存通关数据

                // Runs after the local pass record is saved, and also sends the answer list to the
                // server.
                uploadBarrierInfo(false);

                // 学习时间提交
                uploadStudyTime(time_count);
                // 跳转：成功界面
                Intent intent = new Intent(this, ResultSuccess.class);
                intent.putExtra("count", word_count);
                intent.putExtra("time", time_count / 1000);
                intent.putExtra("radio", right_count * 100 / list_count + "%");
                intent.putExtra("star", star);
                startActivityForResult(intent, CODE_SUCC);
            }

            return true;
        }
        return false;
    }

    /**
     * Sets type to -3 first, so the timer stops adding time and the choice countdown cannot time
     * out during the delay. In the normal pass it asks the skip tool whether the current word
     * should stop appearing; if so, the tool gets barList, the current index and the word id and
     * returns the list to continue with.
     */
    private void gotoNextQuestion(boolean delay) {
        type = -3;
        if (skipTool != null) {
            if (ques != null && beforeType == 0) {// 正常情况做这个操作
                if (skipTool.needSkip(ques.getWordId())) {
                    StaticMethod.showTopToast("连续答对4次，" + ques.getWord() + "不再出现");
                    barList = skipTool.dealQuesList(barList, curr_index, ques.getWordId());
                }
            }
        }
        // A correct choice waits 500 ms before the next question replaces the highlighted answer;
        // a spelling answer and a skip move on at once.
        if (!delay) {
            gotoNextQuestion();// 不延迟
        } else {
            // 答对延迟
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoNextQuestion();
                }
            }, 500);
        }
    }

    /**
     * finishBarrier is checked with the index not yet raised, so the last question shown is the
     * one at barList.size() - 1. An exception thrown inside finishBarrier is caught, and the
     * method goes on as if the session were not over.
     */
    private void gotoNextQuestion() {
        pinxie = 0;
        try {
            if (finishBarrier()) {// 是否是此关的最后一题
                return;// 直接退出
            }
        } catch (Exception ex) {
        }
        // Each question starts with a full countdown.
        seek_cur = seek_all;
        curr_index++;

        holder.setProgress(curr_index + 1, barList.size());
        // 记录上一单词
        if (curr_index > 0) {
            JsonBook.PassData.QuesData last = barList.get(curr_index - 1);
            if (beforeType != 1 && last != null) {// 正常情况做这个操作
                last_word = "上一单词：" + last.getWord() + "  " + last.getExplain();
                hasStudyMap.put("" + last.getWordId(), "" + last.getWordId());// 不管对错，都要添加，肯定学习过
            }
        }

        if (curr_index > barList.size()) {
            return;
        }
        ques = barList.get(curr_index);
        anim.showAnim(curr_index);// 动画效果


        // 非复习的正常界面显示
        if (!TextUtils.isEmpty(last_word)) {
            holder.doTvTop.setText(last_word);
        }

        // A type 2 question with a non-empty option A is switched to -2; onTimerAction still runs
        // the choice countdown for -2, but the prompt switch below sets no text for it.
        type = ques.getType();
        if (this.type == 2) {
            // 为了兼容
            if (!TextUtils.isEmpty(ques.getA())) {
                this.type = -2;
            }
        }
        holder.resetAll();

        if (showSoundBtn) {
            holder.setTipVisible(View.VISIBLE);
        } else {
            holder.setTipVisible(View.GONE);
        }

        int[] types = holder.changeType(type); // types[0]==2 时自动播放发音，types[1] 为答题方式
        int doType = types[1];

        // Sets the prompt for each question type; type 2 sets no text and relies on the word
        // audio.
        switch (type) {
            case 1:// 听音拼词
                holder.doText.setText(ques.getExplain());
                break;

            case 2:// 听音选义
                break;

            case 3:// 听音选词
                holder.doText.setText(ques.getWord());
                break;

            case 4:// 听句选义
                holder.doText.setText(ques.getEgSpell() + "\n" + ques.getEgCN());
                break;

            case 5:// 句词选义
                holder.doText.setText(ques.getExplain());
                break;
            case 6:// 句词选词
                holder.doText.setText(ques.getWord());
                break;
        }

        // Spelling hands the expected answer to the edit view and raises the keyboard after 500
        // ms. Choice types let DoBarrierRandom lay out 2 or 4 options around the correct index
        // from getAnswer; the returned index becomes random_answer, the value that answers are
        // compared with.
        switch (doType) {
            case 1:// 拼写
                holder.doWriteEdit.setTextAnswer(ques.getAnswer());
                StaticMethod.getHandler().postDelayed(new Runnable() {// 延迟显示键盘
                    public void run() {
                        StaticMethod.showKeyboard(DoBarrier.this, holder.doWriteEdit);
                    }
                }, 500);
                break;
            case 2:// 2个选项
                random_answer = random.showRandom(doType, getAnswer(), ques, beforeType);
                break;
            case 3:// 4个选项
                random_answer = random.showRandom(doType, getAnswer(), ques, beforeType);
                break;
        }
        // The 200 ms delay lets the new question's views appear before its audio starts.
        if (types[0] == 2) {
            StaticMethod.getHandler().postDelayed(new Runnable() {// 延迟播放发音
                public void run() {
                    media.play(root_path + ques.getAudio());// 播放新单词音频
                }
            }, 200);
        }

    }

    /**
     * Setting type to -1 stops the timer from adding time and freezes the countdown. The error
     * sound plays only when answer audio is on in settings, and the delayed path gives the wrong
     * highlight 450 ms on screen.
     */
    private void gotoDoWrong(boolean delay) {
        type = -1;// 答错
        if (is_right_audio) {// 可选的答错的操作
            media.play(this, R.raw.error);
        }
        if (!delay) {
            gotoDoWrong();// 不延迟
        } else {
            // 答错延迟
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoDoWrong();
                }
            }, 450);
        }
    }

    /**
     * Costs one blood per wrong answer. The word is looked up by id in wordList; if it is not
     * found, only a toast appears and the session does not move on. The word joins the error list
     * once, and addWordInfo records false only if this question has no outcome yet.
     */
    private void gotoDoWrong() {
        // 减少血量
        blood_cur--;
        holder.setBlood(blood_cur, blood_all);
        // 获取word数据
        JsonWord word = StaticMethod.getWordById(wordList, ques.getWordId());
        hasStudyMap.put("" + ques.getWordId(), "" + ques.getWordId());// 添加学习过的单词

        if (word == null) {
            StaticMethod.showToast("未找到错题解析");
        } else {
            DoBarrierSave.ErrorWord error = new DoBarrierSave.ErrorWord(word.getWordId(), word.getWord());
            error.setExplain(word.getExplain());// 不再统计type属性
            boolean hasAdd = true;
            for (DoBarrierSave.ErrorWord e : errors) {
                if (0 == (e.getId() - error.getId())) {
                    hasAdd = false;
                }
            }
            if (hasAdd) {
                errors.add(error);
            }
            addWordInfo(false);

            // The normal pass and the new review show an error page with the word, its phonetic,
            // meaning, picture and example, and play the example audio; the session waits for the
            // continue button. Test and PK modes play the word audio and move straight to the next
            // question.
            if (beforeType == 0 || beforeType == 3) {// 正常情况做这个操作
                // 显示错误单词
                type = -1;
                holder.resetAll();
                holder.changeType(type);
                holder.doTvEn.setText(word.getWord());// 英语
                holder.doTvTag.setText(word.getPhonetic());// 音标
                holder.doTvCh.setText(word.getExplain());// 中文

                StaticMethod.BITMAP("file://" + root_path + word.getImage(), holder.doWrongIvImg);
                holder.doWrongTvSentence.setText(word.getEgEN());
                holder.doWrongTvTranslate.setText(word.getEgCN());
                media.play(root_path + word.getEg());

            } else {
                media.play(root_path + ques.getAudio());
                gotoNextQuestion(false);
            }
        }
    }

    /**
     * Time counts only while a question is live (type above 0), and for a spelling question at
     * most 100 ticks, 10 seconds, are added.
     */
    @Override
    public void onTimerAction() {
        if (type > 0) {
            if (1 == type) {
                pinxie++;
                if (pinxie <= 100) {
                    time_count = time_count + time_delay;// 时间累计
                }
            } else {
                time_count = time_count + time_delay;// 时间累计
            }

            // 挑战相关处理
            if (beforeType == 1) {
                chall_time = chall_time - time_delay;
                holder.doTvTop.setText("距离结束：" + "  " + getShowTime());
                // The red colour is set only on the ticks where the remaining time is within one
                // tick of five minutes (300,000 ms).
                if (chall_time <= 300000 && chall_time >= 300000 - time_delay) {
                    holder.doTvTop.setTextColor(Color.RED);
                }
                if (chall_time <= 0) {// PK结尾，跳转结束界面
                    // Setting curr_index to barList.size() makes finishBarrier treat the last
                    // question as passed and submit the contest.
                    curr_index = barList.size();
                    gotoNextQuestion();
                }
            }
        }

        // Each choice type loses 100 ms per tick, so 8 seconds last 80 ticks; at zero the correct
        // option is highlighted and the answer counts as wrong.
        if (type == 2 || type == -2 || type == 3 || type == 4 || type == 5 || type == 6) {// 选择题倒计时
            if (seek_cur > 0) {// 正在计时
                seek_cur = seek_cur - time_delay;
                holder.setSeek(seek_cur, seek_all);
            } else {
                // 超时
                holder.setSeek(0, seek_all);

                int optionIndex = random_answer;
                // Word-choice questions (types 3 and 6) use the second button group, indexes 4 to
                // 7 in onItemClick, so the correct index is shifted by 4 for the highlight.
                if (type == 3 || type == 6) {//选词
                    optionIndex += 4;
                }

                // -3 stops this branch from firing again before gotoDoWrong sets type to -1.
                type = -3;
                holder.setBtnSelect(optionIndex, random_answer);
                gotoDoWrong(true);// 答错
            }
        }
    }

    // 发音和错题页按钮
    @OnClick({R.id.do_ibtn_listen, R.id.do_wrong_tv_sentence, R.id.do_wrong_tv_translate, R.id.do_wrong_btn_continue, R.id.do_layout_tip})
    public void onBtnClick(View v) {
        // After the session ends, the audio and continue buttons do nothing.
        if (type == -4) {
            return;
        }
        switch (v.getId()) {
            case R.id.do_ibtn_listen:// 发音按钮
            case R.id.do_layout_tip:// 发音按钮
                if (type == 4) {
                    media.play(root_path + ques.getEg());
                } else {
                    media.play(root_path + ques.getAudio());
                }
                break;
            case R.id.do_wrong_btn_continue:// 错题继续按钮
                // Stepping the index back makes gotoNextQuestion show the same question again.
                // Because finishBarrier sees the lower index, a wrong last question is retried
                // first: wrong at index 4 of 5 gives 3, not finished, then index 4 again.
                curr_index--;
                gotoNextQuestion(false);
                break;
            case R.id.do_wrong_tv_sentence:// 点击文字播放音频
            case R.id.do_wrong_tv_translate:
                JsonWord word = StaticMethod.getWordById(wordList, ques.getWordId());// 查找单词数据
                media.play(root_path + word.getEg());
                break;
        }
    }

    // 选择选项
    @OnClick({R.id.do_state_iv_1, R.id.do_state_iv_2, R.id.do_state_iv_3, R.id.do_state_iv_4, R.id.do_text_btn_cannot, R.id.do_text_btn_a, R.id.do_text_btn_b, R.id.do_text_btn_c, R.id.do_text_btn_d})
    public void onItemClick(View v) {
        // Text buttons A to D map to 0 to 3 and image buttons 1 to 4 map to 4 to 7. The give-up
        // button disables itself and leaves selected at -1, which is then compared with
        // random_answer like any other choice.
        if (type == -4)
            return;
        int selected = -1;// 选项

        switch (v.getId()) {
            case R.id.do_text_btn_a:
                selected = 0;
                break;

            case R.id.do_text_btn_b:
                selected = 1;
                break;
            case R.id.do_text_btn_c:
                selected = 2;
                break;
            case R.id.do_text_btn_d:
                selected = 3;
                break;

            case R.id.do_text_btn_cannot:
                holder.doTextBtnCannot.setEnabled(false);
                break;

            case R.id.do_state_iv_1:
                selected = 4;
                break;
            case R.id.do_state_iv_2:
                selected = 5;
                break;
            case R.id.do_state_iv_3:
                selected = 6;
                break;
            case R.id.do_state_iv_4:
                selected = 7;
                break;
        }
        int rightAnswer = random_answer;
        // The highlight gets the raw 0 to 7 index; only the comparison below uses the
        // group-independent 0 to 3 index.
        holder.setBtnSelect(selected, rightAnswer);
        if (selected >= 4) {
            selected -= 4;
        }

        // PK logs each choice with its question id as the 0 to 3 option index.
        if (beforeType == 1) {
            chall_upload.add(new ChallengeGameJson.ChallUploadData(ques.getQId(), selected));
        }

        // A correct choice adds to right_count, plays the word, records the outcome and moves on
        // after the delay; any other value takes the wrong-answer path.
        if (selected == rightAnswer) {// 答对
            right_count++;
            media.play(root_path + ques.getAudio());// 播放新单词音频
            addWordInfo(true);
            gotoNextQuestion(true);// 延迟
        } else {
            gotoDoWrong(true);
        }

    }

    /**
     * Any answer other than "A", "B" or "C", including lowercase letters, maps to index 3.
     */
    private int getAnswer() {// 获取新词答案序号
        int index = 0;
        String answer = ques.getAnswer();
        if (answer.equals("A")) {
            index = 0;
        } else if (answer.equals("B")) {
            index = 1;
        } else if (answer.equals("C")) {
            index = 2;
        } else {
            index = 3;
        }
        return index;
    }

    @Override
    protected void onDestroy() {
        // Stops the tick timer so it no longer calls onTimerAction after the screen is gone.
        if (timer != null) {
            timer.destroyTimer();
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(String text) {
        if (ques == null)
            return;
        // The check runs on every change but acts only once the typed text from getRealText is as
        // long as the answer with spaces and non-breaking spaces removed. For "ice cream" the
        // target is "icecream", 8 characters; nothing happens before 8 characters are typed, and
        // then a case-insensitive compare decides.
        if (type == 1) {// 听音拼词
            String real = holder.doWriteEdit.getRealText();
            String ans = ques.getAnswer().replace("\u00a0", "").replace(" ", "");

            if (real.length() == ans.length()) {// 长度一样？然后才判断相等
                StaticMethod.hideKeyboard(DoBarrier.this, holder.doWriteEdit);

                if (beforeType == 1) {
                    // PK logs the typed text with the question id, whether it turns out right or
                    // wrong.
                    chall_upload.add(new ChallengeGameJson.ChallUploadData(ques.getQId(), real));
                }
                if (real.equalsIgnoreCase(ans)) {// 答对
                    right_count++;
                    media.play(root_path + ques.getAudio());// 播放新单词音频
                    addWordInfo(true);
                    // A correct spelling moves on without the 500 ms delay that choice answers
                    // get.
                    gotoNextQuestion(false);
                } else {
                    gotoDoWrong(true);
                }
            }
        }
    }

    /**
     * A finished session closes at once. Otherwise the dialog pauses the session by setting type
     * to -1. Confirming counts as a failed exit: the normal pass uploads with isExit true and
     * every mode submits its study time. Cancelling restores the saved type, so the timer resumes.
     */
    private void exit() {
        if (type == -4) {// 完成，直接退出
            finish();
        } else {
            // 退出弹窗，询问
            exit_type = type;
            type = -1;
            new AlertDialog.Builder(this).setTitle("确认退出？").setMessage("退出将视为失败。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (beforeType == 0) {
                        uploadBarrierInfo(true);
                    }
                    uploadStudyTime(time_count);// 回退，需要提交学习时间
                    finish();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    type = exit_type;
                }
            }).setCancelable(false).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KeyEvent.KEYCODE_BACK
        if (keyCode == 4) {
            exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == CODE_AGAIN) {// 再来一次

            if (beforeType == 3) {//复习关不能重复闯关，直接退出
                showToast("复习关不能重复闯关");
                finish();
            } else {
                // The relaunch passes only itemId, count and the selection; the review and
                // beforeType extras are not put, so getMessage reads false and 0 and the retry
                // runs as a normal pass.
                Intent intent = new Intent(this, DoBarrier.class);
                intent.putExtra("itemId", itemId);
                intent.putExtra("count", word_count);
                intent.putExtra("select", ids_sel);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } else if (resultCode == CODE_EXIT) {
            finish();

        } else if (resultCode == CODE_NEXT) {
            // The next pass is the one after itemId; in the new review the index is put back. The
            // activity finishes in every case; a toast says whether there is no next pass, or
            // whether the next pass has no saved record or is not passed, the latter only outside
            // review mode and when not returning from the success screen.
            itemId++;
            if (beforeType == 3) {
                itemId--;
            }
            if (StaticVariable.jsonBook == null || itemId >= StaticVariable.jsonBook.getDatas().size()) {// 没有下一关
                showToast("闯过完成");

            } else if (StaticVariable.wordBarrier.getBarriers() == null
                    || StaticVariable.jsonBook.getDatas().get(itemId) == null || StaticVariable.jsonBook.getDatas().get(itemId).getPassId() == null || StaticVariable.wordBarrier == null || StaticVariable.wordBarrier.getBarriers() == null || StaticVariable.wordBarrier.getBarriers().get(StaticVariable.jsonBook.getDatas().get(itemId).getPassId()) == null || !StaticVariable.wordBarrier.getBarriers().get(StaticVariable.jsonBook.getDatas().get(itemId).getPassId()).isPass()) {
                // 下一关尚未通过时给吐司提示
                if (beforeType != 3 && requestCode != CODE_SUCC) {//复习关进来的没有下一关卡，直接结束即可
                    showToast("下一关尚未解锁");
                }
            }
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 标准做单词，结束上传
    private void uploadBarrierInfo(boolean isExit) {
        CountTool.addWordCount(hasStudyMap.size());
        CountTool.commitWordCount();

        final String infos = JsonWordsInfo.getJsonString(infoList);

        int star = 0;
        if (blood_cur >= star_3) {
            star = 3;
        } else if (blood_cur >= star_2) {
            star = 2;
        } else if (blood_cur >= star_1) {
            star = 1;
        } else {
            star = 0;
        }

        int list_count = 1;
        if (barList != null && barList.size() > 0) {
            list_count = barList.size();
        }

        int saveStar = star;
        // Stars are saved only when the number of questions equals word_count; 12 questions for 10
        // words saves 0 stars even with full blood.
        if (0 != list_count - word_count) {
            saveStar = 0;
        }

        final Long bookId = StaticVariable.bookInfo.getBookId();
        final String username = ServerURL.getUserName();

        UploadBarrierInfoBean bean = new UploadBarrierInfoBean("" + StaticVariable.bookInfo.getBookId(), passId + "", (time_count / 1000) + "", infos, (isExit ? 1 : 0) + "", username, saveStar + "");
        // Saved locally before sending; only a status 1 reply deletes it by user, book and pass,
        // so an unsuccessful submission leaves the record in the database.
        SysDBUtils.getInstance().saveOrUpdateBarrierInfo(bean);

        // 存储单次通关的数据
        if (!isExit && blood_cur > 0) {
            System.out.println("zhuwx:通关了" + star + "," + passId);
            StaticVariable.bookLastPass.put("" + StaticVariable.bookInfo.getBookId(), "" + passId);
        }

        StaticMethod.POST_BARRUER("https://203.0.113.1:1854/yc/action/pass/words/submit", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                StaticMethod.showLog("提交做题信息：" + (isExit ? 1 : 0) + "-" + infos);
                json.putToken();
                json.put("bookId", bookId.longValue());
                json.put("passId", passId.longValue());
                json.put("passTime", time_count / 1000);
                json.put("wordsInfo", infos);
                json.put("isExit", isExit ? 1L : 0L);
                json.put("mobileVer", "android");
                try {
                    json.put("appVer", PackageUtils.getAppVersionName(DoBarrier.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                JsonWordUpload json = JsonWordUpload.getJsonObject(response);
                if (json != null) {
                    // On status 1 the server's last pass time and review list are handed to
                    // CountTool and ReviewTool for the current book type.
                    if (json.getStatus() == 1) {
                        CountTool.saveLastPassTime(json.getLastPassTime(), StaticVariable.bookType);
                        ReviewTool.setReviews(json.getData(), StaticVariable.bookType);

                        SysDBUtils.getInstance().deleteBarrierInfo(username, "" + bookId, "" + passId);
                    } else {
                        // 提交失败.....
                    }
                } else {
                    // 提交失败......
                }
            }
        });

        // Keeps a JSON list in preferences under "barrierPass" with one entry per book, where the
        // stored pass id only rises: with 5 stored, finishing pass 3 keeps 5 and finishing 7
        // stores 7.
        if (!isExit && blood_cur > 0) {// 保存本书的最新通关关卡
            SharePreferenceUtils utils = new SharePreferenceUtils(DoBarrier.this);
            List<JsonPass> data = new ArrayList<>();

            String res = utils.getString("barrierPass", "");
            if (!TextUtils.isEmpty(res)) {
                Gson gson = new Gson();
                // The TypeToken gives Gson the generic element type, which it cannot get from List
                // alone.
                List<JsonPass> existed_datas = gson.fromJson(res, new TypeToken<List<JsonPass>>() {
                }.getType());
                if (existed_datas != null && existed_datas.size() > 0) {
                    data.addAll(existed_datas);
                }
            }

            boolean addPass = false;
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    JsonPass one = data.get(i);
                    if (one != null && 0L == (one.getBookId() - StaticVariable.bookInfo.getBookId())) {
                        addPass = true;
                        if (passId - one.getLastPassId() > 0) {
                            one.setLastPassId(passId);
                        }
                        break;// 更新，退出循环
                    }
                }
            }

            if (!addPass) {// 之前不存在本书数据，添加
                JsonPass newOne = new JsonPass();
                newOne.setLastPassId(passId);
                newOne.setBookId(StaticVariable.bookInfo.getBookId());
                data.add(newOne);
            }

            String saveStr = new Gson().toJson(data);
            System.out.println("闯关信息：" + saveStr);
            utils.putString("barrierPass", saveStr);
        }

        userSign();
    }

    /**
     * A non-empty reply stores the streak days on status 1 and 0 otherwise; an empty reply leaves
     * the stored value as it was.
     */
    private void userSign() {
        StaticMethod.POST_BARRUER("https://203.0.113.1:1854/yc/action/user/sign", new ConnectListener() {
            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                json.putToken();
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                System.out.println("签到：" + response);

                if (TextUtils.isEmpty(response)) {
                } else {
                    SharePreferenceUtils utils = new SharePreferenceUtils(DoBarrier.this);
                    JsonUserSign json = JsonUserSign.getJsonObject(response);
                    if (json != null && json.getStatus() == 1) {
                        utils.putInt("seriesSingDays", json.getSeriesSignDays());
                    } else {
                        utils.putInt("seriesSingDays", 0);
                    }
                }
            }
        });
    }

    /**
     * The measured time is doubled before counting, so 45,000 ms becomes 90 s. The submitted value
     * also includes CountTool.studyTime carried from earlier unsent calls. A status 1 reply resets
     * the carry and the start time, a reply that cannot be parsed adds this call's seconds to the
     * carry so a later call sends them, and any other status leaves the carry unchanged.
     */
    public static void uploadStudyTime(final long time_count_p) {
        long time_count = time_count_p * 2;// 修正时长
        CountTool.addStudyTime(time_count / 1000);
        CountTool.commitStudyTime();
        StaticMethod.POST_BARRUER("https://203.0.113.1:1854/yc/action/study/time/submit", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                json.putToken();
                json.put("startTime", CountTool.startTime);
                json.put("studeTime", (time_count / 1000) + CountTool.studyTime);
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                try {
                    JSONObject json_ = new JSONObject(response);
                    int status = json_.getInt("status");
                    if (status != 1) {
                        return;
                    }
                    CountTool.startTime = System.currentTimeMillis();
                    CountTool.studyTime = 0;

                } catch (Exception ex) {
                    CountTool.studyTime = CountTool.studyTime + (time_count / 1000);
                }
            }
        });
    }

    private void getReviewQuestions() {
        // On status 1 the reply goes to dealReviewQuestion; any other reply closes the loading
        // dialog with a toast and leaves the session with no questions.
        StaticMethod.POST("https://203.0.113.1:1854/yc/action/pass/review/list", new ConnectListener() {//着重记忆接口相关
            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                json.putToken();
                json.put("passId", passId.longValue());
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                JsonReview json = JsonReview.getJsonObject(response);
                if (json != null && json.getStatus() == 1) {
                    dealReviewQuestion(json);
                    return;
                }
                StaticMethod.hideProgressDialog();
                StaticMethod.showToast("获取题目失败");
            }
        });
    }

    /**
     * For each pass id and question id pair in the reply, every pass of the loaded book is
     * searched for that pass and question, and each match is appended to barList. ids_sel collects
     * distinct word ids, so word_count counts words: three questions on two words gives 2.
     */
    private void dealReviewQuestion(JsonReview json) {
        int passId_one = 1;
        int id_one = 1;

        ids_sel = new ArrayList<>();

        for (int i = 0; i < json.getData().size(); i++) {// 查找关卡数据和题目数据
            JsonReview.DataBean bean = json.getData().get(i);
            passId_one = bean.getPassId();
            id_one = bean.getQId();

            if (StaticVariable.jsonBook != null) {
                if (StaticVariable.jsonBook != null) {
                    for (int j = 0; j < StaticVariable.jsonBook.getDatas().size(); j++) {//每一关找一下
                        if (StaticVariable.jsonBook.getDatas().get(j).getPassId() == passId_one &&
                                StaticVariable.jsonBook.getDatas().get(j) != null && StaticVariable.jsonBook.getDatas().get(j).getData() != null) {//不为空
                            for (int k = 0; k < StaticVariable.jsonBook.getDatas().get(j).getData().size(); k++) {
                                if (StaticVariable.jsonBook.getDatas().get(j).getData().get(k) != null && StaticVariable.jsonBook.getDatas().get(j).getData().get(k).getQId() == id_one) {
                                    JsonBook.PassData.QuesData data = StaticVariable.jsonBook.getDatas().get(j).getData().get(k);
                                    barList.add(data);
                                    if (!ids_sel.contains(data.getWordId()))//记录WORDID列表，用于计算单词数量
                                        ids_sel.add(data.getWordId());
                                }
                            }
                        }
                    }
                }
            }

        }

        word_count = ids_sel.size();
        holder.doTvTop.setText("需复习：" + word_count);
        StaticMethod.hideProgressDialog();

        gotoNextQuestion(false);
    }

    // 添加单词信息到列表
    private void addWordInfo(boolean isRight) {
        // The skip tool sees every answer, including retries, but infoList keeps only the first
        // outcome per question id, so wrong then right stays recorded as wrong.
        skipTool.dealWordCount(ques.getWordId(), isRight);
        for (JsonWordsInfo info : infoList) {
            if (info.getQId() == ques.getQId()) {// 已经添加，直接退出
                return;
            }
        }
        infoList.add(new JsonWordsInfo(ques.getQId(), ques.getWordId(), ques.getWord(), isRight ? 1 : 0));
    }

    private void getNewReviewQuestions() {
        // Builds the new review from the wrong-word book, reusing rightCounts as a count of
        // questions picked per word after resetting it to 0.
        List<WrongNoteWordJson.WrongWord> data = WrongNoteWordJson.getJsonObject(ReviewTool.getReviews().toJsonString()).getData();// 错词本

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setRightCounts(0);
        }

        // Only the first 9 wrong words are used, or all of them when there are fewer.
        int max_count_one_time = 9;
        if (max_count_one_time > data.size()) {
            max_count_one_time = data.size();
        }

        List<JsonBook.PassData.QuesData> el = new ArrayList<>();
        if (StaticVariable.jsonBook != null) {
            for (JsonBook.PassData pass : StaticVariable.jsonBook.getDatas()) {// 遍历所有题目，挑出错词对应的题目
                if (pass == null || pass.getData() == null) {
                    continue;
                }
                for (JsonBook.PassData.QuesData ques : pass.getData()) {
                    if (ques == null) {
                        continue;
                    }
                    for (int i = 0; i < max_count_one_time; i++) {
                        WrongNoteWordJson.WrongWord info = data.get(i);
                        // Each book question whose word text matches takes a slot until the word
                        // has 4, in book order. A word wrong only once takes only type 1 or 6
                        // questions, so with six matching questions of other types it gets none.
                        if (info != null && ques != null && ques.getWord().equals(info.getWord()) && info.getRightCounts() < 4) {// 错词且出题不超过4次

                            if (info.getWrongCounts() == 1) {
                                if (ques.getType() == 1 || ques.getType() == 6)//只错过一次的单词，只出类型1或6的题
                                {
                                    el.add(ques);
                                    info.setRightCounts(info.getRightCounts() + 1);
                                }
                            } else {
                                el.add(ques);
                                info.setRightCounts(info.getRightCounts() + 1);
                            }
                        }
                    }
                }
            }
        }

        // 考试单词列表：el
        barList.clear();
        barList.addAll(el);// 复习的barlist

        // One entry per question, with no de-duplication, so word_count here counts questions.
        ids_sel = new ArrayList<>();
        for (JsonBook.PassData.QuesData c : barList) {
            ids_sel.add(c.getWordId());
        }

        word_count = ids_sel.size();
        holder.doTvTop.setText("单词数：" + word_count);
        StaticMethod.hideProgressDialog();

        gotoNextQuestion(false);
    }

    private void uploadNewReviewBarrier(boolean isExit) {
        // The local review list is shifted before uploading, and the study time is submitted
        // alongside the result.
        ReviewTool.updateReviewsIndex();// 本地做移位
        uploadStudyTime(time_count);
        StaticMethod.POST_BARRUER("https://203.0.113.1:1854/yc/action/pass/words/submit", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                // The answer JSON is built inside setParam, at send time, from the infoList as it
                // is then.
                final String infos = JsonWordsInfo.getJsonString(infoList);
                StaticMethod.showLog("提交复习关做题信息：" + infos);
                json.putToken();
                json.put("bookId", StaticVariable.bookInfo.getBookId().longValue());
                // The new review has no book pass, so it submits pass id "0".
                json.put("passId", "0");
                json.put("passTime", time_count / 1000);// 单位：秒
                json.put("wordsInfo", infos);
                json.put("isExit", isExit ? 1L : 0L);
                json.put("mobileVer", "android");
                try {
                    json.put("appVer", PackageUtils.getAppVersionName(DoBarrier.this));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                JsonWordUpload json = JsonWordUpload.getJsonObject(response);
                if (json != null) {
                    if (json.getStatus() == 1) {
                        CountTool.saveLastPassTime(json.getLastPassTime(), StaticVariable.bookType);
                        ReviewTool.setReviews(json.getData(), StaticVariable.bookType);

                    } else {
                        // 提交失败.....
                    }
                } else {
                    // 提交失败......
                }
            }
        });
    }

    /**
     * The pre-study test takes the first spelling question (type 1) of each word across the whole
     * book, then removes random entries until at most 30 remain: 50 candidates lose 20. The sound
     * tip is hidden for this mode.
     */
    private void getBeforeQuestions() {
        List<Long> wordIds = new ArrayList<>();
        List<JsonBook.PassData.QuesData> list = new ArrayList<>();

        for (JsonBook.PassData pass : StaticVariable.jsonBook.getDatas()) {
            for (JsonBook.PassData.QuesData ques : pass.getData()) {
                if (1 != ques.getType()) {
                    continue;
                }
                if (wordIds.contains(ques.getWordId())) {
                    continue;
                }
                list.add(ques);
                wordIds.add(ques.getWordId());
            }
        }

        while (list.size() > 30) {
            // Math.random() times the size, cast to int, gives an index from 0 to size - 1.
            list.remove((int) (Math.random() * ((double) list.size())));
        }

        barList.clear();
        barList.addAll(list);

        ids_sel = new ArrayList<>();
        for (JsonBook.PassData.QuesData c : barList) {
            ids_sel.add(c.getWordId());
        }

        word_count = ids_sel.size();
        holder.doTvTop.setText("单词数：" + word_count);
        StaticMethod.hideProgressDialog();
        showSoundBtn = false;
        gotoNextQuestion(false);
    }

    // 测试界面提交
    private void uploadBeforeInfo() {
        // Sends the test counts with the same blood-based derivation as the test finish screen;
        // the reply is not read.
        StaticMethod.showLog("学前测试：开始上传");
        StaticMethod.POST_BARRUER("https://203.0.113.1:1854/yc/action/pass/test/submit", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                json.putToken();
                json.put("bookId", StaticVariable.bookInfo.getBookId().longValue());
                json.put("rightCounts", barList.size() + blood_cur);
                json.put("wrongCounts", 0 - blood_cur);
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
            }
        });
    }

    /**
     * Turns the error list into wrong-word JSON with id, word and meaning for the saved contest
     * record.
     */
    private String getErrorWordString() {
        WrongNoteWordJson json2 = new WrongNoteWordJson();
        List<WrongNoteWordJson.WrongWord> data2 = new ArrayList<>();
        for (DoBarrierSave.ErrorWord w : errors) {
            WrongNoteWordJson.WrongWord one = new WrongNoteWordJson.WrongWord();
            one.setWordId(w.getId());
            one.setWord(w.getWord());
            one.setExplain(w.getExplain());
            data2.add(one);
        }
        json2.setData(data2);

        return json2.toJsonString();
    }

    /**
     * Lists each question in barList whose word has no error entry, without the meaning, so a word
     * with several questions appears once per question.
     */
    private String getRightWordString_bak() {
        WrongNoteWordJson json2 = new WrongNoteWordJson();
        List<WrongNoteWordJson.WrongWord> data2 = new ArrayList<>();
        for (JsonBook.PassData.QuesData c : barList) {

            boolean add = true;

            for (DoBarrierSave.ErrorWord e : errors) {
                if (0 == (c.getWordId() - e.getId())) {
                    add = false;
                }
            }

            if (!add) {
                continue;
            }

            WrongNoteWordJson.WrongWord one = new WrongNoteWordJson.WrongWord();
            one.setWordId(c.getWordId());
            one.setWord(c.getWord());
            data2.add(one);
        }
        json2.setData(data2);

        return json2.toJsonString();
    }

    /**
     * A map keyed by the word id string gives direct lookup against the error list; null entries
     * are skipped, and each question of an error-free word adds one entry with its meaning.
     */
    private String getRightWordString() {
        WrongNoteWordJson json2 = new WrongNoteWordJson();
        List<WrongNoteWordJson.WrongWord> data2 = new ArrayList<>();

        HashMap<String, DoBarrierSave.ErrorWord> hasError = new HashMap<>();
        if (errors != null && errors.size() > 0) {
            for (int e = 0; e < errors.size(); e++) {
                if (errors.get(e) != null) {
                    hasError.put("" + errors.get(e).getId(), errors.get(e));
                }
            }
        }

        if (barList != null && barList.size() > 0) {
            for (int i = 0; i < barList.size(); i++) {
                JsonBook.PassData.QuesData c = barList.get(i);
                if (c != null && !hasError.containsKey("" + c.getWordId())) {// 没有包含
                    WrongNoteWordJson.WrongWord one = new WrongNoteWordJson.WrongWord();
                    one.setWordId(c.getWordId());
                    one.setWord(c.getWord());
                    one.setExplain(c.getExplain());
                    data2.add(one);
                }
            }
        }
        json2.setData(data2);

        return json2.toJsonString();
    }

    private String getShowTime() {
        return getShowTime(chall_time);
    }

    /**
     * Formats milliseconds as mm:ss with truncation: 65,900 ms gives 65 s and "01:05"; past 99
     * minutes the minutes take three digits.
     */
    private String getShowTime(int time) {
        time = time / 1000;
        String min_ = (time / 60) + "";
        String sec_ = (time % 60) + "";
        min_ = min_.length() == 1 ? "0" + min_ : min_;
        sec_ = sec_.length() == 1 ? "0" + sec_ : sec_;
        return min_ + ":" + sec_;
    }


    private void getChallengeQuestions() {
        // Both files come from the contest's download folder; if either cannot be loaded, the
        // dialog closes with a toast and the session has no questions.
        JsonBook book = JsonBook.getJsonObject(new File(FileTool.getBaseSDCardPath(), "books/" + chall_res_file + "/txt/qs.txt"));
        JsonWordList words = JsonWordList.getJsonObject(new File(FileTool.getBaseSDCardPath(), "books/" + chall_res_file + "/txt/wordInfos.json"));

        if (book == null) {
            StaticMethod.showToast("文件加载失败，请重新下载");
            StaticMethod.hideProgressDialog();
            return;
        }
        if (words == null) {
            StaticMethod.showToast("文件加载失败，请重新下载");
            StaticMethod.hideProgressDialog();
            return;
        }

        List<JsonBook.PassData.QuesData> el = new ArrayList<>();

        wordList.addAll(words.getData());//填充数据
        // Only the first pass of the contest file supplies questions.
        for (JsonBook.PassData.QuesData c : book.getDatas().get(0).getData()) {
            el.add(c);
        }

        // 考试单词列表：el
        barList.clear();
        barList.addAll(el);

        ids_sel = new ArrayList<>();
        for (JsonBook.PassData.QuesData c : barList) {
            ids_sel.add(c.getWordId());
        }

        word_count = ids_sel.size();
        holder.doTvTop.setText("单词数：" + word_count);

        StaticMethod.hideProgressDialog();

        gotoNextQuestion(false);
    }

    private void saveChallengeInfo(ChallengeGameJson.ChallSaveData data) {
        // The saved contest record is keyed by contestId.
        ChallengeGameSave.getInstance().saveChallItem(data, contestId);
    }

    private ChallengeGameJson.ChallSaveData getChallengeSave() {
        ChallengeGameJson.ChallSaveData savedata = new ChallengeGameJson.ChallSaveData();
        savedata.setContestId(contestId);//挑战游戏单独的信息
        savedata.setCountTime(time_count / 1000);
        savedata.setChallEndTime(chall_end_time);
        // Same blood-based counts as the test mode: 20 questions with blood -3 give 17 right and 3
        // wrong.
        savedata.setCountRight(barList.size() + blood_cur);
        savedata.setCountWrong(0 - blood_cur);

        String wrong = getErrorWordString();
        String right = getRightWordString();
        savedata.setWrongWordJson(wrong);// WrongNoteWordJson bean儿
        savedata.setRightWordJson(right);// WrongNoteWordJson bean儿
        return savedata;
    }

    /**
     * Submits all PK answers with the start and submit times. submitStatus is 2 when the clock ran
     * out and 1 otherwise. Whatever the reply, the record is saved locally and the report opens; a
     * status other than 1 first shows the server's error text, and an exception while reading the
     * status is caught.
     */
    private void uploadChallengeInfo() {

        StaticMethod.showProgressDialog(this, "正在判题", false);

        StaticMethod.POST("https://203.0.113.1:1854/yc/action/user/contest/submit", new ConnectListener() {

            @Override
            public ConnectList setParam(ConnectList json, int arg1) {
                json.putToken();
                json.put("contestId", contestId);
                json.put("answers", new Gson().toJson(chall_upload));
                json.put("startTime", user_start_time);
                json.put("submitTime", System.currentTimeMillis());
                json.put("submitStatus", (chall_time <= 0) ? 2L : 1L);
                return json;
            }

            @Override
            public void onResponse(String response, int arg1) {
                StaticMethod.hideProgressDialog();
                ConnectJson json = ConnectJson.getJsonObject(response);
                try {
                    if (json.getStatus() != 1) {// 进行异常提示
                        showToast(json.getError());
                    }
                } catch (Exception e) {

                }
                ChallengeGameJson.ChallSaveData savedata = getChallengeSave();

                saveChallengeInfo(savedata);

                Intent i = new Intent(DoBarrier.this, AnswerReport2.class);
                i.putExtra("chall_data", savedata.toJson());
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    protected void onMenuClick(View view) {

    }
}
