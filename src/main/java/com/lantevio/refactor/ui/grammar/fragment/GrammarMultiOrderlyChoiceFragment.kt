/*
 * Shows one ordered multiple-choice grammar question and grades it by the order in which the
 * options were tapped. newInstance packs the question, total count and index into arguments, and
 * initView reads them before refreshUI inflates the option rows, tagging each non-empty one with
 * its letter. Taps toggle a row and record it in tap order; the first press of the next button
 * grades, and a later press moves on. Results and navigation go out through the activity-scoped
 * GrammarViewModel, while the bottom sheet shows data.answer and on dismiss resets the selection
 * so the question can be retried.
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

/**
 * 有序多选题
 */
class GrammarMultiOrderlyChoiceFragment : YcBaseFragment<EmptyViewModel>(),
    View.OnClickListener {

    /**
     * Scoped to the host activity, so the stateTag, nextPage and finishPage posts reach whatever
     * observes them there.
     */
    private val viewModelActivity by activityViewModels<GrammarViewModel>()
    /** 数据实体 */
    private lateinit var data: GrammarQuestion
    /**当前题目index*/
    private var questionIndex: Int = 0

    /**
     * Total number of questions, compared with questionIndex + 1 to choose between the next page
     * and finishing.
     */
    private var questionSize: Int = 0
    /**
     * Result of the latest checkAnswer call.
     */
    private var isAnswer: Boolean = false
    /**
     * False until the next button has graded the answer; once true, the next press calls next().
     * Dismissing the dialog sets it back to false.
     */
    private var isDecide: Boolean = false

    /**
     * Every option row made clickable in refreshUI, in letter order, kept so the dismiss listener
     * can reset all their backgrounds.
     */
    private val optionAnswerList: ArrayList<View> by lazy { arrayListOf() }
    /**
     * Selected rows in tap order; this order is what checkAnswer compares against data.answer, one
     * character per position.
     */
    private val checkOptionAnswerList: ArrayList<View> by lazy { arrayListOf() }
    /**
     * Built lazily on the first parsingDialog call, after initView has set data, so data.answer
     * can be read here; the text is set only once.
     */
    private val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle).apply {
            setContentView(R.layout.bottom_explain_dialog)

            //内部窗口背景透明
            findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
                ?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

            // 注入数据
            findViewById<TextView>(R.id.bottom_explain_text)?.apply {
                text = data.answer
            }
            // Resetting selection and both flags lets the user answer again: the next button press
            // grades a new attempt instead of advancing.
            this.setOnDismissListener {
                optionAnswerList.forEach {
                    it.setBackgroundResource(R.drawable.grammar_choice_normal)
                    it.isSelected = false
                }
                checkOptionAnswerList.clear()
                isAnswer = false
                isDecide = false
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_grammar_practice_question
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Requires the arguments to hold a GrammarQuestion under this key, as newInstance
        // provides; otherwise the `!!` throws.
        data = arguments?.getParcelable("GrammarQuestion")!!
        questionSize = arguments?.getInt("questionTotal") ?: 0
        questionIndex = arguments?.getInt("questionIndex") ?: 0

        requireView().findViewById<LinearLayout>(R.id.grammar_fragment_practice_parsing_container).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.grammar_fragment_next).setOnClickListener(this)

        refreshUI()
    }

    /**
     * 题干内容信息显示
     */
    private fun refreshUI() {
        //题干顶部信息
        requireView().findViewById<TextView>(R.id.grammar_fragment_practice_question_total).text = "/$questionSize"
        // The index is zero-based but shown one-based: index 2 of 10 shows "3" and "/10".
        requireView().findViewById<TextView>(R.id.grammar_fragment_practice_question_current).text = "${questionIndex + 1}"
        requireView().findViewById<TextView>(R.id.grammar_fragment_practice_title).text = "有序多选"
        //下一题按钮文字
        if (questionSize > questionIndex + 1)
            // Example: with 10 questions, index 8 gives 10 > 9, so the label is next; index 9
            // gives 10 > 10, false, so it reads finish.
            requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "下一题"
        else
            requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "完 成"
        requireView().findViewById<TextView>(R.id.grammar_fragment_next).visibility = View.VISIBLE

        //选择题
        val passContainer = LayoutInflater.from(requireContext()).inflate(R.layout.grammar_pass_choice_question, null)
        //题干问题
        passContainer.findViewById<TextView>(R.id.grammar_pass_choice_question_stem).text = data.subject

        //组装全部的选项
        if (!TextUtils.isEmpty(data.getaOption())) {
            passContainer.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_a).apply {
                this.visibility().setOnClickListener(this@GrammarMultiOrderlyChoiceFragment)
                this.tag = "A"
                optionAnswerList.add(this)
            }
            passContainer.findViewById<TextView>(R.id.grammar_pass_option_text_a).text = "A. ${data.getaOption()}"
        }
        if (!TextUtils.isEmpty(data.getbOption())) {
            passContainer.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_b).apply {
                this.visibility().setOnClickListener(this@GrammarMultiOrderlyChoiceFragment)
                this.tag = "B"
                optionAnswerList.add(this)
            }
            passContainer.findViewById<TextView>(R.id.grammar_pass_option_text_b).text = "B. ${data.getbOption()}"
        }
        if (!TextUtils.isEmpty(data.getcOption())) {
            passContainer.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_c).apply {
                this.visibility().setOnClickListener(this@GrammarMultiOrderlyChoiceFragment)
                this.tag = "C"
                optionAnswerList.add(this)
            }
            passContainer.findViewById<TextView>(R.id.grammar_pass_option_text_c).text = "C. ${data.getcOption()}"
        }
        if (!TextUtils.isEmpty(data.getdOption())) {
            passContainer.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_d).apply {
                this.visibility().setOnClickListener(this@GrammarMultiOrderlyChoiceFragment)
                this.tag = "D"
                optionAnswerList.add(this)
            }
            passContainer.findViewById<TextView>(R.id.grammar_pass_option_text_d).text = "D. ${data.getdOption()}"
        }
        if (!TextUtils.isEmpty(data.geteOption())) {
            passContainer.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_e).apply {
                this.visibility().setOnClickListener(this@GrammarMultiOrderlyChoiceFragment)
                this.tag = "E"
                optionAnswerList.add(this)
            }
            passContainer.findViewById<TextView>(R.id.grammar_pass_option_text_e).text = "E. ${data.geteOption()}"
        }
        // Each call appends another inflated view and adds rows to optionAnswerList again.
        requireView().findViewById<FrameLayout>(R.id.grammar_fragment_practice_question_container).addView(passContainer)
    }

    /**
     * 解析
     */
    private fun parsingDialog() {
        if (!dialog.isShowing)
            dialog.show()
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.grammar_pass_choice_question_container_a,
            R.id.grammar_pass_choice_question_container_b,
            R.id.grammar_pass_choice_question_container_c,
            R.id.grammar_pass_choice_question_container_d,
            R.id.grammar_pass_choice_question_container_e -> {
                changedOption(v)
                Log.i("noodles-grammar", "tag--->${v.tag as String}")
            }
            R.id.grammar_fragment_practice_parsing_container -> {
                parsingDialog()
            }
            R.id.grammar_fragment_next -> {
                // First press grades and fixes the label; the second press, with isDecide true,
                // navigates.
                if (isDecide) next() else {
                    isDecide = true
                    if (questionSize > questionIndex + 1) requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "下一题" else requireView().findViewById<TextView>(R.id.grammar_fragment_next).text = "完 成"
                    checkAnswer()
                }
            }
        }
    }


    /**
     * 切换选项选中状态，并按点击顺序记录选中的选项
     */
    private fun changedOption(v: View){
        // Deselecting removes the row wherever it sits, so reselecting puts it last: select A, B,
        // deselect A, select A gives the order B, A.
        v.isSelected = !v.isSelected
        if(v.isSelected){
            checkOptionAnswerList.add(v)
        }else{
            checkOptionAnswerList.remove(v)
        }
        MediaHelper.play(requireContext(),R.raw.answer_click)
    }

    /**
     * 修改背景
     * 1，检查用户选项是否正确
     * 2，播放相对应音频
     * 3，下一题、选择题答疑区
     */
    private fun checkAnswer() {
        // Grades by length first, then position by position. With answer "BAC", tapping B, A, C
        // matches every index and is correct; tapping A, B, C fails at index 0; tapping only B, A
        // fails the length check.
        if(checkOptionAnswerList.size == data.answer.length){
            isAnswer = true
            for ((index, view) in checkOptionAnswerList.withIndex()) {
                if(view.tag as String != data.answer[index].toString()){
                    isAnswer = false
                    break
                }
            }
        }else{
            isAnswer = false
        }

        //答案正误
        if(isAnswer){
            // Posts the question index paired with 1 for a correct answer; the wrong branch posts
            // 2.
            viewModelActivity.stateTag.postValue(Pair(questionIndex,1))
            MediaHelper.play(requireContext(),R.raw.answer_right)
            checkOptionAnswerList.forEach { it.setBackgroundResource(R.drawable.grammar_choice_correct) }
            // A correct answer advances by itself after 500 ms; view?. skips posting when the
            // fragment has no view.
            view?.postDelayed({ next() },500)
        }else{
            viewModelActivity.stateTag.postValue(Pair(questionIndex,2))
            MediaHelper.play(requireContext(),R.raw.answer_wrong)
            checkOptionAnswerList.forEach { it.setBackgroundResource(R.drawable.grammar_choice_error) }
            // A wrong answer opens the explanation, whose dismiss listener clears the marked rows
            // for another try.
            parsingDialog()
        }
    }

    /**
     * 跳转下一题或完成
     */
    private fun next() {
        // Posts the next index while questions remain, otherwise signals the activity to finish.
        if (questionSize > questionIndex + 1) viewModelActivity.nextPage.postValue(questionIndex + 1) else viewModelActivity.finishPage.postValue(true)
    }

    private fun refreshOptionUI(){

    }

    /**
     * Drops references to rows of the destroyed view; a recreated view rebuilds both lists through
     * initView and refreshUI.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        checkOptionAnswerList.clear()
        optionAnswerList.clear()
    }

    companion object {

        /**
         * The argument keys here must match those read in initView.
         */
        @JvmStatic
        fun newInstance(grammarQuestion: GrammarQuestion, questionTotal: Int, index: Int) = GrammarMultiOrderlyChoiceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("GrammarQuestion", grammarQuestion)
                putInt("questionTotal", questionTotal)
                putInt("questionIndex", index)
            }
        }
    }
}
