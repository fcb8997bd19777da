/*
 * Runs one spelling question as a game where four fly views move on animators and the player taps
 * a fly, or the frog, to answer. initView reads the SpellingSubject from the arguments and waits
 * for layout to measure a fly's width. It then builds and starts the fly animators and the
 * countdown timer. A tap goes through eatFly, and a timeout through the timer's onFinish; both
 * call doCancel to stop the timer, sound and animators, then report 1 (right, once the frog
 * animation ends) or 2 (wrong) to the activity's SpellViewModel. The shared flags isAnswer and
 * isCancel make later taps and timeouts do nothing.
 */
package com.lantevio.refactor.ui.spell.game.frog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.jalvavik.youcan.breakthrough.view.animator.MyAnimationDrawable
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.frogText
import com.lantevio.refactor.data.model.bean.SpellingSubject
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.game.sound.GameSoundPoolManager
import me.youcan.basis.ext.util.getScreenHeight
import me.youcan.basis.ext.util.getScreenWidth

class FrogFragment : YcBaseFragment<FrogViewModel>() {

    //activity 的 viewMode
    private val viewModelActivity: SpellViewModel by activityViewModels()

    /**
     * Set only in initView; every lazy below that reads it must first be touched after initView
     * has run.
     */
    private lateinit var data: SpellingSubject
    /**
     * Set on the first tap; it blocks further taps and stops the timer's onFinish from also
     * reporting a wrong answer.
     */
    private var isAnswer = false
    /**
     * Index into optionView of the last tapped fly. Tapping the frog does not change it, so before
     * any fly is tapped it judges option A (index 0).
     */
    private var clickIndex = 0

    private val mSoundManager by lazy { GameSoundPoolManager(context) }

    /**
     * Lazy so that it reads data only after initView has assigned it.
     */
    private val subjectType by lazy { data.subjectType }

    //四个选项
    private val optionView by lazy {
        // Lazy because requireView only works once the view exists; the four views are looked up
        // once and reused.
        arrayOf(
            requireView().findViewById<TextView>(R.id.tv_fly_a),
            requireView().findViewById(R.id.tv_fly_b),
            requireView().findViewById(R.id.tv_fly_c),
            requireView().findViewById(R.id.tv_fly_d)
        )
    }
    //选项 文本
    private val optionText by lazy {
        arrayOf(data.aOption, data.bOption, data.cOption, data.dOption)
    }
    //选项 音标
    private val optionPhonetic by lazy {
        arrayOf(
            data.aOptionPhonetic, data.bOptionPhonetic, data.cOptionPhonetic, data.dOptionPhonetic
        )
    }
    //选项 音标音频 路径
    private val optionPhoneticURL by lazy {
        arrayOf(
            data.aOptionPhoneticURL,
            data.bOptionPhoneticURL,
            data.cOptionPhoneticURL,
            data.dOptionPhoneticURL
        )
    }
    //计算答案 下标
    private val answerIndex by lazy {
        // Any value other than A to D, including null, falls back to 0, so option A counts as
        // correct.
        when (data.answer) {
            "A" -> 0
            "B" -> 1
            "C" -> 2
            "D" -> 3
            else -> 0
        }
    }

    //游戏 总监倒计时
    private val countDownTimer by lazy {
        // Total time comes from the view model for the current speed level and subject type, with
        // a tick every 1000 ms. The timer is only built when initView's posted block calls start.
        object : CountDownTimer(
            viewModel.calculateTime(viewModelActivity.speedLevel, data.subjectType), 1000
        ) {
            override fun onFinish() {
                Log.i("spell-game-transaction", "CountDownTimer--->onFinish")

                // If the player already answered, the timeout reports nothing.
                if (isAnswer)
                    return

                // Stopping everything comes before reporting, so the animators and sound are
                // halted before the activity sees the wrong result.
                doCancel()
                doWrong()
                mSoundManager.playError()
            }

            override fun onTick(millisUntilFinished: Long) {
                //显示游戏倒计时
                requireView().findViewById<TextView>(R.id.spell_game_bar_time).apply {
                    // Long division truncates, so 4999 ms left shows "4".
                    text = "${(millisUntilFinished / 1000)}"
                }
            }
        }
    }


