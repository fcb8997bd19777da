/*
 * Runs a timed arena grammar challenge: it reads the arena, textbook type and question list from
 * the launching intent, shows one pager page per single-choice question, and counts down to the
 * arena's end time. The view model drives page changes, per-question answer states and early
 * finishing through observed values, and the activity writes those states back into the shared
 * question list. When time runs out or the view model signals finish, the list is tallied into a
 * report and sent through the view model; on success the report screen opens and this activity
 * closes.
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
import com.jalvavik.youcan.pk.view.activity.ArenaAnswerReportActivity
import com.jalvavik.youcan.utils.media.MediaHelper
import com.jalvavik.youcan.utils.tools.RxDataTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.DatetimeUtil
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.Arena
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.ArenaGrammar
import com.lantevio.refactor.data.model.request.ArenaReport
import com.lantevio.refactor.ui.grammar.adapter.ParsingDialogAdapter
import com.lantevio.refactor.ui.grammar.fragment.GrammarChallengeOnlyChoiceFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.weight.viewpager.PagerAdapter

import java.lang.ref.WeakReference

class ArenaGrammarActivity : YcBaseActivity<GrammarViewModel>() {

    private lateinit var arena: Arena
    private var textbookType = 0
    /**
     * Remaining seconds shown in the toolbar, lowered by one on each tick.
     */
    private var challengeTime: Long = 0
    /**
     * Wall-clock start in milliseconds, later used to compute the report's use time.
     */
    private var startTime: Long = 0
    @get:JvmName("arenaUserId")
    private val userId: Int by lazy { UserDataUtil.getUserId() }
    /**
     * Holds the activity only weakly, so queued ticks do not keep a finished activity in memory.
     */
    private val handler = MyHandler(this)
    private lateinit var pagerAdapter: PagerAdapter
    private lateinit var grammarQuestions: ArrayList<GrammarQuestion>

    override fun layoutId(): Int {
        return R.layout.activity_grammar_challenge
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.common_toolbar_back).visibility()
            .setOnClickListener {
                showFinishMessage()
            }
        findViewById<ImageView>(R.id.common_toolbar_sheet).setOnClickListener {
            sheetDialog()
        }

        // The non-null assertions throw if the caller omitted these extras.
        arena = intent.getParcelableExtra("Grammar-Arena")!!
        textbookType = intent.getIntExtra("textbookType", MMKVUtil.getCurrentTextbookType())
        grammarQuestions = intent.getParcelableArrayListExtra("GrammarCourseData-List")!!
        addFragment()

        startTime = System.currentTimeMillis()
        // Whole seconds until the arena ends; for example, an end 90,500 ms after start gives 90.
        // A past end time gives zero or less, so the first countdown call finishes at once.
        challengeTime = (arena.getEndTime() - startTime) / 1000
        countdown()
    }

    private fun showFinishMessage() {
        showMessage(
            "竞技场上练本领，中途退出太可惜！",
            positiveButtonText = "退出",
            positiveAction = { finish() },
            negativeButtonText = "继续学习",
            negativeAction = { it.dismiss() })
    }

    /**
     * Each call shows the current value before lowering it. Starting from 2 it shows 2, then 1,
     * and the third call builds the report.
     */
    fun countdown() {
        if (challengeTime > 0) {
            findViewById<TextView>(R.id.common_toolbar_time).text =
                DatetimeUtil.minuteCountdown(challengeTime)
            handler.sendEmptyMessageDelayed(0, 1000)
            challengeTime--
        } else {
            pageFinish()
            // Clears any queued tick so no further countdown call arrives after finishing.
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun createObserver() {
        viewModel.nextPage.observe(this, {
            if (it >= 0) {
                pageAdapterNext(it)
            }
        })
        // The pair is (question index, state). A negative index is ignored, and any other index is
        // used directly into the question list.
        viewModel.stateTag.observe(this, {
            if (it.first >= 0) {
                grammarQuestions[it.first].stateTag = it.second
            }
        })
        viewModel.finishPage.observe(this, {
            if (it) {
                pageFinish()
            }
        })
    }

    private fun addFragment() {
        pagerAdapter = PagerAdapter(supportFragmentManager)
        val progress = grammarQuestions.size
        // Questions of other subject types get no page, but they still count toward the progress
        // total and the final tally.
        grammarQuestions.forEachIndexed { index, question ->
            if (question.subjectType == 2) {
                // 单选题
                pagerAdapter.addFragment(
                    GrammarChallengeOnlyChoiceFragment.newInstance(
                        question,
                        progress,
                        index
                    )
                )
            }
        }

        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).adapter = pagerAdapter
        // Keeps every page alive, so fragments keep their answers when the user jumps between
        // pages.
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).offscreenPageLimit = grammarQuestions.size
    }

    private fun pageAdapterNext(index: Int) {
        MediaHelper.play(this, R.raw.answer_click)
        Log.i("noodles--==--", "index-->$index")
        findViewById<ViewPager>(R.id.grammar_challenge_viewPager).currentItem = index
    }

    private fun pageFinish() {
        val totalCount = grammarQuestions.size

        var correct = 0
        var error = 0

        val arenaGrammars = arrayListOf<ArenaGrammar>()
        grammarQuestions.forEach {
            // For example, states 1, 1, 0, 2 and 3 give two correct and two errors. The state-3
            // question counts in neither, but it still counts in totalCount.
            when (it.stateTag) {
                // 0 and 2 both count as wrong and are reported back
                0, 2 -> {
                    error++
                    arenaGrammars.add(ArenaGrammar(arena.arenaId, userId, it.id, it.textBookId))
                }
                1 -> correct++
            }
        }

        // The percentage divides by the full question count, so unanswered questions lower it.
        val rightPer = RxDataTool.formatPercentTotal(correct, totalCount)

        val rbean = ArenaReport()
        rbean.setArenaId(arena.arenaId).setStudentId(userId)
            .setSchoolId(UserDataUtil.getUserSchoolId())
            .setUseTime(System.currentTimeMillis() - startTime).setCorrectCount(correct)
            .setErrorCount(error).setResultPer(rightPer)
            .setStudentName(UserDataUtil.getUserName())
            .setSchoolName(UserDataUtil.getUserSchoolName())
            .setArenaStudentErrorPracticePassList(arenaGrammars)
        Log.i("noodles====", Gson().toJson(rbean))
        report(rbean)
    }

    override fun onBackPressed() {
        showFinishMessage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued ticks so that countdown does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    private fun report(challengeReport: ArenaReport) {
        // Newlines are stripped from the JSON before it is sent.
        val data = Gson().toJson(challengeReport).replace("\n", "")
        viewModel.challengeReport(
            {
                // On success, the report and arena are passed to the report screen, and this
                // activity then closes.
                startActivity(Intent(this@ArenaGrammarActivity, ArenaAnswerReportActivity::class.java).apply {
                    putExtra("ChallSaveDataStr", challengeReport)
                    putExtra("ChallData", arena)
                })
                finish()
            },
            {
                // On failure, only the error text is shown and the challenge screen stays open.
                showMessage(it.errorMsg)
            },
            data,
            textbookType
        )
    }

    private fun sheetDialog() {
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogStyle)
        dialog.setContentView(R.layout.bottom_sheet_dialog)
        // Makes the sheet container transparent so that only the dialog layout's own background
        // shows.
        dialog.delegate.findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.transparent))
        dialog.delegate.findViewById<RecyclerView>(R.id.bottom_sheet_dialog_recycler)!!.init(
            GridLayoutManager(this, 5),
            ParsingDialogAdapter(grammarQuestions).apply {
                // Tapping a cell jumps the pager to that question index and plays the click sound.
                listener = setListener@{
                    pageAdapterNext(it)
                }
            }
        )
        dialog.show()
    }

    /**
     * Built during activity construction, so the no-argument constructor binds it to the main
     * thread's looper.
     */
    private class MyHandler(activity: ArenaGrammarActivity) :
        Handler() {
        private val mActivity: WeakReference<ArenaGrammarActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            val activity = mActivity.get()
            // Once the activity has been collected, the message is dropped silently.
            if (activity != null) {
                when (msg.what) {
                    0 -> {
                        activity.countdown()
                    }
                }
            }
        }

    }
}
