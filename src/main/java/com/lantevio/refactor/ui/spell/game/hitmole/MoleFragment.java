/*
 * Runs a whack-a-mole spelling round on nine holes, driven by messages arriving on mainHandler.
 * MSG_WHAT_REFRESH pops a mole in hole arg1 and labels it with options[arg2]: the option text, or
 * a horn that plays that option's audio when type is 1. Later self-sent messages hide the label
 * and drop the mole. Tapping a mole that is still animating maps its option back to an A–D letter,
 * compares it with the subject's answer, plays a success or error Lottie clip and the hit
 * animation, and reports 1 or 2 to the activity's SpellViewModel. MSG_WHAT_END ends the round as a
 * wrong answer. Each onResume starts a fresh RandomThread and onPause stops it.
 */
package com.lantevio.refactor.ui.spell.game.hitmole;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.media.MediaHelper;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.data.model.bean.SpellingSubject;
import com.lantevio.refactor.ui.spell.SpellViewModel;
import com.lantevio.refactor.ui.spell.game.sound.GameSoundPoolManager;

import java.util.ArrayList;
import java.util.HashSet;

public class MoleFragment extends Fragment {
    private static final String TAG = MoleFragment.class.getSimpleName() + "-->spell";

    /**
     * The mole, letter, Lottie, rat and hit-animation lists are parallel: index i in each refers
     * to the same hole, 0 to 8.
     */
    private ArrayList<ImageView> mMoleList = new ArrayList<>(9);
    private ArrayList<TextView> mLetterList = new ArrayList<>(9);
    private ArrayList<LottieAnimationView> mLottieList = new ArrayList<>(9);
    private ArrayList<AnimationDrawable> mRatAnimList = new ArrayList<>(9);
    private ArrayList<AnimationDrawable> mRatHitAnimList = new ArrayList<>(9);
    /**
     * Holes currently showing the hit animation, added in onHitMole and removed one second later;
     * the same set instance is handed to each RandomThread at construction.
     */
    private HashSet<Integer> mKeepSet = new HashSet<>();
    private RandomThread randomThread;
    private GameSoundPoolManager mSoundManager;
    /**
     * True from onGameStart until doCancel or onPause; while false, onHitMole ignores every tap.
     */
    private boolean startFlag;

    /**
     * Replaced in onCreate by the view model's speed level and passed to each RandomThread.
     */
    private int speedBase = 1;
    private TextView answerTv;
    /**
     * Subject type read in onCreate; 1 selects audio options with a text prompt, any other value
     * selects text options with a spoken prompt.
     */
    private int type;
    private ImageView answerIv;
    private SpellingSubject data;
    private SpellViewModel viewModelActivity;

    /**
     * Built once in onCreate by refreshData and then doubled, so its size is twice the number of
     * non-empty options.
     */
    private ArrayList<String> options = new ArrayList<>();

    /**
     * Answer letter as 0 to 3 for A to D; stays 0 when the answer is none of those letters.
     */
    private int answerIndex = 0;


