/*
 * Runs a timed grammar challenge. It loads the level's questions through the view model and shows
 * each single-choice question as a page in a ViewPager, while a Handler drives a countdown that
 * ticks once per second. View model LiveData carries page moves, per-question state tags and
 * chosen answers back here, and they are written into grammarQuestions. When time runs out or the
 * next button is pressed, pageFinish stops the timer and tallies the questions into a
 * GrammarPassReport, then hands the report and the questions to GrammarPassResultsActivity.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.RxDataTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.data.model.bean.GrammarCourseData
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.ui.grammar.adapter.ParsingDialogAdapter
import com.lantevio.refactor.ui.grammar.fragment.GrammarChallengeOnlyChoiceFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.weight.viewpager.PagerAdapter

import me.youcan.basis.ext.parseState

import java.lang.ref.WeakReference

/**
 * description 语法挑战赛页面
 */
class GrammarChallengeActivity : YcBaseActivity<GrammarViewModel>() {

    /**
     * It keeps only a weak reference to this activity, so pending ticks do not hold the activity
     * in memory; onDestroy and pageFinish clear its queue.
     */
    private val handler = MyHandler(this)

    /**
     * Holds the remaining seconds, not milliseconds. countdown shows the value, then decrements
     * it, and it ends the challenge once the value reaches 0.
     */
    private var challengeTime: Long = 300 //闯关时长300秒


    /**
     * 5 * 60 * 1000 = 300000 ms is the cap on the reported time, which matches the 300-second
     * countdown.
     */
    private val CHALLENGE_TIME_MS: Long = 5 * 60 * 1000L /* 300秒 */

    /**
     * Both extras are force-unwrapped in initView, so starting this screen without either one
     * throws.
     */
    private lateinit var grammarCourseData: GrammarCourseData

    private lateinit var grammarPassReport: GrammarPassReport

    private lateinit var pagerAdapter: PagerAdapter

    /**
     * Wall-clock ms taken in initView. It is used both for the report's begin time and for the
     * elapsed time.
     */
    private var challengeStartTime: Long = 0L

    internal lateinit var grammarQuestions: ArrayList<GrammarQuestion>


    override fun layoutId(): Int = R.layout.activity_grammar_challenge

    override fun initView(savedInstanceState: Bundle?) {
        // Back goes through the same exit dialog as the system back press, so leaving this way
        // never builds a report.
        findViewById<ImageView>(R.id.common_toolbar_back).visibility().setOnClickListener {
            showFinishMessage()
        }

        findViewById<ImageView>(R.id.common_toolbar_sheet).setOnClickListener {
            sheetDialog()
        }

        // Ends the challenge early with whatever answers exist so far.
        findViewById<TextView>(R.id.common_toolbar_next).setOnClickListener {
            pageFinish()
        }


        grammarCourseData = intent.getParcelableExtra("GrammarCourseData")!!

        grammarPassReport = intent.getParcelableExtra("GrammarPassReport")!!

        challengeStartTime = System.currentTimeMillis()

        // The question list and the page adapter exist only after this request succeeds. Until
        // then, the sheet would read grammarQuestions before it is assigned.
        viewModel.getChallengeData(grammarCourseData.courseCode, grammarCourseData.levelCode)

        // The first call shows the full time at once and schedules the next tick.
        countdown()
    }

    /**
     * 倒计时
     */
    fun countdown() {
        // For example, the first call shows 300 and leaves 299; the call that shows 1 leaves 0,
        // and the tick one second later finishes the page, about 300 seconds in total.
        if (challengeTime > 0) {
            findViewById<TextView>(R.id.common_toolbar_time).text =
                DatetimeUtil.minuteCountdown(challengeTime)
            // MyHandler routes what == 0 back to countdown, which forms a loop that pageFinish or
            // onDestroy breaks.
            handler.sendEmptyMessageDelayed(0, 1000)
            challengeTime--
        } else {
            pageFinish()
        }
    }

