/*
 * Shows the result of a grammar level or review run and uploads its report. initView reads the
 * question list and at most one report from the intent extras; if both reports are present, the
 * pass report wins. Each commit method fills the summary views, wires the next button, then
 * submits through the view model; only a successful reply sets isUpload. Until then, the back
 * icon, the next button and the hardware keys cannot simply leave, and a dialog offers retry or
 * exit.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.data.model.request.GrammarReviewReport
import com.lantevio.refactor.ui.BottomShareDialog
import com.lantevio.refactor.ui.grammar.adapter.ParsingResultsAdapter
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel

import java.util.ArrayList

/**
 * The question grid opens the parsing screen at the tapped item with the full list. The parsing
 * button opens it at index 0 with a filtered list.
 */
class GrammarPassResultsActivity : YcBaseActivity<GrammarViewModel>() {

    override fun layoutId() =
        R.layout.activity_grammar_pass_results

    override fun initView(savedInstanceState: Bundle?) {
        grammarQuestions =
            intent.getParcelableArrayListExtra("GrammarCourseData-List")
        grammarPassReport =
            intent.getParcelableExtra("GrammarPassReport")
        grammarReviewReport =
            intent.getParcelableExtra("GrammarReviewReport")

        val adapter = ParsingResultsAdapter(grammarQuestions)
        // Whatever value the adapter hands to the listener is forwarded unchanged as the start
        // position into the full question list.
        adapter.listener = setListener@{
            startActivity(Intent(this, GrammarParsingActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "GrammarCourseData-List", grammarQuestions
                )
                putExtra("GrammarCourseData-position", it)
            })
        }
        findViewById<RecyclerView>(R.id.activity_grammar_results_parsing_recycler).init(
            GridLayoutManager(this, 5), adapter
        )
        findViewById<TextView>(R.id.activity_grammar_results_parsing_parsing).setOnClickListener {
            // Only the questions not answered correctly are shown in the parsing screen
            val wrongQuestions =
                arrayListOf<GrammarQuestion>()
            // Any stateTag other than 1 counts here, so several different non-1 values all end up
            // in the list. If every tag is 1, the parsing screen opens with an empty list.
            grammarQuestions.forEach {
                if (it.stateTag != 1) {
                    wrongQuestions.add(it)
                }
            }

            startActivity(Intent(this, GrammarParsingActivity::class.java).apply {
                putParcelableArrayListExtra(
                    "GrammarCourseData-List", wrongQuestions
                )
                putExtra("GrammarCourseData-position", 0)
            })

        }

        // Leaves at once only after a successful upload; otherwise the retry-or-exit dialog is
        // shown.
        findViewById<ImageView>(R.id.activity_grammar_results_bask).setOnClickListener {
            if (isUpload)
                finish()
            else
                showUploadDialog()
        }

