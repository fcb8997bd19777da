/*
 * Shows one fill-in-the-blank grammar question inside a shared grammar flow and reports each
 * outcome to the activity-scoped GrammarViewModel. The question, the total count and this
 * question's index come from the argument bundle built by newInstance, and initFillView puts a
 * FillView into the question container. Pressing enter in the FillView, or tapping the next button
 * while undecided, relabels that button and calls checkAnswer. A right answer posts (index, 1) and
 * moves on after 500 ms; a wrong one posts (index, 2) and opens the explanation sheet, and
 * dismissing it resets the attempt so the question can be answered again.
 */
package com.lantevio.refactor.ui.grammar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.media.MediaHelper
import com.lantevio.refactor.app.base.EmptyViewModel
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.weight.FillView

class GrammarFillFragment : YcBaseFragment<EmptyViewModel>(), View.OnClickListener {
    private val viewModelActivity: GrammarViewModel by activityViewModels()
    private var questionSize = 0
    private var questionIndex = 0
    private var fillView: FillView? = null
    /**
     * True once the current attempt has been judged; the next button then advances instead of
     * checking again.
     */
    private var isDecide = false
    /**
     * Holds the result of the latest FillView check; recoveryData clears it.
     */
    private var checkAnswer = false
    private lateinit var data: GrammarQuestion
    /**
     * Built on first use, so the explanation text is read from data at that moment and set only
     * once.
     */
    private val dialog: BottomSheetDialog by lazy {
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle).apply {
            setContentView(R.layout.bottom_explain_dialog)
            findViewById<FrameLayout>(me.youcan.basis.R.id.design_bottom_sheet)?.setBackgroundColor(
                ContextCompat.getColor(this.context, R.color.transparent)
            )
            findViewById<TextView>(R.id.bottom_explain_text)?.apply {
                text = data.answer
            }
            // Dismissing the explanation clears isDecide, so the next tap on the button checks
            // again instead of advancing.
            setOnDismissListener {
                recoveryData()
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_grammar_practice_question
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These keys must match the ones written in newInstance; a missing question makes the !!
        // throw.
        data = arguments?.getParcelable("GrammarQuestion")!!
        questionSize = arguments?.getInt("questionTotal") ?: 0
        questionIndex = arguments?.getInt("questionIndex") ?: 0
        view!!.findViewById<LinearLayout>(R.id.grammar_fragment_practice_parsing_container)
            .setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.grammar_fragment_next).setOnClickListener(this)
        initFillView()
    }

    private fun initFillView() {
        view!!.findViewById<TextView>(R.id.grammar_fragment_practice_question_total).text =
            "/$questionSize"
        view!!.findViewById<TextView>(R.id.grammar_fragment_practice_question_current).text =
            (questionIndex + 1).toString()
        view!!.findViewById<TextView>(R.id.grammar_fragment_practice_title).text = "填空题"
        view!!.findViewById<TextView>(R.id.grammar_fragment_next).visibility = View.VISIBLE
        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.grammar_pass_fill_question, null)
        fillView = inflate.findViewById(R.id.grammar_pass_fill_question_stem)
        fillView!!.setQuestion(data)
        // Enter in the blank acts like a first tap on the next button, but sets isDecide without
        // reading it, so each enter press checks again.
        fillView!!.keyEnterListener = {
            isDecide = true
            if (questionSize > questionIndex + 1) {
                view!!.findViewById<TextView>(R.id.grammar_fragment_next).text =
                    "下一题"
            } else {
                view!!.findViewById<TextView>(R.id.grammar_fragment_next).text =
                    "完 成"
            }
            checkAnswer()
        }
        view!!.findViewById<FrameLayout>(R.id.grammar_fragment_practice_question_container)
            .addView(inflate)
    }

    /**
     * 打开解析
     */
    private fun parsingDialog() {
        if (!dialog.isShowing) {
            dialog.show()
        }
        fillView!!.hideInput()
    }

    private fun recoveryData() {
        isDecide = false
        checkAnswer = false
        fillView!!.recoveryData()
    }

    override fun onClick(v: View?) {
        // A null view or id ends the handler without doing anything.
        when (v?.id ?: return) {
            R.id.grammar_fragment_practice_parsing_container -> {
                parsingDialog()
            }

            R.id.grammar_fragment_next -> {
                if (isDecide) {
                    next()
                } else {
                    isDecide = true
                    // Example: questionSize 5 and questionIndex 3 gives 5 > 4, so the
                    // next-question label; index 4 gives 5 > 5, false, so the finish label.
                    if (questionSize > questionIndex + 1) {
                        view!!.findViewById<TextView>(R.id.grammar_fragment_next).text =
                            "下一题"
                    } else {
                        view!!.findViewById<TextView>(R.id.grammar_fragment_next).text =
                            "完 成"
                    }
                    checkAnswer()
                }
            }
        }
    }

    private fun checkAnswer() {
        // FillView decides correctness; state 1 marks right and state 2 wrong in stateTag.
        checkAnswer = fillView!!.checkAnswer()
        if (checkAnswer) {
            MediaHelper.play(requireContext(), R.raw.answer_right)
            viewModelActivity.stateTag.postValue(Pair(questionIndex, 1))
            // Uses view? so a missing view skips the delayed advance instead of throwing.
            view?.postDelayed({
                next()
            }, 500)
        } else {
            MediaHelper.play(requireContext(), R.raw.answer_wrong)
            viewModelActivity.stateTag.postValue(Pair(questionIndex, 2))
            parsingDialog()
        }
    }

    private fun next() {
        // Index 3 of 5 posts nextPage 4; index 4 of 5 posts finishPage true instead.
        if (questionSize > questionIndex + 1) {
            viewModelActivity.nextPage.postValue(questionIndex + 1)
        } else {
            viewModelActivity.finishPage.postValue(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the FillView reference along with the fragment's view.
        fillView = null
    }

    companion object {
        @JvmStatic
        fun newInstance(
            grammarQuestion: GrammarQuestion,
            questionTotal: Int,
            index: Int
        ): GrammarFillFragment {
            // Passes the question and its position through arguments, which initView reads back by
            // the same keys.
            val fragment = GrammarFillFragment()
            val bundle = Bundle()
            bundle.putParcelable("GrammarQuestion", grammarQuestion)
            bundle.putInt("questionTotal", questionTotal)
            bundle.putInt("questionIndex", index)
            fragment.arguments = bundle
            return fragment
        }
    }
}