    override fun createObserver() {
        // On success this assigns grammarQuestions, builds the pages and reveals the sheet button;
        // on failure it only shows the error.
        viewModel.challengeData.observe(this) { resultState ->
            parseState(resultState, {
                grammarQuestions = it
                addFragment()
                findViewById<ImageView>(R.id.common_toolbar_sheet).visibility =
                    View.VISIBLE
            }, {
                showMessage(it.errorMsg)
            })
        }


        // A negative index means no page move.
        viewModel.nextPage.observe(this) {
            if (it >= 0) {
                pageAdapterNext(it)
            }
        }

        // The pair is (question index, tag). pageFinish reads tag 0 as unfinished, 1 as correct
        // and 2 as wrong.
        viewModel.stateTag.observe(this) { pair ->
            if (pair.first >= 0) {
                grammarQuestions[pair.first].stateTag = pair.second
            }

        }

        // The pair is (question index, chosen option); a negative index skips the write but is
        // still logged.
        viewModel.challengeAnswer.observe(this) { pair ->
            if (pair.first >= 0) {
                grammarQuestions[pair.first].userAnswerOption = pair.second
            }
            Log.i("noodles-grammar", "challengeAnswer-->${pair.first}-->${pair.second}")
        }

        // A false value leaves the next button as it is.
        viewModel.finishPage.observe(this) { finish ->
            if (finish)
                findViewById<TextView>(R.id.common_toolbar_next).visibility()
        }
    }


    /**
     * 添加 fragment
     */
    internal fun addFragment() {
        // A new adapter is built on each successful load, replacing the pager's previous one.
        pagerAdapter = PagerAdapter(supportFragmentManager)

        val total: Int = grammarQuestions.size

        //添加单选题的Fragment

        grammarQuestions.forEachIndexed { index, grammarQuestion ->
            when (grammarQuestion.subjectType) {
                // Only subjectType 2 produces a page; questions of any other type get no fragment
                // but still count in total and in pageFinish.
                2 -> {
                    pagerAdapter.addFragment(
                        GrammarChallengeOnlyChoiceFragment.newInstance(
                            grammarQuestion,
                            total,
                            index
                        ))

                }
            }
        }

        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).adapter = pagerAdapter

