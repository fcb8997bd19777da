/*
 * Runs a timed exercise in which syllable options are dragged onto a target to build a word. Each
 * of the five option labels starts a drag carrying its text. A drop on the target is checked
 * against the next entry of the comma-separated syllable split. Correct drops extend the answer
 * label and hide the option, and a finished word posts success to the activity's SpellViewModel
 * after 1.5 s. A wrong drop or an expired countdown posts failure. One Handler carries the
 * once-per-second countdown and the repeating option audio, and doCancel clears both.
 */
package com.lantevio.refactor.ui.spell.game.joint

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.game.sound.GameSoundPoolManager
import com.lantevio.refactor.ui.spell.game.vibrateOnce
import android.content.ClipData
import android.os.Build
import android.util.Log
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.widget.TextView

/**
 * 音节拼接成词
 */
class JointFragment : YcBaseFragment<JointViewModel>() {

    /**
     * Set in initView from the "SpellInfo" argument; every lazy array below and splitAnswer read
     * it, so none may be touched earlier.
     */
    private lateinit var data: SpellingSubject
    private val viewModelActivity by activityViewModels<SpellViewModel>()
    private val mSoundManager by lazy { GameSoundPoolManager(context) }

    /**
     * Index i here lines up with optionText and optionPhoneticURL; lookups go through
     * requireView(), so first access needs a created view.
     */
    private val optionView by lazy {
        arrayOf(
            game_joint_option_a,
            game_joint_option_b,
            game_joint_option_c,
            game_joint_option_d,
            game_joint_option_e
        )
    }
    private val optionText by lazy {
        arrayOf(
            data.aOption,
            data.bOption,
            data.cOption,
            data.dOption,
            data.eOption
        )
    }
    private val optionPhoneticURL by lazy {
        arrayOf(
            data.aOptionPhoneticURL,
            data.bOptionPhoneticURL,
            data.cOptionPhoneticURL,
            data.dOptionPhoneticURL,
            data.eOptionPhoneticURL
        )
    }
    /**
     * For a split of "ba,na,na" this is [ba, na, na]; any option whose text equals the expected
     * syllable is accepted.
     */
    private val splitAnswer by lazy {
        data.wordSyllableSplit.split(",")
    }

    /**
     * Once true, drops are no longer judged and the timeout posts nothing.
     */
    var isAnswer = false
    private var isCancel = false
    /**
     * Lets playSoundWord play the word once until playSoundOption clears it.
     */
    private var playWord = false
    var isDrag = false

    var indexAnswer = 0//当前应拼接的音节下标
    /**
     * Set on touch-down; the drop hides the option at this index, and the option audio plays it.
     */
    var currentOptionIndex = 0//选项标记
    private var countDownTime = 20