    /**
     * The "SpellInfo" key must match the one onCreate reads back.
     */
    public static MoleFragment newInstance(SpellingSubject param) {
        Bundle args = new Bundle();
        args.putParcelable("SpellInfo", param);
        MoleFragment fragment = new MoleFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs when a mole's full pop-up time passes without a hit. Once the frames stop, isRunning is
     * false, so onHitMole ignores taps on that hole until it pops again.
     */
    private void notifyHoleAnimStop(Message msg) {
        int index = msg.arg1;
        AnimationDrawable frames = mRatAnimList.get(index);
        frames.stop();
        // 让地鼠掉坑
        frames.selectDrawable(0);
    }

    /**
     * arg1 must be a hole index below 9 and arg2 an index into options, or the list lookups throw.
     */
    private void onGameRefresh(Message msg) {
        int index = msg.arg1;
        int all = msg.arg2;
        Log.d(TAG, "出现的洞" + index + "index-->" + all);
        playHoleAnim(index, all);
    }

    /**
     * Shows the mole in hole index with option position all, then schedules its own cleanup. The
     * label is hidden once the first six frames have elapsed and the mole drops after the whole
     * animation. With ten frames of 100 ms, delayTime is 600 and totalTime is 1000. With fewer
     * than six frames, delayTime stays 0 and the label is hidden at once.
     */
    private void playHoleAnim(int index, int all) {
        int delayTime = 0;
        int totalTime = 0;
        AnimationDrawable frames = mRatAnimList.get(index);
        ImageView moleView = mMoleList.get(index);
        moleView.setBackgroundResource(0);
        moleView.setBackground(frames);
        // Stores the option position on the view so onHitMole can read it back with the same
        // resource-id key. The value is kept after the mole drops and is overwritten on the next
        // pop in this hole.
        moleView.setTag(com.hzy.p7zip.R.string.app_name, all);
        frames.setVisible(true, true);
        frames.start();
        if (type == 1) {
            playSound(options.get(all));
            mLetterList.get(index).setBackgroundResource(R.drawable.spell_horn);
        } else {
            mLetterList.get(index).setText(options.get(all));
        }

        // delayTime takes the running total after frame index 5, which is the summed duration of
        // frames 0 through 5.
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            int time = frames.getDuration(i);//当前动画张的间隔时间
            totalTime += time;//总共时间
            if (i == 5) {//到第5帧结束时隐藏洞口提示
                delayTime = totalTime;
            }
        }

        Message message = Message.obtain();
        message.what = GameMsg.MSG_LETTER_DISAPPEAR;
        message.arg1 = index;
        mainHandler.sendMessageDelayed(message, delayTime);

        Message msg = Message.obtain();
        msg.what = GameMsg.MSG_ANIM_STOP;
        msg.arg1 = index;
        msg.arg2 = all;
        // Setting obj to this hole's frames lets onHitMole cancel only this hole's stop message,
        // because removeMessages with an object matches by identity.
        msg.obj = frames;
        mainHandler.sendMessageDelayed(msg, totalTime);
    }

    private void playSound(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Every "spelling/books" occurrence is removed before the result is appended to the local
        // books folder. For example, "spelling/books/u1/cat.mp3" becomes the base path followed by
        // "/u1/cat.mp3".
        String mPath = path.replace("spelling/books", "");

        MediaHelper.playSound(FileTool.getBaseSavePath("books") + mPath, null);
    }

    /**
     * Plays the prompt and reschedules itself every 2000 ms, looping until onHitMole removes
     * PLAY_SOUND_DELAYED or onDestroy clears the handler.
     */
    private void playSoundDelayed() {
        playSound(data.getPhoneticURL());
        mainHandler.sendEmptyMessageDelayed(GameMsg.PLAY_SOUND_DELAYED, 2000);
    }