        // Setting the limit to the question count keeps every page's fragment alive when it
        // scrolls off screen.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).offscreenPageLimit =
            grammarQuestions.size
    }


    /**
     * This is shared by the nextPage observer and by taps in the question sheet.
     */
    private fun pageAdapterNext(index: Int) {
        //播放答题声音
        MediaHelper.play(this, R.raw.answer_click)
        Log.i("noodles--==--", "index-->$index")
        // The 500 ms delay lets the answer sound start before the pager moves.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).postDelayed(
            {
                findViewById<ViewPager>(R.id.grammar_challenge_viewPager).currentItem = index
            }, 500
        )
    }


    /**
     * 游戏结束
     */
    private fun pageFinish() {
        // Removing pending ticks first stops countdown from calling pageFinish again while the
        // results are built.
        handler.removeCallbacksAndMessages(null)

        // Without loaded questions there is no result to report, so the page just closes.
        if (!::grammarQuestions.isInitialized) {
            finish()
            return
        }

        // The tally runs as a posted task on the pager's thread rather than inline.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).post {

            val total = grammarQuestions.size

            //答错题的题号 noDoneIds+errorIds 继续做题的题号
            val errorIds: StringBuilder = StringBuilder("")
            //正确题的题号
            val correctIds: StringBuilder = StringBuilder("")
            //没有完成的题号id
            val noDoneIds: StringBuilder = StringBuilder("")

            var errorNum = 0
            var correctNum = 0

            // A tag other than 0, 1 or 2 is counted nowhere, yet it still raises total and lowers
            // accuracy.
            grammarQuestions.forEach { c ->

                when (c.stateTag) {
                    // An unfinished question counts as an error, and its id goes into both
                    // noDoneIds and errorIds.
                    0 -> {
                        //没有完成
                        errorNum++
                        if (noDoneIds.isNotEmpty()) {
                            noDoneIds.append(",")
                        }
                        noDoneIds.append(c.id)

                        if (errorIds.isNotEmpty()) {
                            errorIds.append(",")
                        }
                        errorIds.append(c.id)
                    }
                    1 -> {
                        //及格
                        correctNum++
                        if (correctIds.isNotEmpty()) {
                            correctIds.append(",")
                        }
                        correctIds.append(c.id)
                    }
                    2 -> {
                        //错误
                        errorNum++
                        if (errorIds.isNotEmpty()) {
                            errorIds.append(",")
                        }
                        errorIds.append(c.id)
                    }
                }
            }
            // The comparisons below treat accuracy as a fraction from 0 to 1.
            val accuracy = RxDataTool.formatPercentTotal(correctNum, total)

            //计算宝石数
            val jewelNum = when {
                // A score of 1.0 gives 3 jewels, above 0.8 gives 2, above 0.6 gives 1, and
                // anything else gives 0. For example, 0.9 gives 2, 0.7 gives 1, and exactly 0.6 or
                // 0.8 fall to 0 and 1.
                accuracy == 1.0 -> {
                    3
                }
                !(accuracy > 0.8) -> {
                    //60-80% 1颗宝石；
                    if (accuracy > 0.6) 1 else 0
                }
                else -> {
                    // 80-99% 2颗宝石
                    2
                }
            }

            val isPass = jewelNum > 0

            // This is the difference from the first earlier report, and it can be negative: 1
            // jewel now against 3 before gives -2.
            val moreJewelNum = if (grammarCourseData.grammarStudentReports.isNullOrEmpty()) {
                jewelNum
            } else {
                jewelNum - grammarCourseData.grammarStudentReports!![0].jewelNum
            }

            //最后一个组的最后一级的关卡通过 并且没有闯关记录




            val lastCourseLevelIsPass =
                if (grammarCourseData.isLast && isPass && grammarCourseData.grammarStudentReports.isNullOrEmpty())
                    // The flag is 1 only when the course marks this as last, the level is passed,
                    // and there is no earlier report.
                    1
                else 0




            // The local challengeTime shadows the seconds field and is in ms. For example, a
            // 320000 ms run is reported as 300000.
            val challengeTimeMs = System.currentTimeMillis() - challengeStartTime
            val challengeTime =
                if (challengeTimeMs > CHALLENGE_TIME_MS) CHALLENGE_TIME_MS else challengeTimeMs

            grammarPassReport.setChallengeTime(challengeTime)
            // Coins are 2 per correct answer, so 7 correct gives 14.
            grammarPassReport.setPassBeginTime(DatetimeUtil.formatDate(challengeStartTime))
                .setPassUseTime()
                .setCoins(correctNum * 2)
                .setPracticeErrorCount(errorNum)
                .setPracticeCorrectCount(correctNum)
                .setAccuracy(accuracy)
                .setCorrectPracticeIds(correctIds.toString())
                .setErrorPracticeIds(errorIds.toString())
                .setNoDonePracticeIds(noDoneIds.toString())
                .setJewelNum(jewelNum)
                .setJewelDifferenceNum(moreJewelNum)
                .setLastCourseLevelIsPass(lastCourseLevelIsPass)
                .setIsPass(if (isPass) 1 else 0)

            Log.i("noodles====", Gson().toJson(grammarPassReport))

            Log.i("noodles====", Gson().toJson(grammarQuestions))

            // The questions and the filled report go to the results screen, and finish keeps this
            // page off the back stack.
            val intent = Intent(this, GrammarPassResultsActivity::class.java)
            intent.putParcelableArrayListExtra("GrammarCourseData-List", grammarQuestions)
            intent.putExtra("GrammarPassReport", grammarPassReport)
            startActivity(intent)
            finish()
        }


    }


    /**
     * 显示完成消息
     */
    private fun showFinishMessage() {
        // Confirming exits without a report, while cancelling only closes the dialog and the
        // countdown keeps running.
        this.showMessage(
            "失败不可耻，中间退出才可耻！敢于亮剑，你就是好样的！",
            confirmText = "退出",
            onConfirmListener = {
                finish()
            },
            cancelText = "继续学习",
            onCancelListener = {
                it.dismiss()
            }
        )
    }

    override fun onBackPressed() {
        showFinishMessage()
    }

    /**
     * The Handler() constructor binds to the looper of the thread that creates the activity, so
     * countdown runs on that thread.
     */
    private class MyHandler(activity: GrammarChallengeActivity) :
        Handler() {
        private val mActivity: WeakReference<GrammarChallengeActivity> =
            WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // Once the activity has been collected, the message is dropped.
            when (val activity = mActivity.get()) {
                null -> {
                    return
                }
                else -> {
                    when (msg.what) {
                        0 -> {
                            activity.countdown()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the queue stops a late tick from calling countdown after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * showBottomSheetDialog
     */
    private fun sheetDialog() {
        val bottomSheetDialog =
            BottomSheetDialog(this, R.style.BottomSheetDialogStyle)
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog)


        // Making the sheet's container transparent lets the custom layout's own background show
        // through.
        bottomSheetDialog.delegate.findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    bottomSheetDialog.context,
                    R.color.transparent
                )
            )

        val dialogRecyclerView =
            bottomSheetDialog.delegate.findViewById<RecyclerView>(R.id.bottom_sheet_dialog_recycler)


        // The sheet lists every question in a grid five columns wide, and tapping one jumps the
        // pager to that index.
        val ceterAdapter = ParsingDialogAdapter(grammarQuestions).apply {
            listener = setListener@{
                pageAdapterNext(it)
            }
        }

        // The !! throws if the inflated layout has no recycler with this id.
        dialogRecyclerView!!.init(
            GridLayoutManager(this, 5),
            ceterAdapter
        )

        bottomSheetDialog.show()
    }
}