    //动画
    private val flyAnimatorSet: AnimatorSet by lazy { AnimatorSet() }
    /**
     * Collects this question's animators for flyAnimatorSet; doCancel empties it.
     */
    private val itemAnimator: ArrayList<Animator> by lazy { ArrayList<Animator>() }
    /**
     * 500 is only used until initView measures the real width of tv_fly_a.
     */
    private var flyWidth = 500f//记录 fly 初始的 宽度
    private val screenWidth by lazy { getScreenWidth(requireContext()) }//屏幕 宽度
    /**
     * Y offset for flies in the bottom row, for example 0.6 × 2000 px = 1200 px.
     */
    private val flyBottomY by lazy { (getScreenHeight(requireContext()) * 0.6).toFloat() }//屏幕 高度 的 0.6


    //吃飞虫 动画
    private val frogEatAnimationDrawable by lazy {
        val drawable =
            resources.getDrawable(R.drawable.animation_frog_eat) as AnimationDrawable

        // The right answer is reported only when this one-shot eating animation finishes, not when
        // the tap happens.
        val animationDrawable = object : MyAnimationDrawable(drawable) {
            override fun onAnimationEnd() {
                doRight()
            }
        }

        animationDrawable.apply {
            isOneShot = true
        }

        // First access sets this drawable as the frog's background, replacing whatever refreshData
        // set.
        requireView().findViewById<TextView>(R.id.tv_frog)
            .apply { background = animationDrawable }

        animationDrawable
    }

    //直接吃 动画
    private val frogAnimationDrawable by lazy {
        val drawable =
            resources.getDrawable(R.drawable.animation_frog) as AnimationDrawable

        val animationDrawable = object : MyAnimationDrawable(drawable) {
            override fun onAnimationEnd() {
                doRight()
            }
        }

        animationDrawable.apply {
            isOneShot = true
        }

        requireView().findViewById<TextView>(R.id.tv_frog)
            .apply { background = animationDrawable }

        animationDrawable
    }

    override fun layoutId(): Int = R.layout.fragment_frog