    /**
     * The handler dispatches on what, so the codes 1, 2 and 3 must stay distinct.
     */
    companion object {
        /**
         * 倒计时消息
         */
        const val COUNT_DOWN_TIME = 3

        @JvmStatic
        fun newInstance(data: SpellingSubject) =
            JointFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SpellInfo", data)
                }
            }

        /**
         * 常规速度关闭倒计时
         */
        const val slowCountDownTime = 17

        /**
         * 极速速度关闭倒计时
         */
        const val fastCountDownTime = 13

        /**
         * 播放读词消息
         */
        const val PLAY_SOUND_WORD_MSG = 1

        /**
         * 播放读词组合音频消息
         */
        const val PLAY_SOUND_OPTION_MSG = 2
    }

    override fun layoutId() = R.layout.fragment_joint

    override fun initView(savedInstanceState: Bundle?) {
        data = arguments?.getParcelable<SpellingSubject>("SpellInfo")!!
        doInitView()
        // Speed level 1 starts at 17 seconds; any other level starts at 13.
        countDownTime = if (viewModelActivity.speedLevel == 1) slowCountDownTime else fastCountDownTime
        setCountDownTime()
    }

    private fun doInitView() {
        //点击播放单词读音
        game_joint_ship.setOnClickListener { playSound(data.wordPhoneticURL) }
        playSoundWord()

        //拖拽操作
        game_joint_ship.setOnDragListener { v, event ->
            when (event.action) {
                // Every drag start clears playWord and starts option audio repeating each second.
                DragEvent.ACTION_DRAG_STARTED -> {
                    isDrag = true
                    playSoundOption()
                    Log.d("spell_joint", "开始拖拽")
                }
                DragEvent.ACTION_DROP -> {
                    Log.i("spell_joint", "释放拖拽的view")
                    mHandler.removeMessages(PLAY_SOUND_OPTION_MSG)
                    // localState is the touched option view passed to the drag; indexAnswer below
                    // the split size keeps the lookup in range.
                    if (event.localState != null && !isAnswer && indexAnswer < splitAnswer.size) {
                        val item = event.clipData.getItemAt(0)
                        val answer = item.text.toString()
                        Log.i("spell_joint", "splitAnswer[indexAnswer]-->${splitAnswer[indexAnswer]}-->$answer")
                        Log.i("spell_joint", "data.wordCode == game_joint_ship_answer.text-->${data.wordCode == game_joint_ship_answer.text}")
                        Log.i("spell_joint", "data.wordCode-->${data.wordCode}")
                        Log.i("spell_joint", "game_joint_ship_answer.text-->${game_joint_ship_answer.text}")
                        //判断当前选中的是否正确
                        if (splitAnswer[indexAnswer] != answer) {
                            doCancel()
                            vibrateOnce()
                            doWrong()
                            mSoundManager.playError()
                            return@setOnDragListener true
                        }
                        // With split ba,na,na, dropping "ba" first leaves indexAnswer at 1 and the
                        // label reading "ba".
                        indexAnswer++
                        game_joint_ship_answer.text = "${game_joint_ship_answer.text}$answer"
                        optionView[currentOptionIndex].visibility = View.INVISIBLE
                        // Completion is judged by the label text equalling wordCode, not by
                        // indexAnswer reaching the split size.
                        if (data.wordCode == game_joint_ship_answer.text) {
                            isAnswer = true
                            doCancel()
                            playSound(data.wordPhoneticURL)
                            // The delay gives the word audio time before success is posted; this
                            // runs on the label, not mHandler, so doCancel does not remove it.
                            game_joint_ship_answer.postDelayed({
                                doRight()
                                mSoundManager.playAmazing()
                            }, 1500)
                            return@setOnDragListener true
                        }
                    }
                    // Since drag start cleared playWord, each judged-but-unfinished or ignored
                    // drop replays the word once.
                    playSoundWord()
                }
                // Fires for every drag, dropped on the target or not, so the option repeat always
                // stops here.
                DragEvent.ACTION_DRAG_ENDED -> {
                    isDrag = false
                    mHandler.removeMessages(PLAY_SOUND_OPTION_MSG)
                    Log.d("spell_joint", "结束拖拽")
                }
            }
            return@setOnDragListener true
        }
        optionView.forEachIndexed { i, item ->
            val textStr = optionText[i]
            item.text = textStr
            item.setOnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        currentOptionIndex = i
                        item.performHapticFeedback(
                            HapticFeedbackConstants.LONG_PRESS,
                            HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                        )
                        val shadowBuilder = View.DragShadowBuilder(v)
                        // The clip text is what the drop compares; this local shadows the data
                        // field.
                        val data = ClipData.newPlainText("Label", textStr)
                        // startDragAndDrop exists from API 24; older versions use startDrag.
                        if (Build.VERSION.SDK_INT >= 24) {
                            item.startDragAndDrop(data, shadowBuilder, v, 0)
                        } else {
                            item.startDrag(data, shadowBuilder, v, 0)
                        }
                    }
                }
                return@setOnTouchListener true
            }
        }
    }


    /**
     * Drops "spelling/books" from the path and appends the rest to the "books" save path, so
     * "spelling/books/a.mp3" becomes that path plus "/a.mp3".
     */
    fun playSound(path: String?) {
        if (isCancel) return
        path?.also {
            MediaHelper.playSound(FileTool.getBaseSavePath("books") + path.replace("spelling/books", ""), null)
        }
    }

    /**
     * Setting isAnswer keeps a later timeout or drop from posting a second result.
     */
    fun doWrong() {
        isAnswer = true
        viewModelActivity.gamePerformance.postValue(2)
    }

    fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    /**
     * Removes every pending message and callback on mHandler, which ends the countdown.
     */
    fun doCancel() {
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears pending handler work so no tick or audio repeat runs after destruction.
        doCancel()
    }

    /**
     * 播放读词
     */
    fun playSoundWord() {
        if (playWord) return
        playWord = true
        playSound(data.wordPhoneticURL)
    }


    //处理倒计时
    private fun setCountDownTime() {
        // Shows the current value and schedules one tick.
        spell_game_bar_time.text = countDownTime.toString()
        // Reschedules itself once a second.
        mHandler.sendEmptyMessageDelayed(COUNT_DOWN_TIME, 1000)
    }

    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment.
     */
    val mHandler = Handler(Handler.Callback {
        when (it.what) {
            PLAY_SOUND_WORD_MSG -> {
                playSound(data.wordPhoneticURL)
            }
            PLAY_SOUND_OPTION_MSG -> {
                playSoundOption()
            }
            COUNT_DOWN_TIME -> {
                // From 13, the label steps down to 0 over 13 ticks, and the 14th tick fails the
                // round if unanswered; at zero no further tick is scheduled.
                if (countDownTime <= 0) {
                    if (!isAnswer) {
                        doCancel()
                        doWrong()
                        mSoundManager.playError()
                    }
                } else {
                    countDownTime -= 1
                    setCountDownTime()
                }
            }
        }
        true
    })

    /**
     * 播放读词组合音频
     */
    fun playSoundOption() {
        playWord = false
        mHandler.removeMessages(PLAY_SOUND_WORD_MSG)
        // Removing both before re-sending keeps repeats from stacking.
        mHandler.removeMessages(PLAY_SOUND_OPTION_MSG)
        //播放
        playSound(optionPhoneticURL[currentOptionIndex])
        //1秒后再次播放
        mHandler.sendEmptyMessageDelayed(PLAY_SOUND_OPTION_MSG, 1000)
    }
}

// Views of the layout (these lines stood for the kotlinx.android.synthetic import).
private val JointFragment.game_joint_option_a: TextView get() = requireView().findViewById(R.id.game_joint_option_a)
/**
 * Each getter calls requireView() on every access, which throws when the fragment has no view.
 */
private val JointFragment.game_joint_option_b: TextView get() = requireView().findViewById(R.id.game_joint_option_b)
private val JointFragment.game_joint_option_c: TextView get() = requireView().findViewById(R.id.game_joint_option_c)
private val JointFragment.game_joint_option_d: TextView get() = requireView().findViewById(R.id.game_joint_option_d)
private val JointFragment.game_joint_option_e: TextView get() = requireView().findViewById(R.id.game_joint_option_e)
private val JointFragment.game_joint_ship: View get() = requireView().findViewById(R.id.game_joint_ship)
private val JointFragment.game_joint_ship_answer: TextView get() = requireView().findViewById(R.id.game_joint_ship_answer)
private val JointFragment.spell_game_bar_time: TextView get() = requireView().findViewById(R.id.spell_game_bar_time)
