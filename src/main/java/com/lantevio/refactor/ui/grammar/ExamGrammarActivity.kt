/*
 * Runs a timed grammar exam over a question list passed in the Intent, with one single-choice
 * fragment per question shown in a ViewPager. A shared GrammarViewModel drives the flow: nextPage
 * moves the pager, stateTag writes each answer's state back into grammarQuestions, and finishPage
 * ends the exam. A Handler ticks once a second, counting down to the exam's end time, and submits
 * automatically at zero. Every way of finishing tallies the answer states into an ExamReport,
 * opens ExamReportActivity with it and finishes this screen.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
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
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.ExamList
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.ExamReport
import com.lantevio.refactor.ui.competitive.exam.ExamReportActivity
import com.lantevio.refactor.ui.grammar.adapter.ParsingDialogAdapter
import com.lantevio.refactor.ui.grammar.fragment.GrammarChallengeOnlyChoiceFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.weight.viewpager.PagerAdapter
import java.lang.ref.WeakReference

class ExamGrammarActivity : YcBaseActivity<GrammarViewModel>() {

    @get:JvmName("examUserId")
    private val userId: Int by lazy { UserDataUtil.getUserId() }
    /**
     * Countdown messages go through this handler, so onDestroy must remove them or ticks would
     * keep arriving after the screen closes.
     */
    private val handler = MyHandler(this)

    private var startTime: Long = 0
    /**
     * Seconds remaining; the five-minute default is replaced in initView by the time left until
     * the exam's end.
     */
    private var challengeTime: Long = 5 * 60

    private var textbookType = 0
    private lateinit var exam: ExamList
    private lateinit var grammarQuestions: ArrayList<GrammarQuestion>

    private lateinit var pagerAdapter: PagerAdapter

    override fun layoutId(): Int = R.layout.activity_grammar_challenge

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.common_toolbar_back).visibility().setOnClickListener {
            showFinishMessage()
        }
        findViewById<ImageView>(R.id.common_toolbar_sheet).setOnClickListener {
            sheetDialog()
        }

        // The !! throws if the caller omitted the "ExamList" extra, and the same holds for the
        // question list two lines below.
        exam = intent.getParcelableExtra("ExamList")!!
        textbookType = intent.getIntExtra("textbookType", MMKVUtil.getCurrentTextbookType())
        grammarQuestions = intent.getParcelableArrayListExtra("ExamGrammarActivity-List")!!

        addFragment()

        startTime = System.currentTimeMillis()
        // Whole seconds left, e.g. an end time 90,500 ms after startTime gives 90; an end time
        // already past gives zero or less, so the first countdown call submits at once.
        challengeTime = (exam.endExamTime - startTime) / 1000

        countdown()
    }

    /**
     * Shows the remaining seconds, posts message 0 for one second later and decrements, and the
     * handler calls back here, so the chain repeats. With 2 left it shows 2, then 1, and the third
     * call submits via pageFinish(1) and clears pending messages.
     */
    fun countdown() {
        if (challengeTime > 0) {
            findViewById<TextView>(R.id.common_toolbar_time).text = DatetimeUtil.minuteCountdown(challengeTime)
            handler.sendEmptyMessageDelayed(0, 1000)
            challengeTime--
        } else {
            pageFinish(1)
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun createObserver() {
        viewModel.nextPage.observe(this@ExamGrammarActivity, { index ->
            if (index >= 0) {
                pageAdapterNext(index)
            }
        })
        viewModel.stateTag.observe(this@ExamGrammarActivity, { pair ->
            if (pair.first >= 0) {
                // pair.first is an index into grammarQuestions and pair.second the state tag later
                // tallied by pageFinish.
                grammarQuestions[pair.first].stateTag = pair.second
            }
        })
        viewModel.finishPage.observe(this@ExamGrammarActivity, {
            if (it) {
                pageFinish(0)
            }
        })
    }

    /**
     * 添加题目碎片
     */
    private fun addFragment() {
        pagerAdapter = PagerAdapter(supportFragmentManager)
        grammarQuestions.forEachIndexed { index, grammarQuestion ->
            if (grammarQuestion.subjectType == 2) {
                pagerAdapter.addFragment(
                    GrammarChallengeOnlyChoiceFragment.newInstance(
                        grammarQuestion,
                        grammarQuestions.size,
                        index
                    )
                )
            }
        }

        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).adapter = pagerAdapter
        // Keeping every question page alive means fragments on earlier pages are not destroyed
        // while the user moves through the exam.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).offscreenPageLimit = grammarQuestions.size
    }

    private fun pageAdapterNext(index: Int) {
        MediaHelper.play(this@ExamGrammarActivity, R.raw.answer_click)

        Log.i("noodles--==--", "index-->$index")
        // The index is used directly as the pager position.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).currentItem = index
    }

    /**
     * @param isSystemCommit 0-答题完成提交 1-中途退出或时间到提交
     */
    private fun pageFinish(isSystemCommit: Int) {
        //总题目
        val totalCount = grammarQuestions.size
        //错误题号ID
        var errorPracticeIds = ""
        var correctPracticeIds = ""
        //正确题号 错误题号
        var correct: Int = 0
        var error: Int = 0
        //遍历数组所有题目状态
        grammarQuestions.forEach {
            // Tag 1 counts as correct, tags 0 and 2 as errors; any other tag is counted in neither
            // but still in totalCount. E.g. ids 7, 8, 9 tagged 1, 2, 1 give correct "7,9" and
            // error "8".
            when (it.stateTag) {
                1 -> {
                    //对
                    correct++
                    if (correctPracticeIds.isNotEmpty()) correctPracticeIds += ","
                    correctPracticeIds += it.id
                }
                0, 2 -> {
                    error++
                    if (errorPracticeIds.isNotEmpty()) errorPracticeIds += ","
                    errorPracticeIds += it.id
                }
            }
        }

        //正确率
        val accuracy: Double = RxDataTool.formatPercentTotal(correct, totalCount)

        // The score is accuracy times 100, truncated toward zero by toInt.
        val examReport = ExamReport()
        examReport
            .setExamId(exam.examId)
            .setSchoolId(UserDataUtil.getUserSchoolId().toLong())
            .setClassId(UserDataUtil.getUserClassId().toLong())
            .setStudentId(UserDataUtil.getUserId().toLong())
            .setComeInTime(startTime)
            .setUseTime(System.currentTimeMillis() - startTime)
            .setEndTime(exam.endExamTime)
            .setIsSystemCommit(isSystemCommit)
            .setCorrectPracticePassIds(correctPracticeIds)
            .setErrorPracticePassIds(errorPracticeIds)
            .setCorrectCount(correct)
            .setErrorCount(error)
            .setAccuracy(accuracy)
            .setScore(((accuracy) * 100).toInt())

        Log.i("noodles====", Gson().toJson(examReport))

        report(examReport)
    }

    private fun showFinishMessage() {
        // Confirming leaves through pageFinish(1), so an early exit still submits a report; the
        // negative button only closes the dialog.
        showMessage(
            "考场如战场，中途退出是逃兵！",
            positiveText = "退出",
            positiveClick = { pageFinish(1) },
            negativeText = "继续学习",
            negativeClick = { it.dismiss() })
    }

    /**
     * The back key does not close the activity directly but goes through the same confirmation as
     * the toolbar back button.
     */
    override fun onBackPressed() {
        showFinishMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun report(examReport: ExamReport) {
        startActivity(
            Intent(this@ExamGrammarActivity, ExamReportActivity::class.java)
                .putExtra("TextInLineReport", examReport)
                .putExtra("textbookType", textbookType)
        )
        // Finishing after starting the report removes the exam from the back stack.
        finish()
    }

    private class MyHandler(activity: ExamGrammarActivity) : Handler() {
        private val mActivity: WeakReference<ExamGrammarActivity>?

        init {
            // The weak reference lets the activity be collected while messages are pending; get()
            // then returns null and the tick does nothing.
            mActivity = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            // Only what 0 is handled, matching the empty messages sent by countdown.
            when (msg.what) {
                0 -> mActivity?.get()?.apply {
                    countdown()
                }
            }
        }

    }

    /**
     * Shows a bottom sheet with a five-column grid of all questions; tapping one jumps the pager
     * to that position through pageAdapterNext.
     */
    private fun sheetDialog() {
        val dialog = BottomSheetDialog(this@ExamGrammarActivity, R.style.BottomSheetDialogStyle)
        dialog.setContentView(R.layout.bottom_sheet_dialog)
        val bottomSheet =
            dialog.findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
        // Making the sheet's container transparent lets the inflated layout's own background show.
        bottomSheet?.setBackgroundColor(
            ContextCompat.getColor(
                dialog.context,
                R.color.transparent
            )
        )
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.bottom_sheet_dialog_recycler)

        val parsingDialogAdapter =
            ParsingDialogAdapter(grammarQuestions)
        parsingDialogAdapter.listener = setListener@{ position ->
            pageAdapterNext(position)
        }
        // The !! throws if bottom_sheet_dialog has no view with this id.
        recyclerView!!.init(GridLayoutManager(this, 5), parsingDialogAdapter)
        dialog.show()
    }

}