        // The pass report is checked first, so a review report is used only when no pass report
        // was sent. With neither report present, nothing is shown or uploaded.
        if (grammarPassReport != null) {
            commitPassReport(grammarPassReport!!)
        } else if (grammarReviewReport != null) {
            commitReviewReport(grammarReviewReport!!)
        }
    }

    private fun commitPassReport(data: GrammarPassReport) {
        findViewById<ConstraintLayout>(R.id.activity_grammar_results_container)
            .setBackgroundResource(
                if (data.isPass == 1)
                    R.drawable.grammar_results_success
                else
                    R.drawable.grammar_results_fail
            )

        // Accuracy is a fraction scaled to a percentage of type Double, so 0.5 is shown as "50.0".
        findViewById<TextView>(R.id.activity_grammar_results_acc).text =
            (data.accuracy * 100).toString()
        // One is added to whatever DateTool.msToMinutes returns before display.
        findViewById<TextView>(R.id.activity_grammar_results_time).text =
            (DateTool.msToMinutes(data.passUseTime) + 1L).toString()
        findViewById<TextView>(R.id.activity_grammar_results_correct_num).text =
            data.practiceCorrectCount.toString()
        findViewById<TextView>(R.id.activity_grammar_results_error_num).text =
            data.practiceErrorCount.toString()
        // Only an exact 1.0 greys out the parsing button and makes it unclickable; any lower
        // accuracy leaves it active.
        if (data.accuracy == 1.0) {
            findViewById<TextView>(R.id.activity_grammar_results_parsing_parsing)
                .setTextColor(ContextCompat.getColor(this, R.color.common_divider))
            findViewById<TextView>(R.id.activity_grammar_results_parsing_parsing).isClickable =
                false
        }
        // The label and the background both follow isPass == 1. Any other value is treated as a
        // fail.
        findViewById<TextView>(R.id.activity_grammar_results_parsing_next).text =
            if (data.isPass == 1) "下一关" else "再来一次"
        findViewById<TextView>(R.id.activity_grammar_results_parsing_next).setOnClickListener {
            if (isUpload)
                finish()
            else
                showUploadDialog()
        }
        /**
         * 分享
         */
        if (data.isPass == 1) {
            // The share icon is made visible and gets its click handler only on a pass. Otherwise
            // it keeps its layout visibility.
            findViewById<ImageView>(R.id.activity_grammar_results_share).run {
                visibility().setOnClickListener {
                    BottomShareDialog(this@GrammarPassResultsActivity).show()

                }
            }
        }

        // The first lambda gets the server reply; a reply that is not a success shows its msg and
        // leaves isUpload false. The second lambda handles request failure.
        viewModel.commitPassReport(data, {
            if (it.isSucces()) {
                showSuccessToast("提交成功")
                isUpload = true
            } else showMessage(it.msg)

        }, {
            showMessage(it.errorMsg)
        })
    }

    /**
     * Uses a fixed review background and a fixed button label. It neither disables the parsing
     * button nor offers sharing.
     */
    private fun commitReviewReport(data: GrammarReviewReport) {
        findViewById<ConstraintLayout>(R.id.activity_grammar_results_container)
            .setBackgroundResource(
                R.drawable.grammar_results_review
            )

        findViewById<TextView>(R.id.activity_grammar_results_acc).text =
            (data.accuracy * 100).toString()
        findViewById<TextView>(R.id.activity_grammar_results_time).text =
            (DateTool.msToMinutes(data.useTime) + 1L).toString()
        findViewById<TextView>(R.id.activity_grammar_results_correct_num).text =
            data.correctCount.toString()
        findViewById<TextView>(R.id.activity_grammar_results_error_num).text =
            data.errorCount.toString()
        findViewById<TextView>(R.id.activity_grammar_results_parsing_next).text =
            "去闯关"
        findViewById<TextView>(R.id.activity_grammar_results_parsing_next).setOnClickListener {
            if (isUpload)
                finish()
            else
                showUploadDialog()
        }

        // Uses the same success and failure handling as the pass upload. Only a successful reply
        // allows leaving freely.
        viewModel.commitReviewReport(data, {
            if (it.isSucces()) {
                showSuccessToast("提交成功")
                isUpload = true
            } else showMessage(it.msg)
        }, {
            showMessage(it.errorMsg)
        })
    }

    private var grammarPassReport: GrammarPassReport? = null
    private var grammarReviewReport: GrammarReviewReport? = null
    private lateinit var grammarQuestions: ArrayList<GrammarQuestion>
    /**
     * Starts false and is set true only by a successful upload. It gates every exit path except
     * the dialog's negative action.
     */
    private var isUpload = false

    /**
     * While the upload is pending, returning false without calling super skips the base key
     * handling. The back key therefore does not close the screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (isUpload)
            super.onKeyDown(keyCode, event)
        else
            false
    }

    /**
     * The negative action exits without uploading. The positive action reruns the full commit
     * method, rebinding views and listeners before resubmitting, with the same priority between
     * the two reports as initView.
     */
    private fun showUploadDialog() {
        showMessage(
            "数据未上传成功,无法进行下一关,是否退出?",
            negative = {
                finish()
            },
            positive = "重新提交",
            positiveAction = {
                when {
                    grammarPassReport != null -> {
                        commitPassReport(grammarPassReport!!)
                    }
                    grammarReviewReport != null -> {
                        commitReviewReport(grammarReviewReport!!)
                    }
                }
            }
        )
    }

}