    /**
     * Created during construction with the no-argument constructor, so it is bound to the main
     * thread's Looper. Every view change in this class goes through it or through click callbacks
     * on that thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GameMsg.MSG_WHAT_REFRESH:
                    onGameRefresh(msg);
                    Log.i(TAG, "handleMessage: -->MSG_WHAT_REFRESH");
                    break;
                case GameMsg.MSG_WHAT_END:
                    onGameOver();
                    Log.i(TAG, "handleMessage: -->MSG_WHAT_END");
                    break;
                case GameMsg.MSG_ANIM_STOP:
                    notifyHoleAnimStop(msg);
                    Log.i(TAG, "handleMessage: -->MSG_ANIM_STOP");
                    break;
                case GameMsg.MSG_WHAT_START:
                    onGameStart();
                    Log.i(TAG, "handleMessage: -->MSG_WHAT_START");
                    break;
                case GameMsg.MSG_WHAT_GAP:
                    // Only logged; no state changes on a gap.
                    Log.i(TAG, "handleMessage: -->MSG_WHAT_GAP");
                    break;
                case GameMsg.MSG_LETTER_DISAPPEAR:
                    // Blanks the label of hole arg1. This is harmless if the mole was already hit
                    // and the label already cleared.
                    mLetterList.get(msg.arg1).setText("     ");
                    mLetterList.get(msg.arg1).setBackground(null);
                    Log.i(TAG, "handleMessage: -->MSG_LETTER_DISAPPEAR");
                    break;
                case GameMsg.PLAY_SOUND_DELAYED:
                    playSoundDelayed();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        data = getArguments().getParcelable("SpellInfo");
        type = data.getSubjectType();
        // Scoped to the activity, so results posted here are seen by the activity and by any other
        // fragment using the same view model.
        viewModelActivity = new ViewModelProvider(requireActivity(), requireActivity().getDefaultViewModelProviderFactory()).get(SpellViewModel.class);
        speedBase = viewModelActivity.getSpeedLevel();

        initSoundEffect();
        refreshData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_game_main, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view can be recreated while this instance lives on. Without clearing, the lists
        // would grow to 18 entries, and indices 0 to 8 would still point at the old views and
        // drawables.
        mMoleList.clear();
        mLetterList.clear();
        mLottieList.clear();
        mRatAnimList.clear();
        mRatHitAnimList.clear();
        initView(view);
        initFrame();
        initEvent();
    }

    /**
     * Every option getter must return a non-null string here, because isEmpty is called on each
     * one directly.
     */
    private void refreshData() {
        if (type == 1) {
            //播放音频类型
            if (!data.getaOptionPhoneticURL().isEmpty()) {
                options.add(data.getaOptionPhoneticURL());
            }
            if (!data.getbOptionPhoneticURL().isEmpty()) {
                options.add(data.getbOptionPhoneticURL());
            }
            if (!data.getcOptionPhoneticURL().isEmpty()) {
                options.add(data.getcOptionPhoneticURL());
            }
            if (!data.getdOptionPhoneticURL().isEmpty()) {
                options.add(data.getdOptionPhoneticURL());
            }
            // The options are duplicated, so with four non-empty options the list holds 8 entries.
            // Index i and index i+n carry the same option for n non-empty options, and onHitMole
            // maps a hit back to its letter with letterOf.
            options.addAll(options);

        } else {
            if (!data.getaOption().isEmpty()) {
                options.add(data.getaOption());
            }
            if (!data.getbOption().isEmpty()) {
                options.add(data.getbOption());
            }
            if (!data.getcOption().isEmpty()) {
                options.add(data.getcOption());
            }
            if (!data.getdOption().isEmpty()) {
                options.add(data.getdOption());
            }
            // Same duplication as the audio branch. Empty options are skipped, and letterOf maps
            // positions back to the A–D letters.
            options.addAll(options);
        }

        // Matches the exact strings "A" to "D"; any other answer leaves answerIndex at 0.
        switch (data.answer) {
            case "A":
                answerIndex = 0;
                break;
            case "B":
                answerIndex = 1;
                break;
            case "C":
                answerIndex = 2;
                break;
            case "D":
                answerIndex = 3;
                break;
        }
    }

    /**
     * Folds a doubled position back into the non-empty range, then counts non-empty options in A–D
     * order to find which letter it is. For example, with A="cat", B="", C="dog", D="cow", options
     * has 6 entries, so half is 3 and position 4 gives pos 1. A passes with pos going 1 to 0, B is
     * skipped, and C matches, returning 2.
     */
    private int letterOf(int position) {
        int half = options.size() / 2;
        int pos = half == 0 ? 0 : position % half;
        String[] all = type == 1
                ? new String[]{data.getaOptionPhoneticURL(), data.getbOptionPhoneticURL(), data.getcOptionPhoneticURL(), data.getdOptionPhoneticURL()}
                : new String[]{data.getaOption(), data.getbOption(), data.getcOption(), data.getdOption()};
        for (int i = 0; i < all.length; i++) {
            // Because of the short-circuit, pos is decremented only for non-empty options, so
            // empty letters do not use up a position.
            if (!all[i].isEmpty() && pos-- == 0) {
                return i;
            }
        }
        // Reached when no options are non-empty; -1 never equals answerIndex, so such a hit scores
        // as wrong.
        return -1;
    }

