/*
 * Runs a timed word-splitting game: the word is shown and read aloud, a countdown starts, and the
 * player drags a knife across the word. A knife point inside a box of 26 dp on each side of the
 * split point counts as a cut. A cut stops the timer and sound, then swaps in the fall layout
 * through a transition. When that transition ends, the two halves are filled in and pulse one
 * after the other with their split sounds, the full word plays, and a right result is posted. If
 * the countdown ends first, a wrong result is posted, and isAnswer makes any later cut do nothing.
 */
package com.lantevio.refactor.ui.spell.game.watermelon

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.ChangeBounds
import android.transition.ChangeTransform
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.watermelonText
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.game.charLocation
import com.lantevio.refactor.ui.spell.game.sound.GameSoundPoolManager
import me.youcan.basis.ext.util.dp2px

/**
 * 切西瓜
 */
class WatermelonFragment : YcBaseFragment<WatermelonViewModel>() {

    private val mSoundManager: GameSoundPoolManager by lazy { GameSoundPoolManager(context) }

    private lateinit var data: SpellingSubject
    /**
     * Set once the round is decided, by a cut or by the timer running out; onWordCut checks it so
     * a second hit, or one after the timeout, is ignored.
     */
    private var isAnswer = false

    /**
     * 单词分解的字符位置
     */
    private var splitIndex = 0

    /**
     * 单词分割点 xy坐标
     */
    val xWord by lazy {
        // The split character's x inside the word TextView, moved by the container's left edge.
        // Being lazy, it is measured once, at the first knife event, after initView has set
        // splitIndex.
        val ret = requireView().findViewById<TextView>(R.id.tv_watermelon_word)
            .charLocation(splitIndex)!!.x.toFloat() + requireView().findViewById<ConstraintLayout>(R.id.iv_watermelon).left
        ret
    }
    private val yWord by lazy {
        // Half the word TextView's height plus the container's top, e.g. height 80 and top 300
        // give 340.
        val ret = requireView().findViewById<TextView>(R.id.tv_watermelon_word).height.toFloat() / 2 + requireView().findViewById<ConstraintLayout>(R.id.iv_watermelon).top
        ret
    }

    /**
     * Hit tolerance in pixels on each side of the split point, so the hit box is 52 dp wide and 52
     * dp tall.
     */
    private val interval by lazy { requireContext().dp2px(26) }

    companion object {
        const val ANIM_DURATION = 1500L
        const val TRANSITION_SET_DURATION = 1000L
        const val fastCountDownTime = 10
        const val slowCountDownTime = 15

        @JvmStatic
        fun newInstance(data: SpellingSubject): WatermelonFragment {
            val fragment = WatermelonFragment().apply {
                val args = Bundle()
                args.putParcelable("SpellInfo", data)
                arguments = args
            }
            return fragment
        }
    }

    private val countDownTimer by lazy {
        // A speedLevel of 1 gives 15 seconds and any other value gives 10; it is read only once,
        // when the timer is first created.
        val seconds = if (viewModelActivity.speedLevel == 1) slowCountDownTime else fastCountDownTime
        object : CountDownTimer(1000 * seconds.toLong(), 1000) {
            override fun onFinish() {
                // Marks the round answered before reporting, so a cut that arrives after the
                // timeout cannot also report a right result.
                isAnswer = true
                doCancel()
                doWrong()
                mSoundManager.playError()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 9600 ms left shows as 9.
                requireView().findViewById<TextView>(R.id.spell_game_bar_time).text = (millisUntilFinished / 1000).toString()
            }

        }
    }

    private val mTransitionSet by lazy {
        TransitionSet().apply {
            // Uses ChangeTransform on API 21 and above and ChangeBounds below it; either way the
            // transition lasts 1 s.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addTransition(ChangeTransform())
            } else {
                addTransition(ChangeBounds())
            }
            duration = TRANSITION_SET_DURATION
            addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    Log.i("WatermelonF-noodles", "transitionSet.doOnEnd")
                    // Runs only after the fall scene is in place, so these TextViews come from
                    // watermelon_fall_layout. splitIndex is the comma's position in wordSplit, so
                    // for "wa,ter" it is 2 and wordCode "water" splits into "wa" and "ter"; with
                    // no comma it is the word's length, and the whole word is the first part.
                    requireView().findViewById<TextView>(R.id.iv_dish_start).text = data.wordCode.substring(0, splitIndex)
                    requireView().findViewById<TextView>(R.id.iv_dish_end).text = data.wordCode.substring(splitIndex)
                    shakeAnim()
                }

                override fun onTransitionStart(transition: Transition) {}

                override fun onTransitionResume(transition: Transition) {}

                override fun onTransitionPause(transition: Transition) {}

