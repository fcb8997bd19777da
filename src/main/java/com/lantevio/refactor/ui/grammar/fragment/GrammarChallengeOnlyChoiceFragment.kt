/*
 * Shows one single-choice question from a challenge sequence and reports the user's pick to the
 * activity-scoped GrammarViewModel. newInstance packs the question, the total count and the index
 * into arguments, and initView reads them back before calling refreshUI. refreshUI fills the
 * progress header, inflates the choice layout, and wires up each non-empty option A to E as a
 * clickable container. Each container is tagged with whether the answer string contains its
 * letter. A click marks that container as selected, posts the answer and its correctness, then
 * posts either the next index or the finish signal.
 */
package com.lantevio.refactor.ui.grammar.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel

//挑战模式 单项选择题目展示样式
//数据全部从 GrammarViewModel 中获取
class GrammarChallengeOnlyChoiceFragment :
    YcBaseFragment<EmptyViewModel>(), View.OnClickListener {

    /**
     * Assigned only in initView, so reading it earlier throws because it is lateinit.
     */
    private lateinit var data: GrammarQuestion
    /**
     * Holds only the option containers that were shown; changedOption walks this list, so
     * selection state is toggled for these views alone.
     */
    private val optionAnswerList: ArrayList<View> by lazy { ArrayList() }

    //当前题目的下标
    private var questionIndex: Int = 0

    //所有题目数量
    private var questionSize: Int = 0

    //提交答案回调
    private val viewModelActivity by activityViewModels<GrammarViewModel>()

    /**
     * Set in onClick before changedOption and checkAnswer run, because both of them read it.
     */
    private var currentSelectView: View? = null

    companion object {
        @JvmStatic
        fun newInstance(
            grammarQuestion: GrammarQuestion,
            questionTotal: Int,
            index: Int
        ): GrammarChallengeOnlyChoiceFragment {
            // The argument keys written here must match the ones read in initView; for example,
            // newInstance(q, 10, 3) displays "4" and "/10".
            val fragment = GrammarChallengeOnlyChoiceFragment()
            val bundle = Bundle()
            bundle.putParcelable("GrammarQuestion", grammarQuestion)
            bundle.putInt("questionTotal", questionTotal)
            bundle.putInt("questionIndex", index)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Drops the references to containers from the destroyed view hierarchy, so a recreated view
     * starts with an empty list before refreshUI fills it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        optionAnswerList.clear()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_grammar_challenge_question
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the fragment was created without the "GrammarQuestion" argument, that
        // is, not through newInstance.
        data = arguments?.getParcelable("GrammarQuestion")!!
        // getInt returns 0 for a missing key; the elvis operator covers only a null arguments
        // bundle.
        questionSize = arguments?.getInt("questionTotal") ?: 0
        questionIndex = arguments?.getInt("questionIndex") ?: 0
        Log.i("noodles", "GrammarChallenge-->initView-->index--->$questionIndex")
        requireView().findViewById<TextView>(R.id.grammar_fragment_challenge_parsing_hit)
            .text = data.source
        refreshUI()
    }

    private fun refreshUI() {
        //设置 顶部问题进度条 --Start
        requireView().findViewById<TextView>(R.id.grammar_fragment_challenge_question_total)
            .text = "/$questionSize"
        // The stored index is zero-based, so index 0 is shown as "1".
        requireView().findViewById<TextView>(R.id.grammar_fragment_challenge_question_current)
            .text = (questionIndex + 1).toString()

        requireView().findViewById<TextView>(R.id.grammar_fragment_challenge_title).text = "单项选择"
        //设置 顶部问题进度条 --End

        //添加选择题UI --Start
        val contentView =
            LayoutInflater.from(requireContext())
                .inflate(R.layout.grammar_pass_choice_question, null)
        contentView.findViewById<TextView>(R.id.grammar_pass_choice_question_stem).text =
            data.subject

        //以下A,B,C,D,E 基本都一样操作，只是id不一样而已
        if (!TextUtils.isEmpty(data.getaOption())) {
            contentView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_a).apply {
                this.visibility()
                setOnClickListener(this@GrammarChallengeOnlyChoiceFragment)
                // The tag is a Boolean built from contains, so the answer "AB" marks both A and B
                // as correct, while "B" marks only B.
                this.tag = data.answer.contains("A")
                optionAnswerList.add(this)
            }
            contentView.findViewById<TextView>(R.id.grammar_pass_option_text_a).text =
                "A. ${data.getaOption()}"
        }
        if (!TextUtils.isEmpty(data.getbOption())) {
            contentView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_b).apply {
                this.visibility()
                setOnClickListener(this@GrammarChallengeOnlyChoiceFragment)
                this.tag = data.answer.contains("B")
                optionAnswerList.add(this)
            }
            contentView.findViewById<TextView>(R.id.grammar_pass_option_text_b).text =
                "B. ${data.getbOption()}"
        }
        if (!TextUtils.isEmpty(data.getcOption())) {
            contentView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_c).apply {
                this.visibility()
                setOnClickListener(this@GrammarChallengeOnlyChoiceFragment)
                this.tag = data.answer.contains("C")
                optionAnswerList.add(this)
            }
            contentView.findViewById<TextView>(R.id.grammar_pass_option_text_c).text =
                "C. ${data.getcOption()}"
        }
        if (!TextUtils.isEmpty(data.getdOption())) {
            contentView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_d).apply {
                this.visibility()
                setOnClickListener(this@GrammarChallengeOnlyChoiceFragment)
                this.tag = data.answer.contains("D")
                optionAnswerList.add(this)
            }
            contentView.findViewById<TextView>(R.id.grammar_pass_option_text_d).text =
                "D. ${data.getdOption()}"
        }
        if (!TextUtils.isEmpty(data.geteOption())) {
            contentView.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_e).apply {
                this.visibility()
                setOnClickListener(this@GrammarChallengeOnlyChoiceFragment)
                this.tag = data.answer.contains("E")
                optionAnswerList.add(this)
            }
            contentView.findViewById<TextView>(R.id.grammar_pass_option_text_e).text =
                "E. ${data.geteOption()}"
        }
        requireView().findViewById<FrameLayout>(R.id.grammar_fragment_challenge_question_container)
            .addView(contentView)
        //添加选择题UI --End
    }

    override fun onClick(v: View?) {
        v ?: return
        // Maps the clicked container back to its letter; only the five option containers are
        // registered with this listener.
        val userAnswer = when (v.id) {
            R.id.grammar_pass_choice_question_container_a -> "A"
            R.id.grammar_pass_choice_question_container_b -> "B"
            R.id.grammar_pass_choice_question_container_c -> "C"
            R.id.grammar_pass_choice_question_container_d -> "D"
            R.id.grammar_pass_choice_question_container_e -> "E"
            else -> ""
        }
        // Order matters here: record the view, repaint the selection, post the answer, then move
        // on, so the result is posted before the page change.
        currentSelectView = v
        changedOption()
        checkAnswer(userAnswer)
        next()
    }

    /**
     * For example, clicking C sets isSelected to true on C and to false on every other shown
     * option.
     */
    private fun changedOption() {
        optionAnswerList.forEach { view ->
            view.isSelected = currentSelectView == view
        }
        return
    }

    private fun checkAnswer(userAnswerOption: String) {
        // postValue delivers the value to observers later, on the main thread, and the posted pair
        // carries the question index so observers can tell which question was answered.
        viewModelActivity.challengeAnswer.postValue(Pair(questionIndex, userAnswerOption))
        currentSelectView?.apply {
            // The cast holds because refreshUI gives a Boolean tag to every container that can be
            // clicked. Correct answers post 1 and wrong answers post 2.
            if (this.tag as Boolean) {
                //正确
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 1))
            } else {
                //错误
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 2))
            }
        }
    }

    private fun next() {
        // With questionSize 10, index 8 posts nextPage 9, while index 9 posts finishPage instead.
        // A questionSize of 0 also finishes.
        if (questionSize > questionIndex + 1) {
            viewModelActivity.nextPage.postValue(questionIndex + 1)
            return
        }
        viewModelActivity.finishPage.postValue(true)
    }
}