    override fun initView(savedInstanceState: Bundle?) {
        // Fails at once if the "SpellInfo" argument written by newInstance is missing.
        data =  arguments?.getParcelable("SpellInfo")?:throw NullPointerException()

        requireView().findViewById<TextView>(R.id.tv_fly_a).run {
            // post runs after layout, so width is measured. refreshData must run after this
            // because the animator targets use flyWidth.
            post {
                //获取 fly 初始的 宽度
                flyWidth = this.width.toFloat()

                refreshData()

                //开始计时
                countDownTimer.start()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("spell-game-transaction", "--->onViewCreated")


    }

    private fun refreshData() {

        // Type 1: the frog shows data.text, and each fly gets three animators: enter, leave, then
        // settle in the bottom row.
        if (subjectType == 1) {
            requireView().findViewById<TextView>(R.id.tv_frog)
                .setBackgroundResource(R.drawable.frog_eat_1)
            requireView().findViewById<TextView>(R.id.tv_frog).text = data.text
            requireView().findViewById<TextView>(R.id.tv_frog).setOnClickListener { eatFly() }

            optionView.forEachIndexed { index, view ->
                view.apply {
                    setBackgroundResource(R.drawable.pic_fly_with_horn)

                    setOnClickListener {
                        clickIndex = index
                        Log.i("spell-game", "clickIndex--->$clickIndex")
                        eatFly()
                    }
                }

                // At speed level 1, fly 0 enters at 0–500 ms, leaves at 2500–3000 ms and reaches
                // the bottom at 3500–4500 ms, while fly 1 starts entering at 3500 ms. Each fly's
                // bottom animator starts where its leave animator ended, at -(screenWidth +
                // flyWidth).
                itemAnimator.apply {
                    add(flyAppearAnimator(view, index))
                    add(flyLeaveAnimator(view, index))
                    add(flyBottomAnimator(view, index))
                }
            }

        } else if (subjectType == 2) {
            requireView().findViewById<TextView>(R.id.tv_frog)
                .setBackgroundResource(R.drawable.frog_eat_with_horn)
            requireView().findViewById<TextView>(R.id.tv_frog).setOnClickListener { eatFly() }

            // Plays the question audio after the view model's delay; doCancel's cancelPlaySound
            // stops it.
            viewModel.playSoundWithDelay { playSound(data.phoneticURL) }

            optionView.forEachIndexed { index, view ->
                view.apply {
                    setBackgroundResource(R.drawable.pic_fly)
                    frogText(optionText[index])

                    setOnClickListener {
                        clickIndex = index
                        Log.i("spell-game", "clickIndex--->$clickIndex")
                        eatFly()
                    }
                }
                itemAnimator.apply {
                    // Type 2 flies skip the enter and leave steps and go straight to the bottom
                    // row.
                    add(flyOnlyBottomAnimator(view, index))
                }
            }
        }

        // playTogether starts every animator at once, so the timeline comes only from each
        // animator's own startDelay.
        flyAnimatorSet.playTogether(itemAnimator)
        flyAnimatorSet.start()

        // This listener only logs.
        flyAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                Log.i("spell-game-anim", "set------------->start")
            }

            override fun onAnimationEnd(animation: Animator?) {
                Log.i("spell-game-anim", "set------------->end")
            }

            override fun onAnimationCancel(animation: Animator?) {
                Log.i("spell-game-anim", "set------------->cancel")
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
    }


    internal fun eatFly() {
        if (isAnswer || isCancel)
            return
        // The tag is read before any state changes. "Bottom" means the fly is in the bottom row
        // and picks the direct animation; otherwise the eating animation plays.
        val flyTag = optionView[clickIndex].tag

        isAnswer = true
        //取消游戏倒计时
        doCancel()

        // On a right answer, doRight is posted later by the drawable's onAnimationEnd. The option
        // texts are cleared so the flies show no words while the frog animates.
        if (clickIndex == answerIndex) {
            //播放 答对 音效
            mSoundManager.playAmazing()

            if (flyTag == "Bottom")
                frogAnimationDrawable.start()
            else
                frogEatAnimationDrawable.start()

            optionView.forEach { view ->
                view.text = ""
            }
        } else {
            // A wrong answer is reported at once, with no animation.
            doWrong()
            mSoundManager.playError()
        }
    }

    override fun onDestroyView() {
        // Cancelling here stops onTick from calling requireView after the view is gone.
        countDownTimer.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure sound and animators are stopped and isCancel is set, so any delayed playSound
        // call returns early.
        doCancel()
        Log.i("spell-game-transaction", "--->onDestroy")
    }

    override fun onStop() {
        super.onStop()
        Log.i("spell-game-transaction", "--->onStop")
    }

    override fun onResume() {
        super.onResume()
        Log.i("spell-game-transaction", "--->onResume")
    }


    internal fun doWrong() {
        // postValue can be called from any thread; the activity's observer gets 2 for wrong and 1
        // for right.
        viewModelActivity.gamePerformance.postValue(2)
    }

    internal fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    private var isCancel = false

    internal fun doCancel() {
        // Set first so that taps and sound callbacks arriving during teardown return early.
        isCancel = true
        //取消游戏倒计时
        countDownTimer.cancel()
        //取消播放声音
        viewModel.cancelPlaySound()
        //取消动画
        flyAnimatorSet.cancel()
        // Only the list is cleared; the set was already cancelled on the line before.
        itemAnimator.clear()

    }


    private fun playSound(mp3: String?) {

        // Skips audio once the question has ended, for example a delayed question sound.
        if (isCancel)
            return
        Log.i("spell-game-transaction-", "--->playSound--->$mp3")
        mp3?.let {
            // Removes every "spelling/books" from the path, then appends the rest to the local
            // "books" base path. For example, "spelling/books/u1/a.mp3" becomes base +
            // "/u1/a.mp3".
            var newPath = it.replace("spelling/books", "")
            MediaHelper.playSound(FileTool.getBaseSavePath("books") + newPath,null)

        }
    }

    /**
     * fly 初始 动画  视图进入屏幕
     */
    private fun flyAppearAnimator(view: View, i: Int) =
        ObjectAnimator.ofFloat(view, "translationX", -flyWidth)
            .apply {
                Log.i("spell-frog-tranX", "tv_fly_a.width---->${-flyWidth}")
                // speedLevel divides both duration and delay: at level 2, fly 1 enters after 1750
                // ms over 250 ms.
                duration = 500L / viewModelActivity.speedLevel
                startDelay = i * 3500L / viewModelActivity.speedLevel
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        // Type 1 plays each option's audio as its fly enters.
                        if (subjectType == 1) {
                            //播放 音标
                            playSound(optionPhoneticURL[i])
                        }
                        view.apply {
                            // The fly can't be tapped while entering, becomes tappable once in
                            // place, and is blocked again while leaving.
                            isClickable = false
                            tag = "Appear"
                            Log.i("spell-game-flyX-tag", "${view.id} -> tag = Appear")
                        }
                        Log.i("spell-game-anim", "$i--->Appear--start")
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        view.apply {
                            isClickable = true
                        }
                        Log.i("spell-game-anim", "$i--->Appear--end")
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        Log.i("spell-game-anim", "$i--->Appear--cancel")
                    }

                    override fun onAnimationRepeat(animation: Animator?) {

                    }
                })
            }

    /**
     * fly 初始 动画 视图离开屏幕
     */
    private fun flyLeaveAnimator(view: View, i: Int) =
        ObjectAnimator.ofFloat(view, "translationX", -(screenWidth + flyWidth))
            .apply {
                duration = 500L / viewModelActivity.speedLevel
                // Starts 2500 ms (scaled by speed) after the enter step, so the fly stays tappable
                // for about 2000 ms at level 1.
                startDelay = (i * 3500L + 2500L) / viewModelActivity.speedLevel
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        view.apply {
                            isClickable = false
                            tag = "Leave"
                            Log.i("spell-game-flyX-tag", "${view.id} -> tag = Leave")
                        }
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
            }

    /**
     * 4个选项的 动画（从右侧进入屏幕底部）
     */
    private fun flyBottomAnimator(view: View, i: Int): ObjectAnimator {
        // The bottom row splits the width into quarters. With a 1080 px screen, fly 2 gets flyX
        // 540 and ends at translationX -(540 + flyWidth).
        val flyX = (screenWidth * (i / 4.0)).toFloat()
        Log.i("spell-game-flyX", "flyX--->$flyX")
        return ObjectAnimator.ofFloat(
            view, "translationX", -(screenWidth + flyWidth), -(flyX + flyWidth)
        ).apply {
            duration = 1000L / viewModelActivity.speedLevel
            // Starts when the next fly begins to enter: fly 3 reaches the bottom at 14000 ms at
            // level 1.
            startDelay = (i + 1) * 3500L / viewModelActivity.speedLevel
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {
                    view.apply {
                        // The Y offset is set when the move starts, so the fly moves horizontally
                        // along the bottom row.
                        translationY = flyBottomY
                        isClickable = true
                        Log.i("spell-game-flyX-tag", "${view.id} -> tag = Bottom")
                        tag = "Bottom"
                    }
                }

                override fun onAnimationEnd(animation: Animator?) {
                    Log.i("spell-game-flyX-tag", "${view.id} -> tag = Bottom")
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }
    }


    /**
     * 4个选项的 动画（只进入屏幕底部）
     */
    private fun flyOnlyBottomAnimator(view: View, i: Int): ObjectAnimator {
        // Uses the same quarter-width targets as flyBottomAnimator, for example screen width 1080
        // and i = 1 gives flyX 270.
        val flyX = (screenWidth * (i / 4.0)).toFloat()
        Log.i("spell-game-flyX", "flyX--->$flyX")
        return ObjectAnimator.ofFloat(
            view, "translationX", -(screenWidth + flyWidth), -(flyX + flyWidth)
        )
            .apply {
                duration = 1000L / viewModelActivity.speedLevel
                // Flies start 1000 ms apart at level 1: 0, 1000, 2000 and 3000 ms.
                startDelay = (i * 1000L) / viewModelActivity.speedLevel
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator?) {
                        view.apply {
                            translationY = flyBottomY
                            isClickable = true
                            Log.i("spell-game-flyX-tag", "${view.id} -> tag = Bottom")
                            tag = "Bottom"
                        }
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        Log.i("spell-game-flyX-tag", "${view.id} -> tag = Bottom")
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                })
            }
    }


    companion object {

        /**
         * Stores the subject under "SpellInfo", the key initView reads.
         */
        @JvmStatic
        fun newInstance(data: SpellingSubject) = FrogFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("SpellInfo", data)
            arguments = bundle
        }
    }

}