                override fun onTransitionCancel(transition: Transition) {}

            })
        }
    }

    private val fallForLayout by lazy {
        // The scene's root is this fragment's view, so going to it replaces that view's children
        // with watermelon_fall_layout, and later lookups find that layout's views.
        Scene.getSceneForLayout(view as ViewGroup?, R.layout.watermelon_fall_layout, context)
    }


    private val viewModelActivity: SpellViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // The key must match the "SpellInfo" key used by newInstance; if the argument is missing,
        // the !! throws.
        data = arguments?.getParcelable("SpellInfo")!!
        // Defers word setup and the timer start to the container's message queue.
        requireView().findViewById<ConstraintLayout>(R.id.iv_watermelon).post {
            initView()
            countDownTimer.start()
        }
    }

    private fun getWordRange(p: Int) {

    }

    /**
     * 这里加载单词，并延迟自动读单词
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_watermelon_word).watermelonText(data.wordCode)
        // The whole word is read once the view model's delay passes; onWordCut and doCancel both
        // cancel this playback.
        viewModel.playSoundWithDelay {
            playSound(data.wordPhoneticURL)
        }

        // 获取分解单词 split后的字符位置; a one-part word (no comma) is cut after its end
        splitIndex = data.wordSplit.indexOf(",").let { if (it < 0) data.wordCode.length else it }
        requireView().findViewById<TextView>(R.id.tv_watermelon_word).post {
            getWordRange(splitIndex)
        }

        // 设置分刀监听
        requireView().findViewById<KnifeView>(R.id.kv_knife).setOnKnifeXYListener(object : KnifeView.OnKnifeXYListener {
            override fun KnifeDown() {
                Log.i("noodles", "setOnKnifeXYListener-->KnifeDown")
            }

            override fun onKnifeXY(x: Float, y: Float) {
                // 刀的坐标落在单词分割点附近范围内，则算成功
                if (x >= xWord - interval && x <= xWord + interval) {
                    if (y >= yWord - interval && y <= yWord + interval) {
                        onWordCut()
                    }
                }
                Log.i("noodles", "setOnKnifeXYListener" + "\n" +
                        "x-->${x}" + "\n" +
                        "y-->${y}")
            }

            override fun onKnifeUp() {
                Log.i("noodles", "setOnKnifeXYListener-->onKnifeUpl")
            }

        })
    }

    private fun onWordCut() {
        if (isAnswer) return

        isAnswer = true

        doCancel()
        viewModel.cancelPlaySound()

        Log.i("WatermelonF-noodles", "TransitionManager.go")
        // The scene change runs 100 ms later; if the view is already gone, nothing is scheduled.
        view?.postDelayed({
            TransitionManager.go(fallForLayout, mTransitionSet)
        }, 100)


    }

    internal fun playSound(path: String?) {
        if (null != path) {
            // Removes "spelling/books" from the path and adds the books save path, so
            // "spelling/books/u1/a.mp3" becomes that path plus "/u1/a.mp3"; a null path plays
            // nothing.
            MediaHelper.playSound(FileTool.getBaseSavePath("books") + path.replace(("spelling/books"), ""), null)
        }
    }

    /**
     * Kept as a field so that onDestroy can cancel it.
     */
    private val animatorSet = AnimatorSet()

    internal fun shakeAnim() {
        Log.i("WatermelonF-noodles", "anim-start" + data.wordSplitPhoneticURL)
        // XX,XX
        val animaSounds = data.wordSplitPhoneticURL.split(",")

        // split gives at least one sound, so this always runs: a one-part word's one split sound
        // plays for both halves, and the whole word and doRight follow as for two.
        if (animaSounds.isNotEmpty()) {
            Log.i("WatermelonF-noodles", "anim-can")


            // The first half grows to 1.2 times its size and back over 1.5 s; its split sound is
            // tied only to scaleX's start, so each half triggers one sound.
            val scaleXWord1 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.iv_dish_start), "scaleX", 1.0f, 1.2f, 1.0f)
            scaleXWord1.duration = ANIM_DURATION
            val scaleYWord1 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.iv_dish_start), "scaleY", 1.0f, 1.2f, 1.0f)
            scaleYWord1.duration = ANIM_DURATION

            scaleXWord1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    playSound(animaSounds.first())
                }
            })

            val scaleXWord2 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.iv_dish_end), "scaleX", 1.0f, 1.2f, 1.0f)
            // The second half's start delay equals the first half's duration, so although the set
            // plays all four animators together, the halves pulse in turn: the first from 0 to 1.5
            // s, the second from 1.5 to 3 s.
            scaleXWord2.startDelay = ANIM_DURATION
            scaleXWord2.duration = ANIM_DURATION
            val scaleYWord2 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.iv_dish_end), "scaleY", 1.0f, 1.2f, 1.0f)
            scaleYWord2.startDelay = ANIM_DURATION
            scaleYWord2.duration = ANIM_DURATION

            scaleXWord2.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    playSound(animaSounds.last())
                }
            })

            animatorSet.playTogether(scaleXWord1, scaleYWord1, scaleXWord2, scaleYWord2)

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                // Fires at about 3 s: the full word plays, and 1.5 s later the right result is
                // posted and the cheer sound plays.
                override fun onAnimationEnd(animation: Animator) {
                    // 播一遍全词
                    playSound(data.wordPhoneticURL)
                    view?.postDelayed({
                        doRight()
                        mSoundManager.playAmazing()
                    }, 1500)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}

            })

            animatorSet.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pulse animation and also the countdown and word sound.
        animatorSet.cancel()
        doCancel()
    }


    internal fun doWrong() {
        // Posts 2 to the activity's shared gamePerformance for a timeout, while doRight posts 1
        // for a correct cut.
        viewModelActivity.gamePerformance.postValue(2)
    }

    internal fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    internal fun doCancel() {
        // Called on timeout, on a successful cut and in onDestroy; on its first use it also
        // creates the lazy timer.
        countDownTimer.cancel()
        viewModel.cancelPlaySound()
    }

    override fun layoutId() = R.layout.fragment_watermelon
}
