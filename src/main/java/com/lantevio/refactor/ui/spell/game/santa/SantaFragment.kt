/*
 * Runs one round of a drag-and-drop spelling game: a prompt view, four option views labelled A to
 * D, and a seconds countdown. Dragging an option onto the prompt ends the round; its index is
 * compared with the subject's answer, and 1 (right) or 2 (wrong) is posted to the activity-scoped
 * SpellViewModel, as is 2 when time runs out. Subject type 1 shows the prompt text and bounces the
 * options one by one while playing each option's audio. Type 2 plays the prompt audio and shows
 * option text. doCancel sets isCancel and stops the timer, animation and sounds, so the first drop
 * or timeout settles the round.
 */
package com.lantevio.refactor.ui.spell.game.santa

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.gameText
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.game.sound.GameSoundPoolManager
import com.lantevio.refactor.ui.spell.game.vibrateOnce

class SantaFragment : YcBaseFragment<SantaViewModel>() {
    override fun layoutId() = R.layout.fragment_santa
    private val viewModelActivity: SpellViewModel by activityViewModels()
    /**
     * True from ACTION_DRAG_STARTED to ACTION_DRAG_ENDED on the prompt view; the jump animator
     * reads it to stay silent while an option is being dragged.
     */
    private var isDrag = false
    /**
     * Set only by doCancel and never cleared here, so after the first drop or timeout, later drops
     * and playSound calls do nothing.
     */
    private var isCancel = false
    /**
     * Set on an accepted drop so that a timer finishing afterwards does not also report a wrong
     * answer.
     */
    internal var isAnswer = false
    internal val mSoundManager by lazy { GameSoundPoolManager(context) }
    private lateinit var data: SpellingSubject
    private val subjectType by lazy { data.subjectType }
    /**
     * Resolved from the fragment view on first use, so it must not be touched before the view
     * exists; the array position is the index sent as drag data and used in answerIndex.
     */
    private val optionView by lazy {
        arrayOf<TextView>(
            view!!.iv_santa_option_a,
            view!!.iv_santa_option_b,
            view!!.iv_santa_option_c,
            view!!.iv_santa_option_d
        )
    }
    private val optionText by lazy {
        arrayOf(data.aOption, data.bOption, data.cOption, data.dOption)
    }
    private val optionPhonetic by lazy {
        arrayOf(
            data.aOptionPhonetic,
            data.bOptionPhonetic,
            data.cOptionPhonetic,
            data.dOptionPhonetic
        )
    }
    internal val optionPhoneticURL by lazy {
        arrayOf(
            data.aOptionPhoneticURL,
            data.bOptionPhoneticURL,
            data.cOptionPhoneticURL,
            data.dOptionPhoneticURL
        )
    }
    /**
     * Maps the answer letter to an option index, for example "C" gives 2; "A", null or any other
     * value gives 0.
     */
    private val answerIndex by lazy {
        when (data.answer) {
            "B" -> 1
            "C" -> 2
            "D" -> 3
            else -> 0
        }
    }
    /**
     * Built on first access, reading viewModel.countDownTime then, which happens after
     * calculateGameTime in onViewCreated; it ticks once per second.
     */
    private val countDownTimer by lazy {
        object : CountDownTimer(viewModel.countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds rounded down, for example 9400 ms left shows "9".
                view!!.spell_game_bar_time.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                // A drop already answered the round, so a late finish must not report a second,
                // wrong result.
                if (isAnswer) return
                doCancel()
                doWrong()
                mSoundManager.playError()
            }
        }
    }
    private val jumpAnimatorSet by lazy { AnimatorSet() }

    override fun initView(savedInstanceState: Bundle?) {
        // Throws if the subject is missing; newInstance stores it under the same "SpellInfo" key,
        // and every lazy property reading data depends on this running first.
        data = arguments?.getParcelable<SpellingSubject>("SpellInfo") ?: throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before refreshData and before the timer is first touched, so the lazy timer reads
        // countDownTime only after this call.
        viewModel.calculateGameTime(
            subjectType,
            data.charAndCharCombo,
            data.wordCode,
            viewModelActivity.speedLevel
        )
        refreshData()
        countDownTimer.start()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshData() {
        // The prompt view is the drop target; returning true for every event keeps it receiving
        // the later drag events, including the drop.
        view!!.spell_santa.setOnDragListener { v, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    isDrag = true
                    Log.d("noodles----", "开始拖拽")
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    Log.d("noodles", "拖拽的view进入监听的view时")
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    Log.d("noodles----", "拖拽的view离开监听的view时")
                    v.scaleX = 1.0f
                    v.scaleY = 1.0f
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    Log.i("noodles----", "拖拽的view在监听view中的位置:x =${event.x},y=${event.y}")
                    v.scaleX = 1.2f
                    v.scaleY = 1.2f
                }
                DragEvent.ACTION_DROP -> {
                    Log.i("noodles----", "释放拖拽的view")
                    // localState is the touched view passed when the drag starts; once isCancel is
                    // set, further drops are ignored.
                    if (event.localState != null && !isCancel) {
                        v.scaleX = 1.0f
                        v.scaleY = 1.0f
                        isAnswer = true
                        // Stops the timer, jump animation and pending sounds before judging, so no
                        // timeout or audio follows the result.
                        doCancel()
                        val item: ClipData.Item = event.clipData.getItemAt(0)
                        val dragData = item.text
                        Log.i("noodles----", "item$dragData")
                        // The clip text holds the option index, so dropping option C gives "2",
                        // which matches when the answer is "C".
                        if (dragData == answerIndex.toString()) {
                            boxAnimator()
                        } else {
                            this@SantaFragment.vibrateOnce()
                            doWrong()
                            mSoundManager.playError()
                        }
                    }
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    isDrag = false
                    Log.d("noodles", "结束拖拽")
                }

            }
            true
        }
        // For any subjectType other than 1 or 2, no option gets a touch listener, so no drag can
        // start.
        when (subjectType) {
            1 -> {
                view!!.spell_santa.setBackgroundResource(R.drawable.spell_santa)
                view!!.spell_santa.text = disposeText(data.text)
                optionView.forEachIndexed { index, textView ->
                    textView.setBackgroundResource(R.drawable.spell_santa_option_a_with_horn)
                    // On ACTION_DOWN the option's audio plays and a drag starts at once; returning
                    // true consumes every touch on the option.
                    textView.setOnTouchListener { view, motionEvent ->
                        if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_DOWN) {
                            playSound(optionPhoneticURL[index])
                            textView.performHapticFeedback(
                                HapticFeedbackConstants.LONG_PRESS,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                            val dragShadowBuilder = View.DragShadowBuilder(view)
                            val data = ClipData.newPlainText("Label", index.toString())
                            // startDragAndDrop exists from API 24; older devices use the
                            // deprecated startDrag with the same arguments.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                textView.startDragAndDrop(data, dragShadowBuilder, view, 0)
                            } else {
                                textView.startDrag(data, dragShadowBuilder, view, 0)
                            }
                        }
                        true
                    }
                }
                jumpAnimator()
                jumpAnimatorSet.start()
            }
            2 -> {
                view!!.spell_santa.setBackgroundResource(R.drawable.spell_santa_with_horn)
                view!!.spell_santa.setOnClickListener {
                    playSound(data.phoneticURL)
                }
                // The prompt audio is started through the view model rather than directly, and
                // doCancel cancels it through cancelPlaySound.
                viewModel.playSoundWithDelay { playSound(data.phoneticURL) }
                val optionBg = intArrayOf(
                    R.drawable.spell_santa_option_b_bg,
                    R.drawable.spell_santa_option_d_bg
                )
                optionView.forEachIndexed { index, textView ->
                    textView.setBackgroundResource(optionBg[index % 2])
                    textView.gameText(optionText[index], 30f)
                    textView.setOnTouchListener { v, event ->
                        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                            textView.performHapticFeedback(
                                HapticFeedbackConstants.LONG_PRESS,
                                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                            )
                            val dragShadowBuilder = View.DragShadowBuilder(v)
                            val data = ClipData.newPlainText("Label", index.toString())
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                textView.startDragAndDrop(data, dragShadowBuilder, v, 0)
                            } else {
                                textView.startDrag(data, dragShadowBuilder, v, 0)
                            }
                        }
                        true
                    }
                }
            }

        }
    }

    /**
     * Does nothing after doCancel or for a null path, so no audio starts once the round is over.
     */
    internal fun playSound(path: String?) {
        if (isCancel) return
        path?.let {
            // The "spelling/books" segment is removed and the rest is appended to the local books
            // folder, so "spelling/books/a.mp3" becomes that base path plus "/a.mp3".
            val url = FileTool.getBaseSavePath("books") + it.replace("spelling/books", "")
            MediaHelper.playSound(url, null)
        }
    }

    /**
     * One endless animator moves a single option per cycle; playCount picks which, and it only
     * grows, cycling A, B, C, D through % 4.
     */
    private fun jumpAnimator() {
        var playCount = 0
        val jumpAnimator = ValueAnimator.ofFloat(0f, -50f, 0f).apply {
            duration = viewModel.jumpTime
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                val value = it.animatedValue as Float
                // Only the current option moves, up 50 px and back, for example playCount 5 moves
                // option B.
                optionView[playCount % 4].translationY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (optionPhoneticURL.isNotEmpty()) {
                        playSound(optionPhoneticURL[playCount % 4])
                    }
                    Log.i("noodles+++++", "onStart-->$playCount")
                }

                // The count rises before the sound, so each repeat plays the audio of the option
                // about to bounce, unless a drag is under way.
                override fun onAnimationRepeat(animation: Animator) {
                    playCount++
                    if (optionPhoneticURL.isNotEmpty() && !isDrag) {
                        playSound(optionPhoneticURL[playCount % 4])
                    }
                    Log.i("noodles+++++", "OnRepeat-->$playCount")
                }

                override fun onAnimationEnd(animation: Animator) {
                    Log.i("noodles+++++", "onEnd")

                }

                override fun onAnimationCancel(animation: Animator) {
                    Log.i("noodles+++++", "onCancel")

                }
            })
        }
        jumpAnimatorSet.play(jumpAnimator)
    }

    /**
     * When the marker text appears anywhere, styling always goes on positions 0 and 1: the first
     * character turns red and bold, the second shrinks to 70 %.
     */
    private fun disposeText(text: String): SpannableString {
        val ss = SpannableString(text)
        if (text.contains("辅e")) {
            ss.setSpan(ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(RelativeSizeSpan(0.7f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }


    override fun onStop() {
        super.onStop()
    }

    private fun boxAnimator() {
        // Posting defers the result to the view's message queue; if the view is already gone,
        // nothing is reported.
        view?.post {
            doRight()
            mSoundManager.playAmazing()
        }
    }

    internal fun doWrong() {
        // The activity-scoped model receives 2 for a wrong answer or timeout, and doRight sends 1.
        viewModelActivity.gamePerformance.postValue(2)
    }

    private fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    /**
     * Shared stop path for drop, timeout and destruction; the flag is set first so that any
     * playSound call made later returns early.
     */
    internal fun doCancel() {
        isCancel = true
        jumpAnimatorSet.cancel()
        countDownTimer.cancel()
        viewModel.cancelPlaySound()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and the endless animation with the fragment.
        doCancel()
    }

    companion object {
        @JvmStatic
        fun newInstance(data: SpellingSubject): SantaFragment {
            return SantaFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SpellInfo", data)
                }
            }
        }
    }
}

// Views of the layout (these lines stood for the kotlinx.android.synthetic import).
private val View.iv_santa_option_a: TextView get() = findViewById(R.id.iv_santa_option_a)
/**
 * Each getter runs a new findViewById on the receiver view, which the fragment supplies with
 * view!!.
 */
private val View.iv_santa_option_b: TextView get() = findViewById(R.id.iv_santa_option_b)
private val View.iv_santa_option_c: TextView get() = findViewById(R.id.iv_santa_option_c)
private val View.iv_santa_option_d: TextView get() = findViewById(R.id.iv_santa_option_d)
private val View.spell_game_bar_time: TextView get() = findViewById(R.id.spell_game_bar_time)
private val View.spell_santa: TextView get() = findViewById(R.id.spell_santa)
