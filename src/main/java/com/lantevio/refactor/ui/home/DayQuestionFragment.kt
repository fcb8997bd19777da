/*
 * Shows one daily multiple-choice question and grades only the first tap on it. createObserver
 * sends each successful dayQuestionData result to refreshUI. refreshUI rebuilds the choice layout,
 * stores the correct option's container in answerView and fills in the hidden explanation. Option
 * taps go through onClick to checkAnswer, which compares the tapped view with answerView. The
 * isAnswer flag stops further grading until refreshUI runs again.
 */
package com.lantevio.refactor.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.statusBarColor
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.DayQuestion
import me.youcan.basis.ext.parseState

class DayQuestionFragment : YcBaseFragment<DayQuestionViewModel>(), View.OnClickListener {
    /**
     * Container of the option whose letter is in data.answer; set in refreshUI, compared by id in
     * checkAnswer and released in onDestroyView.
     */
    private var answerView: View? = null
    /**
     * True once the current question has been graded; refreshUI resets it to false.
     */
    private var isAnswer: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // This bar only reveals the explanation; it neither grades nor sets isAnswer.
        requireView().findViewById<LinearLayout>(R.id.day_question_parsing_container)
            .setOnClickListener(this)
        // The first load uses the default isShowDialog of false, while the Next button passes
        // true.
        viewModel.queryDayQuestionStore()
        requireView().findViewById<TextView>(R.id.day_question_next).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                viewModel.queryDayQuestionStore(true)
            }
        })
    }

    override fun createObserver() {
        viewModel.dayQuestionData.observe(this) {
            parseState(it, {
                // A successful result with a null payload leaves the current question on screen.
                it?.apply { refreshUI(this) }
            }, {
                showMessage(it.errorMsg)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarColor(R.color.white)
    }

    fun refreshUI(data: DayQuestion) {
        // Clear the graded flag and hide the explanation so the new question starts unanswered.
        isAnswer = false
        requireView().findViewById<LinearLayout>(R.id.day_question_parsing_scrollview).visibility =
            View.INVISIBLE
        // Old option views are removed before the new layout is added, so the container holds one
        // question at a time.
        requireView().findViewById<FrameLayout>(R.id.day_question_container).removeAllViews()
        val chooseView = LayoutInflater.from(requireContext())
            .inflate(R.layout.grammar_pass_choice_question, null)
        chooseView.findViewById<TextView>(R.id.grammar_pass_choice_question_stem).apply {
            text = data.questionContent
        }
        // Each block runs only when its option text is non-null. The check uses contains, so if
        // answer held several letters, the last match in A-to-D order becomes answerView.
        data.getaOption()?.run {
            chooseView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_a)
                .apply {
                    visibility().setOnClickListener(this@DayQuestionFragment)
                    if (data.answer.contains("A")) {
                        answerView = this
                    }
                    chooseView.findViewById<TextView>(R.id.grammar_pass_option_text_a).text = "A. ${data.getaOption()}"
                }
        }
        data.getbOption()?.run {
            chooseView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_b)
                .apply {
                    visibility().setOnClickListener(this@DayQuestionFragment)
                    if (data.answer.contains("B")) {
                        answerView = this
                    }
                    chooseView.findViewById<TextView>(R.id.grammar_pass_option_text_b).text = "B. ${data.getbOption()}"
                }
        }
        data.getcOption()?.run {
            chooseView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_c)
                .apply {
                    visibility().setOnClickListener(this@DayQuestionFragment)
                    if (data.answer.contains("C")) {
                        answerView = this
                    }
                    chooseView.findViewById<TextView>(R.id.grammar_pass_option_text_c).text = "C. ${data.getcOption()}"
                }
        }
        data.getdOption()?.run {
            chooseView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_d)
                .apply {
                    visibility().setOnClickListener(this@DayQuestionFragment)
                    if (data.answer.contains("D")) {
                        answerView = this
                    }
                    chooseView.findViewById<TextView>(R.id.grammar_pass_option_text_d).text = "D. ${data.getdOption()}"
                }
        }
        requireView().findViewById<FrameLayout>(R.id.day_question_container).addView(chooseView)
        // The explanation is filled in now but stays hidden until the explanation bar or an option
        // is tapped.
        requireView().findViewById<TextView>(R.id.day_question_parsing).text =
            "正确答案: ${data.answer}\n\n${data.analysis}"
    }

    override fun onClick(v: View?) {
        // All four option containers share this fragment as their listener, so they are told apart
        // only by id.
        when (v!!.id) {
            // 解析
            R.id.day_question_parsing_container -> {
                requireView().findViewById<LinearLayout>(R.id.day_question_parsing_scrollview).visibility =
                    View.VISIBLE
            }
            // 选项
            R.id.grammar_pass_choice_question_container_a, R.id.grammar_pass_choice_question_container_b, R.id.grammar_pass_choice_question_container_c, R.id.grammar_pass_choice_question_container_d -> {
                checkAnswer(v)
            }
        }
    }

    /**
     * For answer B, tapping C gives C the error drawable, repaints B as correct and plays the
     * wrong sound. Tapping B paints only B as correct and plays the right sound.
     */
    private fun checkAnswer(v: View) {
        if (isAnswer) return
        requireView().findViewById<LinearLayout>(R.id.day_question_parsing_scrollview).visibility =
            View.VISIBLE
        // The flag is set before the null check. When no option matched the answer, a tap still
        // reveals the explanation and locks out further taps, but nothing is coloured or played.
        isAnswer = true
        if (answerView == null) return
        if (answerView!!.id == v.id) {
            v.setBackgroundResource(R.drawable.grammar_choice_correct)
            // 答对播放声音
            MediaHelper.play(requireContext(), R.raw.answer_right)
        } else {
            v.setBackgroundResource(R.drawable.grammar_choice_error)
            answerView!!.setBackgroundResource(R.drawable.grammar_choice_correct)
            MediaHelper.play(requireContext(), R.raw.answer_wrong)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to a view from the destroyed view hierarchy.
        answerView = null
    }

    override fun layoutId() = R.layout.fragment_day_question

    companion object {
        @JvmStatic
        fun newInstance() = DayQuestionFragment()
    }
}
