/*
 * Shows one single-choice grammar review question in a sequence driven by the activity-scoped
 * GrammarViewModel. newInstance packs the question, the question count and this question's index
 * into arguments, and initView reads them back. refreshUI then inflates the stem and each
 * non-empty option A to E, tagging each option view with whether its letter appears in the answer.
 * Tapping an option records it and marks it selected; tapping next grades that choice into
 * stateTag, then posts either nextPage or finishPage. The explanation sheet is built lazily, and
 * closing it clears the current selection.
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
import kotlin.jvm.JvmStatic

/**
 * Description:专用于(只有选择题)的语法复习题型
 *
 * 注意：（内部循环使用viewModel）
 *
 * 广播如下：
 * 1.当前子页面判定正确错误时发送
 * stateTag.postValue(Pair(questionIndex, 1))
 *
 * 2.当前子页面切换下一页时发射
 * nextPage.postValue(questionIndex + 1)
 */

class GrammarReviewOnlyChoiceFragment : YcBaseFragment<EmptyViewModel>(),
  View.OnClickListener {

    /**
     * Scoped to the hosting activity, so every fragment of this class in that activity posts
     * stateTag, nextPage and finishPage to the same instance.
     */
    private val viewModelActivity: GrammarViewModel by activityViewModels()

    /**
     * Holds only the option containers that were shown, in A to E order. changedOption and the
     * dialog's dismiss listener walk it, and onDestroyView empties it so a recreated view does not
     * add duplicates.
     */
    private val optionAnswerList by lazy { arrayListOf<View>() }

    private var questionIndex: Int = 0
    private var questionSize: Int = 0

    //当前选中的控件View
    var currentSelectView: View? = null

    //当前试题数据源
    lateinit var data: GrammarQuestion

    /**
     * Built on first show, so the answer text is read from data at that moment and set once; later
     * opens reuse the same dialog.
     */
    private val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(
          requireContext(),
          R.style.BottomSheetDialogStyle
        ).apply {
            setContentView(
              R.layout.bottom_explain_dialog
            )
            // Makes the sheet's default container transparent, so only the inflated layout's own
            // background shows.
            delegate.findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)
              ?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            val answer =
              delegate.findViewById<TextView>(R.id.bottom_explain_text)
            answer?.text = data.answer
            //关闭时重置选项状态
            setOnDismissListener {
                // Clearing currentSelectView means a next tap after closing the sheet posts no
                // grade until an option is picked again.
                optionAnswerList.forEach {
                    it.setBackgroundResource(R.drawable.grammar_choice_normal)
                    it.isSelected = false
                }
                currentSelectView = null
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_grammar_review_question

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the Parcelable is missing, for example when the fragment was not built
        // through newInstance. Each getInt falls back to 0 when its key is absent.
        data = this.arguments?.getParcelable("GrammarQuestion")!!
        questionSize = arguments?.getInt("questionTotal") ?: 0
        questionIndex = arguments?.getInt("questionIndex") ?: 0

        // init UI
        val sourceText = requireView().findViewById<TextView>(R.id.grammar_fragment_review_parsing_hit)
        sourceText.text = data.source
        requireView().findViewById<View>(R.id.grammar_fragment_review_parsing_container).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.grammar_fragment_next).setOnClickListener(this)
        refreshUI()
    }

    /**
     * init UI
     */
    private fun refreshUI() {
        //题目总数设置
        requireView().findViewById<TextView>(R.id.grammar_fragment_review_question_total).run {
            // Shown after the 1-based current number, so index 2 of 5 questions reads 3 and /5.
            text = "/$questionSize"
        }
        //当前下标+1
        requireView().findViewById<TextView>(R.id.grammar_fragment_review_question_current).run {
            text = "${questionIndex + 1}"
        }
        //题目描述
        requireView().findViewById<TextView>(R.id.grammar_fragment_review_title).run {
            text = "单选题"
        }

        //按照原型还原思路，采用Java的方式动态加载
        val questionLayout = LayoutInflater.from(requireContext()).inflate(
          R.layout.grammar_pass_choice_question,
          null
        )
        //QUESTION
        questionLayout.findViewById<TextView>(R.id.grammar_pass_choice_question_stem).run {
            text = data.subject
        }
        //OPTION_A
        if (!TextUtils.isEmpty(data.getaOption())) {
            questionLayout.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_a).apply {
                visibility().setOnClickListener(this@GrammarReviewOnlyChoiceFragment)
                // True when the answer string contains this letter. For an answer of "AC", both A
                // and C count as correct, and checkAnswer reads this tag back.
                tag = data.answer.contains("A")
                optionAnswerList.add(this)
            }.run {
                // run only sets the label text; the container returned by apply is not used
                // further.
                questionLayout.findViewById<TextView>(R.id.grammar_pass_option_text_a).run {
                    text = "A. ${data.getaOption()}"
                }
            }
        }
        //OPTION_B
        if (!TextUtils.isEmpty(data.getbOption())) {
            // Same pattern as option A, for letter B; C, D and E below repeat it.
            questionLayout.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_b).apply {
                visibility().setOnClickListener(this@GrammarReviewOnlyChoiceFragment)
                tag = data.answer.contains("B")
                optionAnswerList.add(this)
            }.run {
                questionLayout.findViewById<TextView>(R.id.grammar_pass_option_text_b).run {
                    text = "B. ${data.getbOption()}"
                }
            }
        }
        //OPTION_C
        if (!TextUtils.isEmpty(data.getcOption())) {
            questionLayout.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_c).apply {
                visibility().setOnClickListener(this@GrammarReviewOnlyChoiceFragment)
                tag = data.answer.contains("C")
                optionAnswerList.add(this)
            }.run {
                questionLayout.findViewById<TextView>(R.id.grammar_pass_option_text_c).run {
                    text = "C. ${data.getcOption()}"
                }
            }
        }
        //OPTION_D
        if (!TextUtils.isEmpty(data.getdOption())) {
            questionLayout.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_d).apply {
                visibility().setOnClickListener(this@GrammarReviewOnlyChoiceFragment)
                tag = data.answer.contains("D")
                optionAnswerList.add(this)
            }.run {
                questionLayout.findViewById<TextView>(R.id.grammar_pass_option_text_d).run {
                    text = "D. ${data.getdOption()}"
                }
            }
        }
        //OPTION_E
        if (!TextUtils.isEmpty(data.geteOption())) {
            questionLayout.findViewById<ConstraintLayout>(R.id.grammar_pass_choice_question_container_e).apply {
                visibility().setOnClickListener(this@GrammarReviewOnlyChoiceFragment)
                tag = data.answer.contains("E")
                optionAnswerList.add(this)
            }.run {
                questionLayout.findViewById<TextView>(R.id.grammar_pass_option_text_e).run {
                    text = "E. ${data.geteOption()}"
                }
            }
        }
        // The question layout was inflated with no parent, so it takes this container's default
        // layout params when added here.
        requireView().findViewById<FrameLayout>(R.id.grammar_fragment_review_question_container)
          .addView(questionLayout)

    }

    private fun refreshOptionUI() {
    }

    private fun parsingDialog() {
        // The isShowing check keeps repeated taps from calling show again on a sheet that is
        // already visible.
        if (!dialog.isShowing) dialog.show()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.grammar_fragment_review_parsing_container -> {
                parsingDialog()
            }

            R.id.grammar_pass_choice_question_container_a,
            R.id.grammar_pass_choice_question_container_b,
            R.id.grammar_pass_choice_question_container_c,
            R.id.grammar_pass_choice_question_container_d,
            R.id.grammar_pass_choice_question_container_e -> {
                // Only remembers the choice. Grading waits for the next button, so the user can
                // change the pick freely until then.
                currentSelectView = v
                changedOption()
                // The cast relies on every shown option container having been given a Boolean tag
                // in refreshUI.
                Log.i("noodles-grammar", "tag--->${v.tag as Boolean}")
            }

            //切换下一题
            R.id.grammar_fragment_next -> {
                // Grading runs first, so stateTag for this index is posted before the page change;
                // with no option chosen, nothing is graded. With 5 questions, index 3 posts
                // nextPage 4, while index 4 fails 5 > 5 and posts finishPage instead.
                checkAnswer()
                //最后一题需要切换完成动画
                if (questionSize > questionIndex + 1) viewModelActivity.nextPage.postValue(questionIndex + 1)
                else viewModelActivity.finishPage.postValue(true)
            }
        }
    }

    /**
     * Change
     */
    private fun changedOption() {
        // Making the next button visible here ties it to a first pick; its starting state comes
        // from the layout.
        MediaHelper.play(requireContext(), R.raw.answer_click)
        requireView().findViewById<TextView>(R.id.grammar_fragment_next)
          .visibility = View.VISIBLE
        optionAnswerList.forEach {
            // Only the option that is the same object as currentSelectView ends up selected; every
            // other shown option is cleared.
            it.isSelected = currentSelectView == it
        }
    }

    /**
     * 判定答案是否正确（只有选择题型）
     */
    private fun checkAnswer() {
        currentSelectView?.run {
            // An option whose letter is in the answer posts 1, and any other option posts 2.
            if (tag as Boolean) {
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 1))
            } else {
                //发射一次即可,广播为 1 时，代表提交成功并且当前题型回答正确
                //广播为 2 时，代表提交成功并且当前题型回答错误
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 2))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold on to destroyed views; the next
        // refreshUI refills the list.
        currentSelectView = null
        optionAnswerList.clear()
    }

    companion object {
        /**
         * Intent Method
         */
        @JvmStatic
        fun newInstance(
          grammarQuestion: GrammarQuestion,
          questionTotal: Int,
          index: Int
        ): GrammarReviewOnlyChoiceFragment = GrammarReviewOnlyChoiceFragment().apply {
            // These keys must match the ones read in initView, or the question is missing and the
            // two counts read as 0.
            this.arguments = Bundle().apply {
                putParcelable("GrammarQuestion", grammarQuestion)
                putInt("questionTotal", questionTotal)
                putInt("questionIndex", index)
            }
        }
    }
}
