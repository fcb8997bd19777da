/*
 * Runs one spelling question as a basketball game, with four ball-shaped option views, a countdown
 * and a shot animation that reports the result to the activity-scoped SpellViewModel. initView
 * reads the SpellingSubject from the arguments. onViewCreated then has the fragment's own view
 * model compute the game time, fills the options through refreshData and starts the countdown.
 * Tapping a ball opens a popup, and tapping the popup stops the timer and sound, flies the ball
 * toward the hoop and posts 1 for right or 2 for wrong to gamePerformance. If time runs out first,
 * a wrong answer is posted, and isAnswer keeps that timeout from firing after a shot.
 */
package com.lantevio.refactor.ui.spell.game.basketball

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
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

import me.youcan.basis.ext.util.getScreenWidth

class BasketballFragment : YcBaseFragment<BasketViewModel>() {

    /**
     * Set in initView; every lazy property below reads it, so none of them may be touched before
     * initView has run.
     */
    private lateinit var data: SpellingSubject

    /**
     * The option view last tapped; set by the click listeners before showPopupView and read by
     * basketBallAnimator, which throws if no ball was tapped first.
     */
    lateinit var clickView: View

    /**
     * 是否已经作答
     */
    var isAnswer = false

    /**
     * 是否游戏暂停了
     */
    private var isCancel = false

    /**
     * 点击时弹出的弹框
     */
    private var popupWindow: PopupWindow? = null

    //Activity 共享的 ViewModel
    private val viewModelActivity: SpellViewModel by activityViewModels()

    /**
     * Created on first use with the context the fragment has at that moment.
     */
    private val mSoundManager by lazy {
        GameSoundPoolManager(context)
    }

    //题型
    private val subjectType by lazy {
        // Chooses the layout in refreshData: 1 shows the subject text with balls that bounce and
        // sound in turn, 2 shows a horn and plays the question's own sound.
        data.subjectType
    }

    //4个选项
    private val optionView by lazy {
        // The order A to D matches the text, phonetic and URL arrays and answerIndex, so index i
        // in each of them refers to the same option.
        arrayOf<TextView>(
            requireView().findViewById(R.id.tv_basket_a),
            requireView().findViewById(R.id.tv_basket_b),
            requireView().findViewById(R.id.tv_basket_c),
            requireView().findViewById(R.id.tv_basket_d)
        )
    }

    //4个选项的文字
    private val optionText: Array<String?> by lazy {
        arrayOf(
            data.aOption,
            data.bOption,
            data.cOption,
            data.dOption
        )
    }

    //4个选项的音标
    private val optionPhonetic: Array<String?> by lazy {
        arrayOf(
            data.aOptionPhonetic,
            data.bOptionPhonetic,
            data.cOptionPhonetic,
            data.dOptionPhonetic
        )
    }

    //4个选项的音标地址（用于跳动）
    private val optionPhoneticURL: Array<String?> by lazy {
        arrayOf(
            data.aOptionPhoneticURL,
            data.bOptionPhoneticURL,
            data.cOptionPhoneticURL,
            data.dOptionPhoneticURL
        )
    }

    //正确答案的数组下标
    private val answerIndex: Int by lazy {
        // Maps the answer letter to an array index; any other value, null included, falls back to
        // 0, so option A counts as correct. Example: "C" gives 2, so only optionView[2] gets a tag
        // of true.
        when (data.answer) {
            "A" -> {
                0
            }
            "B" -> {
                1
            }
            "C" -> {
                2
            }
            "D" -> {
                3
            }
            else -> {
                0
            }
        }
    }

    //篮筐的中心
    private val screenCenter by lazy {
        // Horizontal target of the shot in pixels; a 1080 px wide screen gives 540f.
        requireContext().getScreenWidth() / 2f
    }

    //篮球位移动画
    private val fallAnimator: AnimatorSet by lazy {
        AnimatorSet()
    }

    //跳动动画
    private val jumpAnimatorSet: AnimatorSet by lazy {
        AnimatorSet()
    }