    private void initSoundEffect() {
        mSoundManager = new GameSoundPoolManager(getContext());
    }


    private void initView(View view) {
        //赋值提示框
        answerTv = view.findViewById(R.id.tv_mole_answer);
        answerIv = view.findViewById(R.id.iv_mole_answer);
        // The prompt is the reverse of the options: for audio options the word is shown as text,
        // otherwise a horn replays the sound and the spoken-prompt loop starts.
        if (type == 1) {
            answerTv.setText(data.getText());
        } else {
            answerIv.setImageResource(R.drawable.spell_horn);
            answerIv.setOnClickListener(v -> playSound(data.getPhoneticURL()));
            playSoundDelayed();
        }

        // 地鼠
        ImageView mole1 = view.findViewById(R.id.id_mole1);
        ImageView mole2 = view.findViewById(R.id.id_mole2);
        ImageView mole3 = view.findViewById(R.id.id_mole3);
        ImageView mole4 = view.findViewById(R.id.id_mole4);
        ImageView mole5 = view.findViewById(R.id.id_mole5);
        ImageView mole6 = view.findViewById(R.id.id_mole6);
        ImageView mole7 = view.findViewById(R.id.id_mole7);
        ImageView mole8 = view.findViewById(R.id.id_mole8);
        ImageView mole9 = view.findViewById(R.id.id_mole9);

        mMoleList.add(mole1);
        mMoleList.add(mole2);
        mMoleList.add(mole3);
        mMoleList.add(mole4);
        mMoleList.add(mole5);
        mMoleList.add(mole6);
        mMoleList.add(mole7);
        mMoleList.add(mole8);
        mMoleList.add(mole9);

        // 洞口提示文字
        TextView letter1 = view.findViewById(R.id.id_mole_letter1);
        TextView letter2 = view.findViewById(R.id.id_mole_letter2);
        TextView letter3 = view.findViewById(R.id.id_mole_letter3);
        TextView letter4 = view.findViewById(R.id.id_mole_letter4);
        TextView letter5 = view.findViewById(R.id.id_mole_letter5);
        TextView letter6 = view.findViewById(R.id.id_mole_letter6);
        TextView letter7 = view.findViewById(R.id.id_mole_letter7);
        TextView letter8 = view.findViewById(R.id.id_mole_letter8);
        TextView letter9 = view.findViewById(R.id.id_mole_letter9);

        mLetterList.add(letter1);
        mLetterList.add(letter2);
        mLetterList.add(letter3);
        mLetterList.add(letter4);
        mLetterList.add(letter5);
        mLetterList.add(letter6);
        mLetterList.add(letter7);
        mLetterList.add(letter8);
        mLetterList.add(letter9);

        LottieAnimationView anim1 = view.findViewById(R.id.id_anim_view1);
        LottieAnimationView anim2 = view.findViewById(R.id.id_anim_view2);
        LottieAnimationView anim3 = view.findViewById(R.id.id_anim_view3);
        LottieAnimationView anim4 = view.findViewById(R.id.id_anim_view4);
        LottieAnimationView anim5 = view.findViewById(R.id.id_anim_view5);
        LottieAnimationView anim6 = view.findViewById(R.id.id_anim_view6);
        LottieAnimationView anim7 = view.findViewById(R.id.id_anim_view7);
        LottieAnimationView anim8 = view.findViewById(R.id.id_anim_view8);
        LottieAnimationView anim9 = view.findViewById(R.id.id_anim_view9);

        mLottieList.add(anim1);
        mLottieList.add(anim2);
        mLottieList.add(anim3);
        mLottieList.add(anim4);
        mLottieList.add(anim5);
        mLottieList.add(anim6);
        mLottieList.add(anim7);
        mLottieList.add(anim8);
        mLottieList.add(anim9);

        View moleBg = view.findViewById(R.id.mole_bg);
        // Tapping the board background replays the prompt sound in both modes.
        moleBg.setOnClickListener(view1 -> {
            playSound(data.getPhoneticURL());
        });


    }


