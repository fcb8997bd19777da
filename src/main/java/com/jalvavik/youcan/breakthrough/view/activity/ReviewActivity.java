/*
 * Runs a review session over the user's stored study words: it builds or restores a queue of
 * questions, shows the question at its head in one of three fragments, and reacts to answer events
 * arriving on EventBus. initData either restores a saved UserLocalPassInfo record (question queue,
 * word states, wrong details, time and score) or creates one and asks the presenter for words,
 * which come back through showReviewWordList. A right answer plays the gold-box animation, whose
 * end callback updates the word, advances the queue and persists the record. Wrong answers and
 * follow-up steps go through the DoQuestionEvent cases. When the queue runs out, the session's
 * gains are added to the user totals and the success screen opens.
 */
package com.jalvavik.youcan.breakthrough.view.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseActivity;
import com.jalvavik.youcan.breakthrough.contract.ReviewContract;
import com.jalvavik.youcan.breakthrough.presenter.ReviewPresenterImpl;
import com.jalvavik.youcan.breakthrough.view.animator.AnimatorPath;
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable;
import com.jalvavik.youcan.breakthrough.view.animator.PathEvaluator;
import com.jalvavik.youcan.breakthrough.view.animator.PathPoint;
import com.jalvavik.youcan.breakthrough.view.entity.DoQuestionEvent;
import com.jalvavik.youcan.breakthrough.view.entity.QuestionEvent;
import com.jalvavik.youcan.breakthrough.view.fragment.ReviewQuestionFragment;
import com.jalvavik.youcan.breakthrough.view.fragment.ReviewTestFragment;
import com.jalvavik.youcan.breakthrough.view.fragment.WrongQuestionFragment;
import com.jalvavik.youcan.data.DBDataManager;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.pass.PassWrongDetail;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.data.event.HomeSwitchEvent;
import com.jalvavik.youcan.loader.netloader.reflect.TypeToken;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.media.IPlay;
import com.jalvavik.youcan.utils.media.IPlayerListener;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.media.StatedMediaPlay;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.jalvavik.youcan.utils.views.dialog.RxDialogLoading;
import com.jalvavik.youcan.utils.views.dialog.RxDialogSureCancel;