    //倒计时
    private val countDownTimer by lazy {
        // The length comes from viewModel.countDownTime, which calculateGameTime fills before this
        // lazy timer is first built in onViewCreated; it ticks once a second.
        object : CountDownTimer(viewModel.countDownTime, 1000) {
            override fun onFinish() {
                // If the player has already shot, the timeout does nothing; otherwise it marks the
                // question answered, closes the popup, disables all balls, stops the other work
                // and posts a wrong answer.
                if (isAnswer) return
                isAnswer = true
                popupWindow?.dismiss()
                optionView.forEach { v ->
                    v.isClickable = false
                }
                doCancel()
                vibrateOnce()
                doWrong()
                mSoundManager.playError()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, truncated, so 4999 ms displays "4".
                requireView().findViewById<TextView>(R.id.spell_game_bar_time).text =
                    (millisUntilFinished / 1000).toString()
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Throws if the arguments or the parcelable are absent; newInstance is what supplies them.
        data = (if (null != arguments) (arguments?.getParcelable("SpellingSubject")) else null)!!
        Log.i("spell=game=basket", "--->$data")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.i("spell=game=basket", "--->onViewCreated")
        // Must run before countDownTimer.start(), because the timer reads countDownTime when it is
        // first created.
        viewModel.calculateGameTime(
            subjectType,
            data.charAndCharCombo,
            data.wordCode,
            viewModelActivity.speedLevel
        )
        //页面内容处理
        refreshData()
        //倒计时开始
        countDownTimer.start()
    }

    /**
     * UI 内容处理
     */
    private fun refreshData() {
        when (subjectType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_basket_letter).text = data.text
                // Each view's tag records whether it is the correct option; basketBallAnimator
                // later reads it as a Boolean from clickView.
                optionView.forEachIndexed { index, tv ->
                    tv.setBackgroundResource(R.drawable.basketball_with_voice)
                    tv.setOnClickListener {
                        clickView = it
                        showPopupView(tv)
                    }
                    //判断是否正确
                    tv.tag = (index == answerIndex)
                }
                //跳动动画
                jumpAnimator()
                //开始跳动
                jumpAnimatorSet.start()
            }

            2 -> {
                //音类
                requireView().findViewById<ImageView>(R.id.tv_basket_horn)
                    .setImageResource(R.drawable.spell_horn)
                // Tapping the hoop image replays the question's sound.
                requireView().findViewById<View>(R.id.iv_basket).setOnClickListener {
                    playSound(data.phoneticURL)
                }
                //发声
                viewModel.playSoundWithDelay {
                    playSound(data.phoneticURL)
                }

                optionView.forEachIndexed { index, tv ->
                    tv.setBackgroundResource(R.drawable.basketball)
                    // The !! needs all four option texts for this subject type; a null option
                    // throws here.
                    tv.gameText(optionText[index]!!, 30f)
                    tv.setOnClickListener {
                        clickView = it
                        showPopupView(tv)
                    }
                    //判断是否正确
                    tv.tag = (index == answerIndex)
                }

            }
        }
    }

    /**
     * 播放音频
     */
    private fun playSound(path: String?) {
        // Once doCancel has set isCancel, no further audio starts from this fragment, including
        // queued bounce sounds.
        if (isCancel) return
        path?.let {
            // Maps the path to a local file by removing "spelling/books" and prefixing the "books"
            // save path, so "spelling/books/a.mp3" becomes the base path plus "/a.mp3".
            MediaHelper.playSound(
                (FileTool.getBaseSavePath("books") + it.replace("spelling/books", "")),
                null
            )
        }
    }

