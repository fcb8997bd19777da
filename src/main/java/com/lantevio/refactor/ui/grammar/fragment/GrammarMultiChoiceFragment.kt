/*
 * Shows one unordered multiple-choice grammar question inside a practice sequence and grades the
 * learner's picks. newInstance packs the question, the total count and the index into arguments.
 * initView reads them, and refreshUI inflates the stem and each non-empty option A–E, registering
 * every shown option view in optionAnswerList with its letter as tag. Option taps toggle
 * selection; the first press of the next button grades through checkAnswer and a second press
 * calls next. Results and navigation go to the activity-scoped GrammarViewModel through stateTag,
 * nextPage and finishPage.
 */
package com.lantevio.refactor.ui.grammar.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel

class GrammarMultiChoiceFragment : YcBaseFragment<EmptyViewModel>(),
    View.OnClickListener {

    private var questionTotal = 0
    /**
     * Zero-based position of this question; the screen shows it plus one.
     */
    private var questionIndex = 0

    private val viewModelActivity by activityViewModels<GrammarViewModel>()

    /**
     * Holds only the option views that were shown, in A–E order, so checkAnswer visits letters
     * alphabetically and its early stop hits the earliest wrong letter.
     */
    private val optionAnswerList by lazy {
        ArrayList<View>()
    }

    /**
     * Set in initView; the lazy dialog reads data.answer, so the dialog must not be created before
     * initView runs.
     */
    private lateinit var data: GrammarQuestion

    /**
     * False until the next button has graded once; it decides whether the next press grades or
     * navigates.
     */
    private var isDecide = false // 是否确定答案

    private var isAnswer = false // 是否作对

    override fun layoutId(): Int {
        return R.layout.fragment_grammar_practice_question
    }

    override fun initView(savedInstanceState: Bundle?) {
        val args = arguments
        // The !! throws if arguments or the parcelable are absent; newInstance always stores the
        // question under this key.
        data = arguments?.getParcelable("GrammarQuestion")!!
        // getInt returns 0 when the key is missing.
        questionTotal = args?.getInt("questionTotal") ?: 0
        questionIndex = args?.getInt("questionIndex") ?: 0
        requireView().findViewById<LinearLayout>(R.id.grammar_fragment_practice_parsing_container).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.grammar_fragment_next).setOnClickListener(this)
        refreshUI()
    }

    private fun refreshUI() {
        // 题量
        val questionTotalText = requireView().findViewById<TextView>(R.id.grammar_fragment_practice_question_total)
        // With total 10 and index 2 the counter reads "3" and "/10".
        questionTotalText.text = "/$questionTotal"
        // 当前进度
        val questionCurrentText = requireView().findViewById<TextView>(R.id.grammar_fragment_practice_question_current).apply {
            text = "${questionIndex + 1}"
        }
        // 标题
        val practiceTitle = requireView().findViewById<TextView>(R.id.grammar_fragment_practice_title)
        practiceTitle.text = "无序多选"
        // 内容
        val content = LayoutInflater.from(requireContext()).inflate(R.layout.grammar_pass_choice_question, null)

        // 题干
        val stem = content.findViewById<TextView>(R.id.grammar_pass_choice_question_stem)
        stem.text = data.subject

        // A选项
        if (!TextUtils.isEmpty(data.getaOption())) {
            // Only non-empty options are wired up and added to the list; the tag letter is what
            // checkAnswer looks for in data.answer.
            content.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_a).also {
                it.visibility().setOnClickListener(this)
                it.tag = "A"
                optionAnswerList.add(it)
            }
            content.findViewById<TextView>(R.id.grammar_pass_option_text_a).apply {
                text = "A. ${data.getaOption()}"
            }
        }
        // B选项
        if (!TextUtils.isEmpty(data.getbOption())) {
            content.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_b).also {
                it.visibility().setOnClickListener(this)
                it.tag = "B"
                optionAnswerList.add(it)
            }
            content.findViewById<TextView>(R.id.grammar_pass_option_text_b).apply {
                text = "B. ${data.getbOption()}"
            }
        }
        // C选项
        if (!TextUtils.isEmpty(data.getcOption())) {
            content.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_c).also {
                it.visibility().setOnClickListener(this)
                it.tag = "C"
                optionAnswerList.add(it)
            }
            content.findViewById<TextView>(R.id.grammar_pass_option_text_c).apply {
                text = "C. ${data.getcOption()}"
            }
        }
        // D选项
        if (!TextUtils.isEmpty(data.getdOption())) {
            content.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_d).also {
                it.visibility().setOnClickListener(this)
                it.tag = "D"
                optionAnswerList.add(it)
            }
            content.findViewById<TextView>(R.id.grammar_pass_option_text_d).apply {
                text = "D. ${data.getdOption()}"
            }
        }
        // E选项
        if (!TextUtils.isEmpty(data.geteOption())) {
            content.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_e).also {
                it.visibility().setOnClickListener(this)
                it.tag = "E"
                optionAnswerList.add(it)
            }
            content.findViewById<TextView>(R.id.grammar_pass_option_text_e).apply {
                text = "E. ${data.geteOption()}"
            }
        }

        // content was inflated with no parent, so it takes its layout params from this container
        // when added.
        requireView().findViewById<FrameLayout>(R.id.grammar_fragment_practice_question_container).addView(content)
    }

    // 更新选项UI
    private fun refreshOptionUI() {}


    // 解析弹窗
    private val dialog by lazy {
        // Built on first use and reused, so the explanation text is taken from data once.
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle).apply {
            setContentView(R.layout.bottom_explain_dialog)
            findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)?.setBackgroundColor(
                ContextCompat.getColor(context, R.color.transparent)
            )
            findViewById<TextView>(R.id.bottom_explain_text)?.also {
                it.text = data.answer
            }
            // Dismissing the explanation clears every option's background and selection and resets
            // both flags, so the learner can pick again and the next press grades anew.
            setOnDismissListener {
                optionAnswerList.forEach { view ->
                    view.setBackgroundResource(R.drawable.grammar_choice_normal)
                    view.isSelected = false
                }
                isDecide = false
                isAnswer = false
            }
        }
    }

    private fun parsingDialog() {
        // Skips show when already open; checkAnswer and the parsing tap can both reach this.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 选项
            R.id.grammar_pass_choice_question_container_a, R.id.grammar_pass_choice_question_container_b,
            R.id.grammar_pass_choice_question_container_c, R.id.grammar_pass_choice_question_container_d,
            R.id.grammar_pass_choice_question_container_e -> {
                // Toggles the tapped option; the tag log only holds for views tagged in refreshUI,
                // which are the only ones given this listener.
                changedOption(sender = v ?: return)
                Log.i("noodles-grammar", "tag--->${v.tag as String}")
            }
            // 下一题或完成
            R.id.grammar_fragment_next -> {
                // First press grades and relabels the button: with total 5 and index 3, 5 > 4
                // shows "下一题"; with index 4, 5 > 5 fails and it shows "完 成". A second press moves
                // on.
                if (isDecide) {
                    next()
                } else {
                    isDecide = true
                    if (questionTotal > questionIndex + 1) {
                        requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "下一题"
                    } else {
                        requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "完 成"
                    }
                    checkAnswer()
                }
            }
            // 解析
            R.id.grammar_fragment_practice_parsing_container -> {
                parsingDialog()
            }
        }
    }

    /**
     * 选项点击事件
     */

    private fun changedOption(sender: View) {
        MediaHelper.play(requireContext(), R.raw.answer_click)
        // The next button becomes visible once any option is tapped.
        requireView().findViewById<TextView>(R.id.grammar_fragment_next).visibility = View.VISIBLE
        // Several options can be selected at once.
        sender.isSelected = !sender.isSelected // 反选
    }

    // 校验答案，遇到第一个错误选项即停止
    private fun checkAnswer() {
        // The labeled run lets return@loop leave the whole forEach; a plain return@forEach would
        // only skip to the next option.
        run loop@{
            optionAnswerList.forEach {
                // A substring test, so tag "B" matches an answer like "ABD" whatever the letter
                // order, which is what makes the question unordered.
                val isContains = data.answer.contains((it.tag as String))
                // A selected letter absent from the answer is wrong; grading stops there and shows
                // the explanation.
                if (it.isSelected) {
                    if (!isContains) {
                        isAnswer = false
                        it.setBackgroundResource(R.drawable.grammar_choice_error)
                        parsingDialog()
                        MediaHelper.play(requireContext(), R.raw.answer_wrong)
                        return@loop
                    } else {
                        isAnswer = true
                        it.setBackgroundResource(R.drawable.grammar_choice_correct)
                        MediaHelper.play(requireContext(), R.raw.answer_right)
                    }
                } else {
                    // An unselected letter that the answer contains counts as missed, also wrong.
                    if (isContains) {
                        isAnswer = false
                        it.setBackgroundResource(R.drawable.grammar_choice_error)
                        parsingDialog()
                        MediaHelper.play(requireContext(), R.raw.answer_wrong)
                        return@loop
                    } else {
                        isAnswer = true
                        it.setBackgroundResource(R.drawable.grammar_choice_normal)
                    }
                }

            }
        }

        // isAnswer holds what the last visited option set; with no options the loop never runs and
        // it keeps its earlier value.
        if (isAnswer) {
            // Pair second value 1 marks correct and 2 marks wrong; a correct answer advances by
            // itself after 500 ms through the view's message queue.
            viewModelActivity.stateTag.postValue(Pair(questionIndex, 1))
            view?.postDelayed(Runnable {
                next()
            }, 500)
        } else {
            viewModelActivity.stateTag.postValue(Pair(questionIndex, 2))
        }
    }

    // 下一题
    private fun next() {
        // With total 5 and index 3 this posts nextPage 4; at index 4 it posts finishPage true.
        if (questionTotal > questionIndex + 1) {
            viewModelActivity.nextPage.postValue(questionIndex + 1)
        } else {
            viewModelActivity.finishPage.postValue(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops views of the destroyed layout; refreshUI adds fresh ones when the view is built
        // again.
        optionAnswerList.clear()
    }

    companion object {

        @JvmStatic
        fun newInstance(grammarQuestion: GrammarQuestion, questionTotal: Int, index: Int) = GrammarMultiChoiceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("GrammarQuestion", grammarQuestion)
                putInt("questionTotal", questionTotal)
                putInt("questionIndex", index)
            }
        }
    }

}
