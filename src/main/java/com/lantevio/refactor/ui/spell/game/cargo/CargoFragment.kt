/*
 * Runs one spelling round where the player drags one of four option cars onto a moving train car
 * before a countdown ends. initView reads the subject from the arguments and asks the view model
 * for the game time. It then wires the drag, touch and click listeners, starts the entry animation
 * and starts the countdown. A drop or the timer's end calls doCancel, which stops the jump
 * animation, the timer and the delayed sound. The round reports 1 (right, once the exit animation
 * ends) or 2 (wrong) through the activity-scoped SpellViewModel's gamePerformance. The shared
 * flags isAnswer and isCancel keep the round from reporting a second result.
 */
package com.lantevio.refactor.ui.spell.game.cargo

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.DragEvent
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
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

class CargoFragment : YcBaseFragment<CargoViewModel>() {

    companion object {
        /**
         * Stores the subject under "SpellInfo", the key initView reads back with a non-null
         * assertion, so a fragment built without this argument crashes in initView.
         */
        @JvmStatic
        fun newInstance(data: SpellingSubject): CargoFragment =
            CargoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("SpellInfo", data)
                }
            }
    }

    /**
     * Assigned in initView; every lazy property below that reads data must be touched for the
     * first time only after that assignment.
     */
    private lateinit var data:SpellingSubject
    /**
     * 1 shows the word on the head and makes the options speaking horn cars that bounce in turn; 2
     * plays the word from the head and shows the options as text.
     */
    private val subjectType by lazy { data.subjectType }
    private val viewModelActivity:SpellViewModel by activityViewModels()

    /**
     * The order A, B, C, D gives indices 0 to 3, the same indices used by the drag clip text,
     * optionText, optionPhoneticURL and answerIndex, so index i in each refers to the same option.
     */
    private val optionView by lazy {
        arrayOf<TextView>(
            requireView().findViewById(R.id.iv_cargo_car_body_A),
            requireView().findViewById(R.id.iv_cargo_car_body_B),
            requireView().findViewById(R.id.iv_cargo_car_body_C),
            requireView().findViewById(R.id.iv_cargo_car_body_D)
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
    val optionPhoneticURL by lazy {
        arrayOf(
            data.aOptionPhoneticURL,
            data.bOptionPhoneticURL,
            data.cOptionPhoneticURL,
            data.dOptionPhoneticURL,
        )
    }
    // 正确答案
    private val answerIndex by lazy {
      // Maps the answer letter to an option index, for example "C" gives 2, which is later
      // compared with the dropped clip text "2"; any other value, null included, falls back to 0.
      when(data.answer){
          "A"->0
          "B"->1
          "C"->2
          "D"->3
          else->0
      }
    }

    /**
     * True from DRAG_STARTED to DRAG_ENDED; while set, the jump animation skips each bounce's
     * sound.
     */
    private var isDrag:Boolean = false
    /**
     * Set by the first accepted drop; the timer's onFinish checks it so a late timeout does not
     * also report a wrong answer.
     */
    private var isAnswer = false
    /**
     * Set only by doCancel; once true, playSound does nothing and later drops are ignored.
     */
    private var isCancel = false

    private val carAppearAnimatorSet by lazy { AnimatorSet() }
    private val carGoAnimatorSet by lazy { AnimatorSet() }
    private val jumpAnimatorSet by lazy { AnimatorSet() }
    val mSoundManager by lazy { GameSoundPoolManager(context) }
    /**
     * Lazy, so the timer reads viewModel.countDownTime only on its first use, which must come
     * after calculateGameTime in initView.
     */
    private val countDownTimer by lazy { object : CountDownTimer(viewModel.countDownTime, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division shows whole seconds, for example 4,700 ms left shows "4".
            requireView().findViewById<TextView>(R.id.spell_game_bar_time).text = "${millisUntilFinished/1000}"
        }
        override fun onFinish() {
            if(isAnswer) return
            doCancel()
            this@CargoFragment.vibrateOnce()
            doWrong()
            mSoundManager.playError()
        }
    } }
    private var pool: SoundPool? = null
    private var sampleId = 0
    private val screenWidth by lazy { getScreenWidth(requireContext()) }

    override fun layoutId() = R.layout.fragment_cargo

    override fun initView(savedInstanceState: Bundle?) {
        data = arguments?.getParcelable("SpellInfo")!!
        // Must run before countDownTimer.start below, because the timer takes its total time from
        // the value this call computes.
        viewModel.calculateGameTime(subjectType, data.charAndCharCombo, data.wordCode, viewModelActivity.speedLevel)
        refreshData()
        carAppearAnimator()
        countDownTimer.start()
    }

    private fun refreshData() {
        // 拖拽公用
        val onDragListener = {
            val v = requireView().findViewById<LinearLayout>(R.id.iv_cargo_car)
            val mOnDragListener = View.OnDragListener { view, event ->
                when (event.action) {
                    DragEvent.ACTION_DRAG_STARTED ->{
                        isDrag = true
                        Log.d("noodles----","开始拖拽")
                    }
                    DragEvent.ACTION_DRAG_ENTERED ->Log.d("noodles","拖拽的view进入监听的view时")
                    DragEvent.ACTION_DRAG_EXITED ->{
                        Log.d("noodles----","拖拽的view离开监听的view时")
                        view.scaleX = 1f
                        view.scaleY = 1f
                    }
                    DragEvent.ACTION_DRAG_LOCATION -> {
                       Log.i("noodles----","拖拽的view在监听view中的位置:x =" + event.x + ",y=" +event.y)
                        // The target is enlarged by 1.2 while a dragged option hovers over it, and
                        // reset on exit or drop.
                        view.scaleX = 1.2f
                        view.scaleY = 1.2f
                    }
                    DragEvent.ACTION_DRAG_ENDED ->{
                        Log.d("noodles","结束拖拽")
                        isDrag = false
                    }
                    DragEvent.ACTION_DROP -> {
                        Log.i("noodles----","释放拖拽的view");
                        // The local state is the touched view passed to startDrag; a drop without
                        // it is ignored.
                        val dragState = event.localState
                        if (dragState != null) {
                            view.scaleX = 1f
                            view.scaleY = 1f
                            // Only the first drop is judged; after a result or a timeout, further
                            // drops are consumed without effect.
                            if (isAnswer || isCancel) return@OnDragListener true
                            isAnswer = true
                            // Stops the timer and the bounce sounds before judging, so the timeout
                            // cannot report too.
                            doCancel()
                            val item = event.clipData.getItemAt(0)
                            // This local shadows the data field; it holds the option index as
                            // text, for example "2".
                            val data = item.text
                            Log.i("noodles----","item$data")
                            // A right drop reports only after the exit animation ends; a wrong one
                            // reports at once with vibration and the error sound.
                            if (data == answerIndex.toString()) {
                                carGoAnimator()
                                mSoundManager.playAmazing()
                            } else {
                                vibrateOnce()
                                doWrong()
                                mSoundManager.playError()
                            }
                        }
                    }
                }
                // Returning true for every event keeps the listener receiving the rest of the
                // drag's events.
                true
            }
            v.setOnDragListener(mOnDragListener)
        }
        // Wires the car head to replay the word's sound; it is invoked only for type 2.
        val onClickListener = {
            val v = requireView().findViewById<ConstraintLayout>(R.id.iv_cargo_car_head)
            v.setOnClickListener { playSound(data.phoneticURL) }
        }
        onDragListener.invoke()
        when(subjectType) {
            1-> {
                requireView().findViewById<ConstraintLayout>(R.id.iv_cargo_car_head).setBackgroundResource(R.drawable.spell_car_head_with_text)
                requireView().findViewById<TextView>(R.id.iv_cargo_car_head_text).text = data.text
                optionView.forEachIndexed { index, textView ->
                    textView.setBackgroundResource(R.drawable.spell_car_body_with_horn)
                    textView.setOnClickListener {
                        playSound(optionPhoneticURL[index])
                    }
                    //开始拖拽
                    textView.setOnTouchListener(object : View.OnTouchListener{
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            val action = event?.action
                            // On touch-down the option speaks its sound, gives haptic feedback and
                            // starts a drag carrying its index as plain-text clip data.
                            if (action == MotionEvent.ACTION_DOWN) {
                                playSound(optionPhoneticURL[index])
                                textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                val shadowBuilder = View.DragShadowBuilder(v)
                                val clipData = ClipData.newPlainText("Label", index.toString())
                                // startDragAndDrop exists from API 24; older devices use startDrag
                                // with the same arguments.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textView.startDragAndDrop(clipData, shadowBuilder, v, 0)
                                } else {
                                    textView.startDrag(clipData, shadowBuilder, v, 0)
                                }
                            }
                            return true
                        }
                    })
                }
            }
            2-> {
                requireView().findViewById<ConstraintLayout>(R.id.iv_cargo_car_head).setBackgroundResource(R.drawable.spell_car_head_with_horn)
                // The view model delays this first playback, and doCancel calls cancelPlaySound on
                // it.
                viewModel.playSoundWithDelay { playSound(data.phoneticURL) }
                optionView.forEachIndexed { index, textView ->
                    textView.setBackgroundResource(R.drawable.spell_car_body)
                    textView.gameText(optionText[index], 30f)
                    textView.setOnTouchListener(object : View.OnTouchListener{
                        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                            val action = event?.action
                            if (action == MotionEvent.ACTION_DOWN) {
                                textView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                                val shadowBuilder = View.DragShadowBuilder(v)
                                val clipData = ClipData.newPlainText("Label", index.toString())
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    textView.startDragAndDrop(clipData, shadowBuilder, v, 0)
                                } else {
                                    textView.startDrag(clipData, shadowBuilder, v, 0)
                                }
                            }
                            return true
                        }
                    })
                }
                onClickListener.invoke()
            }
        }
    }

    fun playSound(path: String?) {
        // Once the round is cancelled, no sound plays, including bounce and tap sounds.
        if (isCancel) return
        Log.e("spell_play","path-->" + path)
        // Removes "spelling/books" from the path and prefixes the local books folder, so
        // "spelling/books/a.mp3" becomes that folder plus "/a.mp3"; a null path plays nothing.
        path?.let { MediaHelper.playSound(FileTool.getBaseSavePath("books") + path.replace("spelling/books", ""), null) }
    }

    private fun jumpAnimator() {//选项跳动动画
        // Counts completed bounces; index % 4 picks the option that moves, so the options bounce
        // A, B, C, D, A and so on, each going 0 to -50 to 0 px over jumpTime.
        var index = 0
        // y轴位移
        val translationY = ValueAnimator.ofFloat(0f, -50f, 0f).apply {
            duration = viewModel.jumpTime
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            addUpdateListener {
                val value = it.animatedValue as Float
                optionView[index % 4].translationY = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if(optionPhoneticURL.isNotEmpty()) playSound(optionPhoneticURL[index])
                    Log.i("noodles+++++","onStart,index-->" + index)
                }
                override fun onAnimationRepeat(animation: Animator) {
                    // Each repeat moves the bounce to the next option and plays its sound, unless
                    // a drag is in progress.
                    index++
                    if(optionPhoneticURL.isNotEmpty() && !isDrag) playSound(optionPhoneticURL[index % 4])
                    Log.i("noodles+++++","OnRepeat,index-->" + index)
                }
                override fun onAnimationCancel(animation: Animator) {
                }
                override fun onAnimationEnd(animation: Animator) {
                }
            })
        }
        // Built only when the entry animation ends for type 1; doCancel cancels it.
        jumpAnimatorSet.play(translationY)
    }

    private fun carAppearAnimator() {//小车接近图标(入场)动画
        // The body view stays hidden while the car enters and is shown when it leaves.
        requireView().findViewById<TextView>(R.id.iv_cargo_car_body).visibility = View.INVISIBLE

        // The car slides from half the screen width to the right back to 0 over 1000 ms.
        val carAnimator = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.iv_cargo_car), "translationX", (screenWidth/2).toFloat(), 0f)

        carAppearAnimatorSet.playTogether(carAnimator)
        carAppearAnimatorSet.duration = 1000
        carAppearAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                sound()
            }
            override fun onAnimationEnd(p0: Animator) {
                // Only type 1 starts the options bouncing once the car has arrived.
                if(subjectType == 1) {
                    jumpAnimator()
                    jumpAnimatorSet.start()
                }
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        carAppearAnimatorSet.start()
    }

    private fun carGoAnimator() { //小车远离图标(出场)动画
        requireView().findViewById<TextView>(R.id.iv_cargo_car_body).visibility = View.VISIBLE
        // Moves the car from its current offset to one full screen width left, off screen.
        val carAnimator = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.iv_cargo_car), "translationX", -(screenWidth).toFloat() )
        carGoAnimatorSet.playTogether(carAnimator)
        carGoAnimatorSet.duration = 1000
        carGoAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                sound()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationEnd(p0: Animator) {
                // A right answer is reported here, when the exit animation ends, not at the moment
                // of the drop.
                doRight()
            }
            override fun onAnimationRepeat(p0: Animator) {
            }
        })
        carGoAnimatorSet.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both car animations and, through doCancel, the bounce animation, the timer and the
        // delayed sound.
        carAppearAnimatorSet.cancel()
        carGoAnimatorSet.cancel()
        doCancel()
    }

    fun doWrong() {
        // postValue hands 2 (wrong) to the activity view model's observers on the main thread;
        // doRight posts 1 the same way.
        viewModelActivity.gamePerformance.postValue(2)
    }

    private fun doRight() {
        viewModelActivity.gamePerformance.postValue(1)
    }

    fun doCancel() {
        // Setting isCancel first silences playSound for anything still running.
        isCancel = true
        jumpAnimatorSet.cancel()
        countDownTimer.cancel()
        viewModel.cancelPlaySound()
    }

    private fun sound() {
        // The first call creates a one-stream SoundPool, loads the car sound and plays it when
        // loading completes, keeping its id; later calls replay that stored id.
        if (pool == null) {
            pool = SoundPool(1, AudioManager.STREAM_MUSIC, 10)
            pool?.run {
                load(context, R.raw.car_coming, 1)
                setOnLoadCompleteListener { soundPool, sampleId, status ->
                    this@CargoFragment.sampleId = sampleId
                    play(this@CargoFragment.sampleId, 1f, 1f, 1, 0, 1f)
                }
            }
        }else{
            pool?.run { play(sampleId, 1f, 1f, 1, 0, 1f) }
        }
    }
}