    /**
     * 跳动动画处理
     */
    private fun jumpAnimator() {
        // Counts the finished bounce cycles; taken modulo 4, it picks which ball moves and whose
        // sound plays, so the balls go A, B, C, D, A and so on.
        var playOrderIndex = 0
        // Each cycle lifts one ball 50 px and drops it back over jumpTime, repeating until
        // doCancel cancels the set.
        val jumpAnimator = ValueAnimator.ofFloat(0f, -50f, 0f).apply {
            duration = viewModel.jumpTime
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            //动画更新监听
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                optionView[playOrderIndex % 4].translationY = animatedValue
            }
            addListener(object : Animator.AnimatorListener {
                //动画重复时
                override fun onAnimationRepeat(animation: Animator) {
                    ++playOrderIndex
                    // Entries may be null; playSound skips those, so a ball without a URL bounces
                    // silently.
                    if (optionPhoneticURL.isNotEmpty()) {
                        playSound(optionPhoneticURL[playOrderIndex % 4])
                    }
                    Log.i("BasketballFragment", "OnRepeat")
                }

                override fun onAnimationEnd(p0: Animator) {}

                //动画开始时
                override fun onAnimationStart(animation: Animator) {
                    if (optionPhoneticURL.isNotEmpty()) {
                        // On start playOrderIndex is still 0, so option A's sound goes with the
                        // first bounce.
                        playSound(optionPhoneticURL[playOrderIndex])
                    }
                    Log.i("BasketballFragment", "onStart")
                }

                override fun onAnimationCancel(animation: Animator) {}
            })
        }
        jumpAnimatorSet.play(jumpAnimator)
    }

    /**
     * 投篮动画
     */
    private fun basketBallAnimator() {
        //移动到篮筐中心X
        val transX = screenCenter - clickView.x
        //减去控件的一半
        val transXHalfView = transX - clickView.width / 2
        Log.i("spell_basket", "---->$transXHalfView")
        // The offset centres the ball under the hoop: with a centre of 540, a ball x of 100 and a
        // width of 200, the translation is 540 − 100 − 100 = 340.
        val transXAnim = ObjectAnimator.ofFloat(clickView, "translationX", transXHalfView).apply {
            duration = 1000
        }
        //篮筐位置
        val transStart = requireView().findViewById<View>(R.id.iv_basket).y
        //移动到篮筐高度
        val transY = transStart - clickView.y
        Log.i("spell_basket", "---->$transY")
        //纵向移动
        val transYAnim = ObjectAnimator.ofFloat(clickView, "translationY", transY).apply {
            duration = 1000
        }

        //移动下落
        val transFallY = transY + clickView.height
        Log.i("spell_basket", "---->$transFallY")
        // After the 1000 ms flight, the ball drops one more ball height over 100 ms, so it appears
        // to pass through the hoop.
        val transFallYAnim = ObjectAnimator.ofFloat(clickView, "translationY", transFallY).apply {
            duration = 100
            startDelay = 1000
        }
        val alphaAnim = ObjectAnimator.ofFloat(clickView, "alpha", 0f).apply {
            duration = 10
            startDelay = 1100
        }
        // All three animations start together, and the start delays sequence them: the flight runs
        // from 0 to 1000 ms and the drop from 1000 to 1100 ms.
        fallAnimator.playTogether(transXAnim, transYAnim, transFallYAnim)
        fallAnimator.start()
        fallAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                // The result comes from the tag set in refreshData: a right answer plays the
                // amazing sound and posts 1, a wrong one plays the error sound and posts 2.
                if (clickView.tag as Boolean) {
                    mSoundManager.playAmazing()
                    doRight()
                } else {
                    mSoundManager.playError()
                    doWrong()
                }
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationStart(p0: Animator) {}

        })
    }

    /**
     * 篮球坠落
     */
    private fun basketBallFall() {
        clickView.visibility = View.GONE
        val ad = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.basket_frame
        ) as AnimationDrawable
        val target = requireView().findViewById<View>(R.id.iv_basket)
        target.background = ad
        ad.start()
        view?.post {
            doRight()
        }
    }

    /**
     * 回答错误
     */
    fun doWrong() {
        // In gamePerformance, 2 means wrong and 1 means right; postValue hands the value to
        // observers on the main thread.
        viewModelActivity.gamePerformance.postValue(2)
    }

    /**
     * 回答正确
     */
    private fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    /**
     * 关闭当前界面所有耗时操作部分
     */
    fun doCancel() {
        // Setting the flag first makes every later playSound return at once. Cancelling the bounce
        // and the timer stops both onTick and onFinish. This runs on a shot, on timeout and in
        // onDestroy, so it may run more than once.
        isCancel = true
        jumpAnimatorSet.cancel()
        countDownTimer.cancel()
        viewModel.cancelPlaySound()
    }

    /**
     * 显示popupView
     */
    fun showPopupView(tv: View) {
        // Inflated without a parent; the popup's own WRAP_CONTENT size decides its layout.
        val contentView =
            LayoutInflater.from(activity).inflate(R.layout.popup_shoot, null)

        // Each tap builds a new popup and keeps it in popupWindow, so the timeout and onDestroy
        // can dismiss it.
        popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow?.let {
            it.contentView = contentView
            // A background drawable is set so that touches outside the popup can dismiss it, as
            // isOutsideTouchable asks.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.isOutsideTouchable = true;
            it.isClippingEnabled = true
            // Tapping the popup commits the shot: isAnswer makes a later timeout ignore it,
            // doCancel stops the bounce and the timer, basketBallAnimator flies the clickView set
            // by the same tap, and disabling all balls prevents a second shot.
            contentView.setOnClickListener {
                popupWindow?.dismiss()
                doCancel()
                isAnswer = true
                basketBallAnimator()
                mSoundManager.playDingDingDing()
                optionView.forEach { v ->
                    v.isClickable = false
                }
            }
            it.setOnDismissListener {
            }
            // The popup is anchored just below the tapped ball.
            it.showAsDropDown(tv)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("spell=game=basket", "--->onResume")
    }

    override fun onStop() {
        super.onStop()
        Log.i("spell=game=basket", "--->onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
        // On destruction, cancels the shot animation, closes any popup, and stops the bounce,
        // timer and sound.
        fallAnimator.cancel()
        popupWindow?.dismiss()
        doCancel()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_basketball
    }

    companion object {

        /**
         * Stores the subject under the same key that initView reads back.
         */
        @JvmStatic
        fun newInstance(data: SpellingSubject) =
            BasketballFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SpellingSubject", data)
                }
            }
    }
}