import com.jalvavik.youcan.utils.common.sys.SPUtils;
import com.jalvavik.youcan.utils.common.sys.UserSPTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewActivity extends BaseActivity implements ReviewContract.ReviewView {
    /**
     * Base folder for question audio; the gold-box callback plays files named by
     * QuestionInfo.getAudio() relative to this path.
     */
    static final String BOOK_ROOT_PATH = FileTool.getBaseSavePath("book");

    /**
     * ButterKnife-bound views; the two gold icons and the gold box are shown for a right answer
     * and hidden again by their animation callbacks.
     */
    @BindView(R.id.fl_left_bt)
    FrameLayout fl_left_bt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_gold1)
    ImageView iv_gold1;
    @BindView(R.id.iv_gold2)
    ImageView iv_gold2;
    @BindView(R.id.iv_gold_box)
    ImageView iv_gold_box;

    /**
     * Kept as the context passed to MediaHelper.play for sound effects.
     */
    private ReviewActivity mContext;
    /**
     * The three fragments are created lazily on first switch and then reused; the switch methods
     * hide whichever other one is visible, so only one shows at a time.
     */
    private ReviewQuestionFragment reviewQuestionFragment;
    private ReviewTestFragment reviewTestFragment;
    private WrongQuestionFragment wrongQuestionFragment;
    /**
     * Frame animation of the gold box; its onAnimationEnd override is where a right answer is
     * actually scored and the queue advanced.
     */
    private MyAnimationDrawable myAnimationDrawable;
    /**
     * Paths for the two gold icons, built once in setPath and read in Event case 10.
     */
    private AnimatorPath path1;
    private AnimatorPath path2;
    /**
     * Persisted session record. It is keyed by the user name parsed as a long and holds the queue,
     * word and wrong-detail JSON plus time, score and counts, so an interrupted review can resume.
     */
    UserLocalPassInfo userLocalReviewInfo;
    /**
     * Queue of remaining questions; index 0 is the current one. Answered questions are removed,
     * and case 16 can append a replacement at the end.
     */
    List<QuestionInfo> totalQuestionInfoList;
    /**
     * Word state keyed by word id. Each queued question's word id needs an entry here, because
     * getQuestion and the event handlers use the looked-up value without a null check.
     */
    LongSparseArray<UserStudyWordInfo> userReviewWordInfoLongSparseArray;
    /**
     * Words touched this session, one entry per equal word and ordered by last update; it is
     * written into the record and handed to the success screen.
     */
    ArrayList<UserStudyWordInfo> userReviewWordInfoArrayList = new ArrayList<>();
    /**
     * Wrong answers counted per question type; serialized into the record's wrong-detail JSON.
     */
    private List<PassWrongDetail> passWrongDetailList = new ArrayList<>();
    Gson gson;
    /**
     * Total answer time including any restored time; refreshStudyTime later divides it by 1000.
     */
    long useTime = 0L;
    int scores = 0;
    /**
     * Time and score as they stood when the session was restored (zero for a new one), so
     * subtracting them gives only what this run earned.
     */
    private long savedUseTime = 0L;
    private int savedScores = 0;
    /**
     * Words counted as learned during this run; one answer can add to it more than once if several
     * conditions below hold.
     */
    int studyWordCount = 0;
    /**
     * Time reported with the last right answer (case 10), added to useTime only when the gold-box
     * animation ends.
     */
    long currentUseTime = 0L;

    /**
     * Distinct words in the session, fixed when the queue is built or restored.
     */
    private int totalWrodCount;
    /**
     * Queue size when the queue was built; with the remaining size it gives the 1-based progress
     * number.
     */
    int totalQuestionCount;
    /**
     * Current question. The delayed lambdas read this field when they run, not when they were
     * created, so they see any later reassignment.
     */
    QuestionInfo questionInfo;
    /**
     * History of shown questions, appended only when the word id changes from the last entry; the
     * second-to-last entry is passed on as the previous question.
     */
    List<QuestionInfo> preQuestionInfoList=new ArrayList<>();

    private boolean isExit = false;
    /**
     * Error kind for the wrong-answer screen: 7 after case 11, 9 after case 17. It is passed to
     * WrongQuestionFragment only when that fragment is first created.
     */
    private int wrongType;

    /**
     * Presenter that loads the review word list and reports back through showReviewWordList and
     * the loading callbacks.
     */
    private ReviewContract.ReviewPresenter reviewPresenter;
    private RxDialogLoading rxDialogLoading;
    /**
     * Player for the question audio; non-null while a clip is active, and reset to null by
     * releasePlayer when playback ends, stops or fails.
     */
    IPlay mPlay;

    @Override
    protected int getChildContentViewId() {
        // Layout inflated by BaseActivity; it provides fl_fragment_container, the title views and
        // the gold views.
        return R.layout.pass_activity_review;
    }


    @Override
    protected void afterCreate() {
        // Order matters: register on EventBus before anything posts, create the presenter before
        // initData may call it, and build the animation and paths before the first right answer
        // uses them.
        mContext = this;
        EventBus.getDefault().register(this);
        gson = new Gson();
        // Collections are created here, before initData fills them from the record or the
        // presenter.
        userReviewWordInfoLongSparseArray=new LongSparseArray();
        totalQuestionInfoList = new ArrayList<>();
        reviewPresenter = new ReviewPresenterImpl(this, this);
        reviewPresenter.onStart();
        initTitle();
        initAnimation();
        initData();
    }

    private void initTitle() {
        tv_title.setText("复习");
        fl_left_bt.setVisibility(View.VISIBLE);
        // The title-bar back button opens the same exit dialog as the system back key.
        fl_left_bt.setOnClickListener(view -> exitBreakthrough());
    }

    private void initData() {
        // The record is looked up by the user name parsed as a long; a name that is not numeric
        // makes Long.valueOf throw NumberFormatException.
        List<UserLocalPassInfo> userLocalPassInfos = DBDataManager.selectUserLocalPassInfoByPassId(Long.valueOf(UserSPTool.getUserName()));
        // No record yet: create one with zero score and time, the start timestamp and exit flag
        // 300, save it, then fetch words; the queue is built later in showReviewWordList.
        if (userLocalPassInfos == null || userLocalPassInfos.size() == 0) {
            userLocalReviewInfo = new UserLocalPassInfo();
            userLocalReviewInfo.setPassId(Long.valueOf(UserSPTool.getUserName()));
            userLocalReviewInfo.setBookId(0L);
            userLocalReviewInfo.setType(4);
            userLocalReviewInfo.setScores(0L);
            userLocalReviewInfo.setPassTime(0L);
            userLocalReviewInfo.setStartTime(System.currentTimeMillis());
            userLocalReviewInfo.setIsExit(300);
            DBDataManager.saveUserLocalPassInfo(userLocalReviewInfo);
            reviewPresenter.getReviewWordList();
        } else {
            // Both collections are emptied before refilling, so a second restore cannot duplicate
            // entries.
            if(totalQuestionInfoList!=null&&totalQuestionInfoList.size()!=0){
                totalQuestionInfoList.clear();
            }

            if(userReviewWordInfoLongSparseArray!=null&&userReviewWordInfoLongSparseArray.size()!=0){
                userReviewWordInfoLongSparseArray.clear();
            }

            // Only the first matching record is used.
            userLocalReviewInfo =userLocalPassInfos.get(0);
            String reviewQuestionJson =userLocalReviewInfo.getReviewQuestionJson();
            Type reviewQuestionTypeToken = new TypeToken<List<QuestionInfo>>() {
            }.getType();
            // A record saved without question JSON has no questions yet, so the word list is
            // requested again as for a brand-new session.
            if (TextUtils.isEmpty(reviewQuestionJson)) {
                reviewPresenter.getReviewWordList();
                return;
            }
            // The queue comes back in its saved order, so the head is the question that was
            // current when the session was left.
            List<QuestionInfo> reviewQuestionInfos=gson.fromJson(reviewQuestionJson, reviewQuestionTypeToken);
            totalQuestionInfoList.addAll(reviewQuestionInfos);

            String reviewWordInfoJson =userLocalReviewInfo.getReviewWordJson();
            if (!TextUtils.isEmpty(reviewWordInfoJson)) {
                Type reviewWordInfoType = new TypeToken<List<UserStudyWordInfo>>() {
                }.getType();
                List<UserStudyWordInfo> reviewWordInfos=gson.fromJson(reviewWordInfoJson, reviewWordInfoType);
                // The word-state map is rebuilt keyed by word id, which getQuestion and the
                // handlers rely on.
                for(UserStudyWordInfo userStudyWordInfo:reviewWordInfos){
                    userReviewWordInfoLongSparseArray.put(userStudyWordInfo.getWordId(),userStudyWordInfo);
                }
            }


            String wrongJson = userLocalReviewInfo.getWrongDetailJson();
            if (!TextUtils.isEmpty(wrongJson)) {
                Type type1 = new TypeToken<List<PassWrongDetail>>() {
                }.getType();
                List<PassWrongDetail> passWrongDetailInfos = gson.fromJson(wrongJson, type1);
                passWrongDetailList.addAll(passWrongDetailInfos);
            }
            // The restored values become the baseline. Example: a saved time of 120000 plus 30000
            // gained now gives useTime 150000, and refreshStudyTime receives 150000 − 120000 =
            // 30000.
            useTime = userLocalReviewInfo.getPassTime();
            scores = (int)userLocalReviewInfo.getScores();
            savedUseTime = useTime;
            savedScores = scores;
            totalWrodCount=userLocalReviewInfo.getTotalWordCount();
            totalQuestionCount=userLocalReviewInfo.getTotalQuestionCount();

            // getQuestion peeks the head and raises that word's show count; type 8 questions use
            // the test fragment and all others use the question fragment.
            questionInfo=getQuestion();
            preQuestionInfoList.add(questionInfo);
            if(questionInfo.getType()==8){
                switchToWordRepeatFragment();
            }else{
                switchToQuestionFragment();
            }
        }

    }



    private void initAnimation() {
        // The onAnimationEnd override runs once the gold-box frames finish after a right answer
        // (Event case 10); it does all the scoring and moves on to the next question.
        myAnimationDrawable = new MyAnimationDrawable((AnimationDrawable) getResources().getDrawable(R.drawable.anim_gold_box)) {
            @Override
            public void onAnimationEnd() {
                iv_gold_box.setVisibility(View.GONE);
                // Plays the question audio only when no clip is active; the listener clears mPlay
                // on complete, stop or error, so the next right answer can play again.
                if(mPlay==null){
                    mPlay = new StatedMediaPlay();
                    mPlay.addPlayListener(mPlayerListener);
                    mPlay.play(BOOK_ROOT_PATH + "/" + questionInfo.getAudio());
                }

                QuestionEvent questionEvent = new QuestionEvent();
                // The word state is read from the map; the question's word id must be present
                // there.
                UserStudyWordInfo userStudyWordInfo =userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
                userStudyWordInfo.setRightCount(userStudyWordInfo.getRightCount()+1);

                // A word of type 101 that is answered right becomes 100.
                if(userStudyWordInfo.getWordType()==101){
                    userStudyWordInfo.setWordType(100);
                    studyWordCount=studyWordCount+1;
                    if(userStudyWordInfo.getIsUsedWrong()){
                        userStudyWordInfo.setLastFamiliarTime(StaticMethod.getCurrentTimestamp());
                        userStudyWordInfo.setRepeatType(StaticMethod.setUserStudyWordRepeatType(userStudyWordInfo.getRepeatType()));
                        DBDataManager.updateUserStudyWordInfo(userStudyWordInfo);
                    }else{
                        DBDataManager.deleteUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    }
                }

                else if(userStudyWordInfo.getWordType()==100){
                    DBDataManager.deleteUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    if(userStudyWordInfo.getRepeatType()!=365){
                        userStudyWordInfo.setLastFamiliarTime(StaticMethod.getCurrentTimestamp());
                        userStudyWordInfo.setRepeatType(StaticMethod.setUserStudyWordRepeatType(userStudyWordInfo.getRepeatType()));
                        DBDataManager.updateUserStudyWordInfo(userStudyWordInfo);
                    }
                }

                // Checked after the increment. Example: right 3 becomes 4 with wrong 0, so the
                // word is set to 101 in memory and in its stored row, and every queued question
                // for it is removed.
                if (userStudyWordInfo.getRightCount()==4&&userStudyWordInfo.getWrongCount()==0) {
                    StaticMethod.showTopToast("连续答对四次，" + userStudyWordInfo.getWord() + "将不再出现");
                    studyWordCount=studyWordCount+1;
                    userStudyWordInfo.setWordType(101);
                    UserStudyWordInfo userStudyWordInfo_DBbean = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
                    if (userStudyWordInfo_DBbean != null) {
                        userStudyWordInfo_DBbean.setWordType(101);
                        DBDataManager.updateUserStudyWordInfo(userStudyWordInfo_DBbean);
                    }
                    deleteQuestionInfo(questionInfo.getWordId());
                }

                // The word moves to the end of the session list before that list is serialized
                // below.
                setUserPassWordsData(userStudyWordInfo);
                // Each right answer adds its reported time and exactly one point.
                useTime=useTime+currentUseTime;
                scores=scores+1;
                // A word shown for the sixth time also adds to the learned count.
                if(userStudyWordInfo.getShowTimes()==6){
                    studyWordCount=studyWordCount+1;
                }
                userLocalReviewInfo.setPassTime(useTime);
                userLocalReviewInfo.setScores(scores);
                String userStudyWordInfoListJson = gson.toJson(userReviewWordInfoArrayList);
                userLocalReviewInfo.setWordsInfoJson(userStudyWordInfoListJson);

                // This removal does nothing if deleteQuestionInfo above already dropped the
                // question.
                totalQuestionInfoList.remove(questionInfo);
                // The record is saved here only while questions remain; the else branch saves it
                // with exit flag 1 instead.
                if (totalQuestionInfoList.size() != 0) {
                    DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                    questionInfo=getQuestion();
                    // getQuestion cannot return null here because the queue is not empty; a
                    // question without a word id also ends the session.
                    if (questionInfo == null || questionInfo.getWordId() == null) {
                        refreshStudyTime(useTime - savedUseTime,studyWordCount,scores - savedScores);
                        commitUserPassInfo();
                    }else{
                        // History grows only on a change of word, so repeated questions for one
                        // word keep the same previous question.
                        if(!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())){
                            preQuestionInfoList.add(questionInfo);
                        }

                        // Type 18 carries the next question, the total and the 1-based position to
                        // the shown fragment, plus the previous question when there is one.
                        questionEvent.type=18;
                        questionEvent.questionInfo=questionInfo;
                        questionEvent.totalCount = totalQuestionCount;
                        questionEvent.currentCount = getCurrentQuestionInfoCount();
                        if(preQuestionInfoList.size()>1){
                            questionEvent.preQuestionInfo=preQuestionInfoList.get(preQuestionInfoList.size() - 2);
                        }
                        // Waits 300 ms on a background thread before switching fragments and
                        // posting. The lambda reads questionInfo when it runs, hence the null
                        // check.
                        new Thread(() -> {
                            try {
                                Thread.sleep(300);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if(questionInfo!=null){
                                if(questionInfo.getType()==8){
                                    switchToWordRepeatFragment();
                                }else{
                                    switchToQuestionFragment();
                                }
                                EventBus.getDefault().post(questionEvent);
                            }
                        }).start();
                    }
                } else {
                    userLocalReviewInfo.setIsExit(1);
                    DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                    refreshStudyTime(useTime - savedUseTime,studyWordCount,scores - savedScores);
                    commitUserPassInfo();
                }
            }
        };
        // Plays the frames once per start(), which ends the animation so the end callback can
        // fire.
        myAnimationDrawable.setOneShot(true);
        iv_gold_box.setBackgroundDrawable(myAnimationDrawable);
        // Paths must exist before case 10 passes them to the animators.
        setPath();
    }


    @Override
    public void onBackPressed() {
        // The system back key opens the exit dialog instead of closing the activity at once.
        exitBreakthrough();
    }

    private void exitBreakthrough() {
        // Type 10 is posted as the dialog opens, the same type onStop posts; Cancel then posts 11
        // or 12 depending on which fragment is showing.
        QuestionEvent questionEvent1 = new QuestionEvent();
        questionEvent1.type = 10;
        EventBus.getDefault().post(questionEvent1);
        RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.getTitleView().setText("确认退出？");
        rxDialogSureCancel.getContentView().setText("退出将视为闯关失败！");
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionEvent questionEvent = new QuestionEvent();
                questionEvent.type = 12;
                EventBus.getDefault().post(questionEvent);
                // On confirmed exit the remaining questions and all word states are written back
                // so initData can resume from them; the progress earned in this session still goes
                // to the user totals.
                String reviewQuestionJson=gson.toJson(totalQuestionInfoList);
                userLocalReviewInfo.setReviewQuestionJson(reviewQuestionJson);

                // Copies the map's values in key order so every word state, touched or not, is
                // written back for the next restore.
                List<UserStudyWordInfo> userStudyWordInfoList=new ArrayList<>();
                int size=userReviewWordInfoLongSparseArray.size();
                for(int i=0;i<size;i++){
                    userStudyWordInfoList.add(userReviewWordInfoLongSparseArray.valueAt(i));
                }
                String reviewWordInfoJson=gson.toJson(userStudyWordInfoList);
                userLocalReviewInfo.setReviewWordJson(reviewWordInfoJson);
                userLocalReviewInfo.setIsExit(300);
                DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                // Only this run's gains are credited to the user totals, because the saved values
                // are subtracted.
                refreshStudyTime(useTime - savedUseTime,studyWordCount,scores - savedScores);
                rxDialogSureCancel.cancel();
                finish();
            }
        });
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel posts 11 when the question fragment is visible (as onStart does) and 12
                // when the wrong-answer fragment is visible, then simply closes the dialog.
                if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
                    QuestionEvent questionEvent = new QuestionEvent();
                    questionEvent.type = 11;
                    EventBus.getDefault().post(questionEvent);
                }

                if (wrongQuestionFragment != null && !wrongQuestionFragment.isHidden()) {
                    QuestionEvent questionEvent = new QuestionEvent();
                    questionEvent.type = 12;
                    EventBus.getDefault().post(questionEvent);
                }
                rxDialogSureCancel.cancel();
            }
        });
        // Not cancelable, so only the two buttons can close it.
        rxDialogSureCancel.setCancelable(false);
        rxDialogSureCancel.show();
    }

    final void refreshStudyTime(Long useTime,int studyWordCount,int scores) {
        // Adds the passed deltas to the stored user totals; if no user record exists, nothing is
        // saved and no event is posted.
        UserInfo userInfo=DBDataManager.getUserInfoByUserName(UserSPTool.getUserName());
        if(userInfo!=null){
            // Long division by 1000 truncates: a delta of 1999 adds 1.
            userInfo.setStudyTime0(userInfo.getStudyTime0()+(useTime/1000));
            userInfo.setWordTodayCount(userInfo.getWordTodayCount()+studyWordCount);
            userInfo.setScores(userInfo.getScores()+scores);
            DBDataManager.updateUserInfo(userInfo);
            UserSPTool.saveUserInfo(userInfo);
            HomeSwitchEvent homeSwitchEvent = new HomeSwitchEvent();
            // Type 10005 is posted after the user is saved in both the database and preferences.
            homeSwitchEvent.type = 10005;
            EventBus.getDefault().post(homeSwitchEvent);
        }
    }

    final void commitUserPassInfo() {
        // Completion goes straight to the success screen; callers call refreshStudyTime first.
        reviewComplete();
    }

    final int getCurrentQuestionInfoCount() {
        // 1-based position in the session. Example: 20 questions in total and 20 left gives 1; 5
        // left gives 16. Case 16 removes one question and adds one, so the position stays the
        // same.
        int questionInfoCount = totalQuestionInfoList.size();
        return totalQuestionCount - questionInfoCount + 1;
    }

    final QuestionInfo getQuestion() {
        // Peeks at the head without removing it; returns null only for an empty queue.
        QuestionInfo questionInfo = null;
        if (!totalQuestionInfoList.isEmpty()) {
            questionInfo=totalQuestionInfoList.get(0);
        }
        if (questionInfo != null) {
            // Each call raises the word's show count, so calling it twice for one question counts
            // two showings; the word must be in the map.
            int showTimes = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId()).getShowTimes();
            userReviewWordInfoLongSparseArray.get(questionInfo.getWordId()).setShowTimes(showTimes + 1);
        }
        return questionInfo;
    }

    final void deleteQuestionInfo(Long wordId) {
        // Matching questions are collected first and removed afterwards, because removing from the
        // list while the for-each loop walks it would throw ConcurrentModificationException.
        List<QuestionInfo> questionInfos=new ArrayList<>();
        for (QuestionInfo questionInfo : totalQuestionInfoList) {
            if (questionInfo.getWordId().equals(wordId)) {
                questionInfos.add(questionInfo);
            }
        }
        totalQuestionInfoList.removeAll(questionInfos);
    }


    /**
     * Delivered on the main thread; types not listed below are ignored. One QuestionEvent is
     * created per call and shared with the delayed lambdas.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DoQuestionEvent doQuestionEvent) {
        QuestionEvent questionEvent = new QuestionEvent();
        switch (doQuestionEvent.type) {
            case 10:
                // A right answer only starts the effects here; the word update, score and next
                // question wait for the gold box's end callback.
                currentUseTime=doQuestionEvent.useTime;
                iv_gold_box.setVisibility(View.VISIBLE);
                iv_gold1.setVisibility(View.VISIBLE);
                iv_gold2.setVisibility(View.VISIBLE);
                myAnimationDrawable.start();
                startAnimatorPath1(iv_gold1, "fab1", path1);
                startAnimatorPath2(iv_gold2, "fab2", path2);
                MediaHelper.play(mContext, R.raw.sound_correct_answer1);
                break;
            case 11:
                // A wrong answer stays at the head of the queue; wrongCount rises, and the error
                // types are comma-joined, e.g. "" then "3" then "3,5".
                MediaHelper.play(mContext, R.raw.sound_wrong_answer);
                UserStudyWordInfo userStudyWordInfo = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
                userStudyWordInfo.setWrongCount(userStudyWordInfo.getWrongCount() + 1);
                if (TextUtils.isEmpty(userStudyWordInfo.getErrorSubjectType())) {
                    userStudyWordInfo.setErrorSubjectType(questionInfo.getType() + "");
                } else {
                    userStudyWordInfo.setErrorSubjectType(userStudyWordInfo.getErrorSubjectType() + "," + questionInfo.getType());
                }
                userStudyWordInfo.setWordType(102);
                // The stored row is used without a null check, so the word must exist in the
                // database.
                UserStudyWordInfo userStudyWordInfo_DBbean = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo.getWordId());
                userStudyWordInfo_DBbean.setWordType(102);
                DBDataManager.updateUserStudyWordInfo(userStudyWordInfo_DBbean);

                setUserPassWordsData(userStudyWordInfo);
                setPassWrongDetail(questionInfo);
                useTime=useTime+doQuestionEvent.useTime;
                userLocalReviewInfo.setPassTime(useTime);
                String userStudyWordInfoJson = gson.toJson(userReviewWordInfoArrayList);
                userLocalReviewInfo.setWordsInfoJson(userStudyWordInfoJson);

                String passWrongDetailsJson = gson.toJson(passWrongDetailList);
                userLocalReviewInfo.setWrongDetailJson(passWrongDetailsJson);

                // Persisted right away so a restored session keeps the wrong answer and its time.
                DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                wrongType = 7;
                // After 200 ms posts type 7 with the current question and shows the wrong-answer
                // fragment.
                new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    questionEvent.type = 7;
                    questionEvent.questionInfo = questionInfo;
                    EventBus.getDefault().post(questionEvent);
                    switchToWrongQuestionFragment();
                }).start();
                break;
            case 12:
                // Shows the current question again, with StaticMethod.changeOption applied, as a
                // review; getQuestion is not called, so the show count does not rise.
                if(!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())){
                    preQuestionInfoList.add(questionInfo);
                }
                questionInfo = StaticMethod.changeOption(questionInfo);
                questionEvent.type = 18;
                questionEvent.questionInfo = questionInfo;
                questionEvent.totalCount = totalQuestionCount;
                questionEvent.currentCount = getCurrentQuestionInfoCount();
                questionEvent.isReview=true;
                switchToQuestionFragment();
                EventBus.getDefault().post(questionEvent);
                break;
            case 15:
                // Like a wrong answer, it sets type 102 and records the error type and time, but
                // wrongCount is left unchanged, no sound plays and the view does not switch.
                UserStudyWordInfo userStudyWordInfo_choisePass = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
                userStudyWordInfo_choisePass.setWordType(102);
                if (TextUtils.isEmpty(userStudyWordInfo_choisePass.getErrorSubjectType())) {
                    userStudyWordInfo_choisePass.setErrorSubjectType(questionInfo.getType() + "");
                } else {
                    userStudyWordInfo_choisePass.setErrorSubjectType(userStudyWordInfo_choisePass.getErrorSubjectType() + "," + questionInfo.getType());
                }

                UserStudyWordInfo storedTipWordInfo = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo_choisePass.getWordId());
                storedTipWordInfo.setWordType(102);
                DBDataManager.updateUserStudyWordInfo(storedTipWordInfo);

                setUserPassWordsData(userStudyWordInfo_choisePass);
                setPassWrongDetail(questionInfo);
                useTime=useTime+doQuestionEvent.useTime;
                userLocalReviewInfo.setPassTime(useTime);
                userLocalReviewInfo.setWordsInfoJson(gson.toJson(userReviewWordInfoArrayList));
                userLocalReviewInfo.setWrongDetailJson(gson.toJson(passWrongDetailList));
                DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                break;

            case 16://选了 直接前往背单词
                // The current question is replaced by the word's spell question with its type
                // forced to 1 and appended to the queue's end; the queue size stays the same.
                if(!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())){
                    preQuestionInfoList.add(questionInfo);
                }
                totalQuestionInfoList.remove(questionInfo);
                // The map entry is looked up again only to read its word id, so the word must
                // still be in the map.
                questionInfo = DBDataManager.selectSpellQuestionByWordId(userReviewWordInfoLongSparseArray.get(questionInfo.getWordId()).getWordId());
                questionInfo.setType(1);
                totalQuestionInfoList.add(questionInfo);
                // After 200 ms the replacement is posted as a type 18 review event and the
                // question fragment is shown.
                new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    questionEvent.type = 18;
                    questionEvent.questionInfo = questionInfo;
                    questionEvent.totalCount = totalQuestionCount;
                    questionEvent.currentCount = getCurrentQuestionInfoCount();
                    questionEvent.isReview=true;
                    EventBus.getDefault().post(questionEvent);
                    switchToQuestionFragment();
                }).start();
                break;

            case 17:// 听写答错
                // Same handling as case 11, but wrongType becomes 9 and that value is posted.
                MediaHelper.play(mContext, R.raw.sound_wrong_answer);
                UserStudyWordInfo userStudyWordInfo0 = userReviewWordInfoLongSparseArray.get(questionInfo.getWordId());
                userStudyWordInfo0.setWrongCount(userStudyWordInfo0.getWrongCount() + 1);
                if (TextUtils.isEmpty(userStudyWordInfo0.getErrorSubjectType())) {
                    userStudyWordInfo0.setErrorSubjectType(questionInfo.getType() + "");
                } else {
                    userStudyWordInfo0.setErrorSubjectType(userStudyWordInfo0.getErrorSubjectType() + "," + questionInfo.getType());
                }
                userStudyWordInfo0.setWordType(102);
                UserStudyWordInfo storedDictationWordInfo = DBDataManager.getUserStudyWordInfoById(userStudyWordInfo0.getWordId());
                storedDictationWordInfo.setWordType(102);
                DBDataManager.updateUserStudyWordInfo(storedDictationWordInfo);
                setUserPassWordsData(userStudyWordInfo0);
                setPassWrongDetail(questionInfo);
                useTime=useTime+doQuestionEvent.useTime;
                userLocalReviewInfo.setPassTime(useTime);
                userLocalReviewInfo.setWordsInfoJson(gson.toJson(userReviewWordInfoArrayList));
                userLocalReviewInfo.setWrongDetailJson(gson.toJson(passWrongDetailList));
                DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
                wrongType = 9;
                new Thread(() -> {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    questionEvent.type = wrongType;
                    questionEvent.questionInfo = questionInfo;
                    EventBus.getDefault().post(questionEvent);
                    switchToWrongQuestionFragment();
                }).start();
                break;

            case 18:// 闯关 背单词 完成
                // Removes the finished question and takes the next one; no time or score is added
                // on this path. An empty queue or a missing word id credits the gains and
                // completes the session.
                totalQuestionInfoList.remove(questionInfo);
                questionInfo = getQuestion();
                if (questionInfo == null || questionInfo.getWordId() == null) {
                    refreshStudyTime(useTime - savedUseTime,studyWordCount,scores - savedScores);
                    commitUserPassInfo();
                    return;
                }
                if(!preQuestionInfoList.get(preQuestionInfoList.size() - 1).getWordId().equals(questionInfo.getWordId())){
                    preQuestionInfoList.add(questionInfo);
                }

                questionEvent.type=18;
                questionEvent.questionInfo=questionInfo;
                questionEvent.totalCount = totalQuestionCount;
                questionEvent.currentCount = getCurrentQuestionInfoCount();
                if(preQuestionInfoList.size()>1){
                    questionEvent.preQuestionInfo=preQuestionInfoList.get(preQuestionInfoList.size() - 2);
                }
                // Same delayed switch-and-post as the animation end path, 300 ms later on a
                // background thread.
                new Thread(() -> {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(questionInfo!=null){
                        if(questionInfo.getType()==8){
                            switchToWordRepeatFragment();
                        }else{
                            switchToQuestionFragment();
                        }
                        EventBus.getDefault().post(questionEvent);
                    }
                }).start();
                break;
        }
    }


    final void setUserPassWordsData(UserStudyWordInfo userStudyWordInfo) {
        // Relies on UserStudyWordInfo.equals: an equal entry is removed and the word appended, so
        // the last update comes last.
        if (userReviewWordInfoArrayList.contains(userStudyWordInfo)) {
            userReviewWordInfoArrayList.remove(userStudyWordInfo);
        }
        userReviewWordInfoArrayList.add(userStudyWordInfo);
    }

    private void setPassWrongDetail(QuestionInfo questionInfo) {
        // The probe carries only the question type. A matching entry found by
        // PassWrongDetail.equals has its count raised; otherwise the probe is added with count 1.
        PassWrongDetail passWrongDetail = new PassWrongDetail();
        passWrongDetail.setErrorSubjectType(questionInfo.getType() + "");
        if (passWrongDetailList.contains(passWrongDetail)) {
            int wrongIndex = passWrongDetailList.indexOf(passWrongDetail);
            PassWrongDetail passWrongDetail_old = passWrongDetailList.get(wrongIndex);
            passWrongDetail_old.setWrongCount(passWrongDetail_old.getWrongCount() + 1);
        } else {
            passWrongDetail.setWrongCount(1);
            passWrongDetailList.add(passWrongDetail);
        }
    }

    final void switchToQuestionFragment() {
        // The fragment receives the current question, the previous one and the progress only when
        // it is created; later questions reach it through type 18 events.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (wrongQuestionFragment != null && !wrongQuestionFragment.isHidden()) {
            transaction.hide(wrongQuestionFragment);
        }
        if (reviewTestFragment != null && !reviewTestFragment.isHidden()) {
            transaction.hide(reviewTestFragment);
        }
        QuestionInfo preQuestionInfo = null;
        if(preQuestionInfoList.size()>1){
            preQuestionInfo=preQuestionInfoList.get(preQuestionInfoList.size() - 2);
        }
        if (reviewQuestionFragment == null) {
            reviewQuestionFragment = ReviewQuestionFragment.newInstance(questionInfo, preQuestionInfo, totalQuestionCount, getCurrentQuestionInfoCount(), totalWrodCount);
        }
        if (!reviewQuestionFragment.isAdded()) {
            // Adding happens in its own transaction, committed before the show transaction;
            // commitAllowingStateLoss lets these commits run even after the activity's state has
            // been saved.
            FragmentTransaction transaction_remove = getSupportFragmentManager().beginTransaction();
            transaction_remove.add(R.id.fl_fragment_container, reviewQuestionFragment, reviewQuestionFragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
        transaction.show(reviewQuestionFragment).commitAllowingStateLoss();
    }

    private void switchToWrongQuestionFragment() {
        // Same hide/add/show pattern, but the add happens in the same transaction as the show.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            transaction.hide(reviewQuestionFragment);
        }
        if (reviewTestFragment != null && !reviewTestFragment.isHidden()) {
            transaction.hide(reviewTestFragment);
        }
        if (wrongQuestionFragment == null) {
            wrongQuestionFragment = WrongQuestionFragment.newInstance(questionInfo, wrongType);
        }
        if (!wrongQuestionFragment.isAdded()) {
            transaction.add(R.id.fl_fragment_container, wrongQuestionFragment, wrongQuestionFragment.getClass().getSimpleName());
        }
        transaction.show(wrongQuestionFragment).commitAllowingStateLoss();
    }

    final void switchToWordRepeatFragment() {
        // The test fragment is created with no previous question, and later type 8 questions also
        // reach it through events.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            transaction.hide(reviewQuestionFragment);
        }
        if (wrongQuestionFragment != null && !wrongQuestionFragment.isHidden()) {
            transaction.hide(wrongQuestionFragment);
        }
        if (reviewTestFragment == null) {
            reviewTestFragment = ReviewTestFragment.newInstance(questionInfo, null, totalQuestionCount, getCurrentQuestionInfoCount(), totalWrodCount);
        }

        if (!reviewTestFragment.isAdded()) {
            transaction.add(R.id.fl_fragment_container, reviewTestFragment, reviewTestFragment.getClass().getSimpleName());
        }
        transaction.show(reviewTestFragment).commitAllowingStateLoss();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops delivery to this finished activity; the presenter is then stopped.
        EventBus.getDefault().unregister(this);
        if (reviewPresenter != null) {
            reviewPresenter.onStop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts 10 on stop and 11 on start, only while the question fragment is visible, the same
        // types the exit dialog uses.
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            QuestionEvent questionEvent = new QuestionEvent();
            questionEvent.type = 10;
            EventBus.getDefault().post(questionEvent);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (reviewQuestionFragment != null && !reviewQuestionFragment.isHidden()) {
            QuestionEvent questionEvent = new QuestionEvent();
            questionEvent.type = 11;
            EventBus.getDefault().post(questionEvent);
        }
    }


    @Override
    public void onError(String str) {
        // Presenter errors are shown as a toast.
        StaticMethod.showErrorToast(str);
    }


    //闯关成功
    private void reviewComplete() {
        // Stores the preference flag, passes the touched word list and the session record as
        // parcelables to ReviewSuccessActivity, and closes this screen.
        SPUtils.putInt("isOutReview", 1);
        Intent reviewSuccessIntent = new Intent(this, ReviewSuccessActivity.class);
        Bundle reviewSuccessBundle = new Bundle();
        reviewSuccessBundle.putParcelableArrayList("userReviewWordInfoList", userReviewWordInfoArrayList);
        reviewSuccessBundle.putParcelable("userLocalReviewData", userLocalReviewInfo);
        reviewSuccessIntent.putExtras(reviewSuccessBundle);
        startActivity(reviewSuccessIntent);
        finish();
    }

    @Override
    public void success() {

    }

    @Override
    public void showReviewWordList(List<UserStudyWordInfo> userStudyWordList) {
        // An empty word list returns early, so no queue is built and no question appears.
        if(userStudyWordList.isEmpty()){
            return;
        }
        isExit=true;
        if(totalQuestionInfoList!=null&&totalQuestionInfoList.size()!=0){
            totalQuestionInfoList.clear();
        }

        if(userReviewWordInfoLongSparseArray!=null&&userReviewWordInfoLongSparseArray.size()!=0){
            userReviewWordInfoLongSparseArray.clear();
        }
        List<QuestionInfo> repeatQuestions=new ArrayList<>();
        List<QuestionInfo> spellQuestions=new ArrayList<>();
        List<QuestionInfo> puzzleQuestions = new ArrayList<>();
        List<QuestionInfo> listenQuestions = new ArrayList<>();
        List<QuestionInfo> sentenceQuestions = new ArrayList<>();
        List<QuestionInfo> grammarQuestions = new ArrayList<>();
        List<QuestionInfo> translateQuestions = new ArrayList<>();
        List<QuestionInfo> phonetoQuestions = new ArrayList<>();
        List<UserStudyWordInfo> userStudyWordInfoList_wrong=new ArrayList<>();
        for(UserStudyWordInfo userStudyWordInfo:userStudyWordList){
            // Words that arrive with wrong answers are flagged, which later decides between
            // updating and deleting them; the right, wrong and error-type counters then start
            // fresh.
            if(userStudyWordInfo.getWrongCount()!=0){
                userStudyWordInfo.setIsUsedWrong(true);
            }
            userStudyWordInfo.setWrongCount(0);
            userStudyWordInfo.setRightCount(0);
            userStudyWordInfo.setErrorSubjectType("");
            userReviewWordInfoLongSparseArray.put(userStudyWordInfo.getWordId(),userStudyWordInfo);
            // 101 words get one spell question; 102 words get up to six questions, of types 4, 3,
            // 2, 1, 5 and 6, each only if one exists; any other word gets a spell question retyped
            // to 8.
            if(userStudyWordInfo.getWordType()==101){
                QuestionInfo spellQuestionInfo = DBDataManager.selectSpellQuestionByWordId(userStudyWordInfo.getWordId());
                spellQuestions.add(spellQuestionInfo);
            }else if(userStudyWordInfo.getWordType()==102){
                userStudyWordInfoList_wrong.add(userStudyWordInfo);
                QuestionInfo puzzleQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 4);
                if (puzzleQuestionInfo != null) {
                    puzzleQuestions.add(puzzleQuestionInfo);
                }
                QuestionInfo listenQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 3);
                if (listenQuestionInfo != null) {
                    listenQuestions.add(listenQuestionInfo);
                }

                QuestionInfo sentenceQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 2);
                if (sentenceQuestionInfo != null) {
                    sentenceQuestions.add(sentenceQuestionInfo);
                }

                QuestionInfo grammarQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 1);
                if (grammarQuestionInfo != null) {
                    grammarQuestions.add(grammarQuestionInfo);
                }
                QuestionInfo translateQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 5);
                if (translateQuestionInfo != null) {
                    translateQuestions.add(translateQuestionInfo);
                }

                QuestionInfo phonetoQuestionInfo = DBDataManager.selectQuestionByType(userStudyWordInfo.getWordId(), 6);
                if (phonetoQuestionInfo != null) {
                    phonetoQuestions.add(phonetoQuestionInfo);
                }
            }else{
                QuestionInfo spellQuestionInfo = DBDataManager.selectSpellQuestionByWordId(userStudyWordInfo.getWordId());
                spellQuestionInfo.setType(8);//8：单词复习
                repeatQuestions.add(spellQuestionInfo);
            }

            // Each wrong word is counted as six questions. Example: 15 wrong words (90) plus 10
            // others reach 100, so the loop stops after that word and later words are skipped.
            if (userStudyWordInfoList_wrong.size()*6+spellQuestions.size()+repeatQuestions.size() >= 100){
                System.out.println("够100了，跳出");
                break;
            }
        }

        // Queue order: all repeat questions, then spell questions, then each question type as its
        // own shuffled block.
        if(!repeatQuestions.isEmpty()){
            totalQuestionInfoList.addAll(repeatQuestions);
        }

        if(!spellQuestions.isEmpty()){
            totalQuestionInfoList.addAll(spellQuestions);
        }

        if(!puzzleQuestions.isEmpty()){
            Collections.shuffle(puzzleQuestions);
            totalQuestionInfoList.addAll(puzzleQuestions);
        }
        if(!listenQuestions.isEmpty()){
            Collections.shuffle(listenQuestions);
            totalQuestionInfoList.addAll(listenQuestions);
        }
        if(!sentenceQuestions.isEmpty()){
            Collections.shuffle(sentenceQuestions);
            totalQuestionInfoList.addAll(sentenceQuestions);
        }
        if(!grammarQuestions.isEmpty()){
            Collections.shuffle(grammarQuestions);
            totalQuestionInfoList.addAll(grammarQuestions);
        }
        if(!translateQuestions.isEmpty()){
            Collections.shuffle(translateQuestions);
            totalQuestionInfoList.addAll(translateQuestions);
        }

        if(!phonetoQuestions.isEmpty()){
            Collections.shuffle(phonetoQuestions);
            totalQuestionInfoList.addAll(phonetoQuestions);
        }

        String reviewQuestionJson=gson.toJson(totalQuestionInfoList);
        userLocalReviewInfo.setReviewQuestionJson(reviewQuestionJson);
        // The whole incoming list is serialized here, while the map holds only the words visited
        // before the cap.
        String reviewWordInfoJson=gson.toJson(userStudyWordList);
        userLocalReviewInfo.setReviewWordJson(reviewWordInfoJson);
        // Both totals are fixed here and saved, so progress numbers and a restore use the same
        // values.
        totalWrodCount=userReviewWordInfoLongSparseArray.size();
        totalQuestionCount=totalQuestionInfoList.size();
        userLocalReviewInfo.setTotalWordCount(totalWrodCount);
        userLocalReviewInfo.setTotalQuestionCount(totalQuestionCount);
        userLocalReviewInfo.setUserId(UserSPTool.getUserId());
        DBDataManager.updateUserLocalPassInfo(userLocalReviewInfo);
        // The first question is taken and starts the history before the matching fragment is
        // shown.
        questionInfo=getQuestion();
        preQuestionInfoList.add(questionInfo);
        if(questionInfo.getType()==8){
            switchToWordRepeatFragment();
        }else{
            switchToQuestionFragment();
        }

    }

    @Override
    public void showLoadingProgress() {
        // A new non-cancelable dialog is created on each call; only the latest one is referenced
        // for hiding.
        rxDialogLoading = new RxDialogLoading(this);
        rxDialogLoading.setCancelable(false);
        rxDialogLoading.setLoadingText(getString(R.string.dialog_loading_text));
        rxDialogLoading.show();
    }

    @Override
    public void hideLoadingProgress() {
        // Does nothing when no dialog exists or it is already closed.
        if (rxDialogLoading != null && rxDialogLoading.isShowing()) {
            rxDialogLoading.dismiss();
        }
    }

    //region 金币动画和动画事件
    private void startAnimatorPath1(View view, String propertyName, AnimatorPath path) {
        // ObjectAnimator calls setFab1 on this activity through reflection with PathPoints
        // interpolated by PathEvaluator; the icon moves over 300 ms, slowing down toward the end.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, propertyName, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(300);
        anim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
                iv_gold1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Hiding on end keeps the icon from staying at the path's end.
                iv_gold1.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        anim.start();
    }

    private void startAnimatorPath2(View v, String propertyName, AnimatorPath path) {
        // Same as path 1 but drives setFab2 for 500 ms, so the second icon arrives later.
        ObjectAnimator anim = ObjectAnimator.ofObject(this, propertyName, new PathEvaluator(), path.getPoints().toArray());
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                iv_gold2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                iv_gold2.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        anim.start();
    }

    public void setFab1(PathPoint newLoc) {
        // Public so the animator can find it by the property name "fab1"; it moves the icon by
        // translation.
        iv_gold1.setTranslationX(newLoc.mX);
        iv_gold1.setTranslationY(newLoc.mY);
    }

    public void setFab2(PathPoint newLoc) {
        // Public so the animator can find it by the property name "fab2".
        iv_gold2.setTranslationX(newLoc.mX);
        iv_gold2.setTranslationY(newLoc.mY);
    }

    public void setPath() {
        // Both offsets are zero, so the coordinates below are used as given.
        int offset_x = 0;
        int offset_y = 0;
        path1 = new AnimatorPath();
        // Starts at (32, 1200), runs straight to (200, 200), then curves to (600, 0) with control
        // point (300, 200).
        path1.moveTo(32, 1200);
        path1.lineTo(200 + offset_x, 200 + offset_y);
        path1.secondBesselCurveTo(300 + offset_x, 200 + offset_y, 600 + offset_x, 0 + offset_y);

        path2 = new AnimatorPath();
        // Same start and end as path 1, but the control point (300, 300) bends the curve
        // differently so the two icons separate.
        path2.moveTo(32, 1200);
        path2.lineTo(200 + offset_x, 200 + offset_y);
        path2.secondBesselCurveTo(300 + offset_x, 300 + offset_y, 600 + offset_x, 0 + offset_y);

    }
    //endregion

    //region::播放音效
    private void releasePlayer(){
        // Drops the listener and the reference so the next right answer can create a fresh player;
        // the player itself is not stopped here.
        if(mPlay!=null){
            mPlay.removePlayListener(mPlayerListener);
            mPlay=null;
        }
    }

    /**
     * Callbacks only log, except error, stop and complete, which also release the player.
     */
    IPlayerListener mPlayerListener = new IPlayerListener() {
        @Override
        public void onPreparing(String filePath) {
            StaticMethod.showLog("onPreparing , filePath:" + filePath);
        }

        @Override
        public void onPrepared(String filePath) {
            StaticMethod.showLog("onPrepared , filePath:" + filePath);
        }

        @Override
        public void onPause(String filePath) {
            StaticMethod.showLog("onPause , filePath:" + filePath);
        }

        @Override
        public void onPlay(String filePath) {
            StaticMethod.showLog("onPlay , filePath:" + filePath);
        }

        @Override
        public void onError(String filePath, int what, int extra) {
            StaticMethod.showLog("onError , filePath:" + filePath);
            releasePlayer();
        }

        @Override
        public void onStopped(String filePath) {
            StaticMethod.showLog("onStopped , filePath:" + filePath);
            releasePlayer();
        }

        @Override
        public void onComplete(String filePath) {
            StaticMethod.showLog("onComplete , 路径:" + filePath);
            releasePlayer();
        }
    };

    //endregion
}