    /**
     * Must run after initView has filled mMoleList and mLetterList; it indexes all three lists
     * together.
     */
    private void initFrame() {
        initRatFrame();
        initRatHitFrame();

        for (int i = 0; i < mMoleList.size(); i++) {
            mMoleList.get(i).setBackgroundResource(R.drawable.mole_rat);
            mLetterList.get(i).setText("     ");
            mLetterList.get(i).setBackground(null);
        }
    }


    private void initEvent() {
        for (int i = 0; i < mMoleList.size(); i++) {
            // Copied into an effectively final local so each listener keeps its own hole index.
            int finalI = i;
            mMoleList.get(i).setOnClickListener(view -> {
                onHitMole(view, finalI);
            });
        }
    }

    /**
     * Builds nine drawables: the loaded one plus eight built from its constant state. Each hole
     * gets its own instance, so starting, stopping and frame selection in one hole do not affect
     * another.
     */
    private void initRatFrame() {
        AnimationDrawable d = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.mole_frame_animation);
        mRatAnimList.add(d);
        Drawable drawable1 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable1);
        Drawable drawable2 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable2);
        Drawable drawable3 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable3);
        Drawable drawable4 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable4);
        Drawable drawable5 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable5);
        Drawable drawable6 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable6);
        Drawable drawable7 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable7);
        Drawable drawable8 = d.getConstantState().newDrawable();
        mRatAnimList.add((AnimationDrawable) drawable8);
    }

    /**
     * 序列帧2:老鼠挂了是播放的帧动画
     */
    private void initRatHitFrame() {
        AnimationDrawable d = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.rat_hit_frame_animation);
        mRatHitAnimList.add(d);
        Drawable drawable1 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable1);
        Drawable drawable2 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable2);
        Drawable drawable3 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable3);
        Drawable drawable4 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable4);
        Drawable drawable5 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable5);
        Drawable drawable6 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable6);
        Drawable drawable7 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable7);
        Drawable drawable8 = d.getConstantState().newDrawable();
        mRatHitAnimList.add((AnimationDrawable) drawable8);
    }

    /**
     * Only a mole whose pop-up frames are still running counts as a hit. A dropped mole, an
     * untouched hole with no tag, or any tap while the round is stopped is ignored.
     */
    private void onHitMole(View view, int index) {
        if (!startFlag) {
            return;
        }
        try {
            Object all = view.getTag(com.hzy.p7zip.R.string.app_name);
            if (all == null) {
                return;
            }
            int ratPosition = (int) all;
            // 获取命中老鼠的帧动画
            AnimationDrawable ratFrames = mRatAnimList.get(index);
            if (ratFrames != null && ratFrames.isRunning()) {
                //防止老鼠的提示音和掉下效果
                mainHandler.removeMessages(GameMsg.MSG_ANIM_STOP, ratFrames);//防止回调中未删除
                mainHandler.removeMessages(GameMsg.PLAY_SOUND_DELAYED);

                // 停止动画
                ratFrames.stop();
                // 回到第一帧
                ratFrames.selectDrawable(0);

                LottieAnimationView lottieAnimationView = mLottieList.get(index);
                //选项对应的字母下标等于答案下标即为答对
                if (letterOf(ratPosition) == answerIndex) {
                    mSoundManager.playAmazing();
                    lottieAnimationView.setImageAssetsFolder("success/images");
                    lottieAnimationView.setAnimation("success/data.json");
                    doRight();
                } else {
                    mSoundManager.playError();
                    lottieAnimationView.setImageAssetsFolder("error/images");
                    lottieAnimationView.setAnimation("error/data.json");
                    doWrong();
                }
                randomThread.markAnswered();

                //开始成功或者失败动画
                lottieAnimationView.playAnimation();
                // 设置打下的动画
                ImageView molView = mMoleList.get(index);
                // The hit frames are stopped and rewound first so a repeated hit in the same hole
                // plays from the beginning.
                AnimationDrawable animationDrawable = mRatHitAnimList.get(index);
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);

                // 设置打中动画
                molView.setBackground(animationDrawable);
                animationDrawable.start();
                mLetterList.get(index).setText("     ");
                mLetterList.get(index).setBackground(null);

                // Marks the hole as busy for the one second the hit animation is shown.
                mKeepSet.add(index);
                // Posted on the view rather than through mainHandler, so it is not among the
                // messages onDestroy clears.
                molView.postDelayed(() -> {
                    molView.setBackgroundResource(R.drawable.mole_rat);
                    mKeepSet.remove(index);
                }, 1000);

            }
        } catch (Exception e) {
            // Any exception from the hit handling, such as a tag that is not an Integer, is
            // printed and dropped.
            e.printStackTrace();
        }
    }

    /**
     * Runs on every resume. It resets all nine holes, sets startFlag, and builds a new
     * RandomThread that shares mainHandler, mKeepSet and the rat frames.
     */
    private void onGameStart() {
        for (int i = 0; i < mMoleList.size(); i++) {
            mMoleList.get(i).setBackgroundResource(R.drawable.mole_rat);
            mLetterList.get(i).setText("");
            mLetterList.get(i).setBackground(null);
        }
        startFlag = true;
        randomThread = new RandomThread(getContext(), mainHandler, mKeepSet, speedBase);
        randomThread.setAnimList(mRatAnimList);
        if (!options.isEmpty()) {
            // onGameRefresh uses arg2 as an index into options, so every arg2 the thread sends
            // must stay below this doubled size.
            randomThread.setMaxControl(options.size());
        }

        randomThread.start();
        randomThread.startGame();
    }

    /**
     * Triggered by MSG_WHAT_END; the round ends as a wrong answer with the error sound.
     */
    private void onGameOver() {
        doCancel();
        doWrong();
        mSoundManager.playError();
    }

    /**
     * postValue delivers on the main thread later; if several values are posted before delivery,
     * observers see only the last.
     */
    private void doRight() {
        viewModelActivity.getGamePerformance().postValue(1);
    }

    private void doWrong() {
        viewModelActivity.getGamePerformance().postValue(2);
    }

    /**
     * Drops every mole and stops the thread if one exists; labels are left as they are.
     */
    private void doCancel() {
        for (int i = 0; i < mMoleList.size(); i++) {
            mMoleList.get(i).setBackgroundResource(R.drawable.mole_rat);
            AnimationDrawable frames = mRatAnimList.get(i);
            frames.stop();
            // 让地鼠掉坑
            frames.selectDrawable(0);
        }
        if (randomThread != null) {
            randomThread.stopGame();
        }
        startFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent through the handler, so onGameStart runs on a later main-loop turn rather than
        // inside this lifecycle callback.
        mainHandler.sendEmptyMessage(GameMsg.MSG_WHAT_START);
        Log.i(TAG, "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: ");
        // Stops the thread and blocks taps without resetting the holes; the next onResume rebuilds
        // the round state.
        if (randomThread != null) {
            randomThread.stopGame();
        }
        startFlag = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy: ");
        // The null token removes every pending message and callback, including the prompt-sound
        // loop and any scheduled label hides and drops. After this the field is null, so nothing
        // may post through mainHandler.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }
}
