/*
 * Shows one single-choice grammar question and reports whether the learner got it right. The
 * question, the question total and its zero-based index come from the fragment arguments. Each
 * non-empty option A to E becomes a row tagged with whether its letter is in the answer string.
 * Tapping a row only highlights it; the first tap of the next button grades the pick and posts the
 * result to the activity-scoped GrammarViewModel, and a later tap moves on. The isDecide flag,
 * currentSelectView and optionAnswerList are shared by onClick, checkAnswer and the explanation
 * dialog's dismiss listener.
 */
package com.lantevio.refactor.ui.grammar.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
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
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 语法练习页面
 */
class GrammarPracticeOnlyChoiceFragment : YcBaseFragment<EmptyViewModel>(), View.OnClickListener {

    /**
     * Stores the three values under the keys "GrammarQuestion", "questionTotal" and
     * "questionIndex", which initView reads back, so the keys on both sides must match.
     */
    companion object {
        @JvmStatic
        fun newInstance(grammarQuestion: GrammarQuestion,
                        questionTotal: Int,
                        index: Int): GrammarPracticeOnlyChoiceFragment {
            return GrammarPracticeOnlyChoiceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("GrammarQuestion", grammarQuestion)
                    putInt("questionTotal", questionTotal)
                    putInt("questionIndex", index)
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_grammar_practice_question

    /**
     * Holds the question total; with questionIndex it decides the button label and whether next()
     * posts nextPage or finishPage.
     */
    private var questionSize: Int = 0

    /**
     * Zero-based, but shown as index + 1: index 2 of a total of 10 displays "3" and "/10".
     */
    private var questionIndex: Int = 0

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException, and
     * explainDialog reads data.answer when it is first built.
     */
    private lateinit var data: GrammarQuestion

    /**
     * Shared with the host activity, which receives results through stateTag and navigation
     * through nextPage and finishPage.
     */
    private val viewModelActivity: GrammarViewModel by activityViewModels()

    /**
     * When false, the next button grades the current pick; when true, it advances. The dialog's
     * dismiss listener sets it back to false so the learner can choose again after a wrong answer.
     */
    private var isDecide = false

    private var currentSelectView: View? = null

    /**
     * Holds only the option rows that were shown, each with a Boolean tag that checkAnswer reads.
     */
    val optionAnswerList: ArrayList<View> by lazy { arrayListOf<View>() }

    override fun initView(savedInstanceState: Bundle?) {
        // The !! throws if the question argument is missing; the two getInt calls fall back to 0
        // when their keys are absent.
        data = arguments?.getParcelable("GrammarQuestion")!!
        questionSize = arguments?.getInt("questionTotal") ?: 0
        questionIndex = arguments?.getInt("questionIndex") ?: 0
        grammar_fragment_practice_parsing_container.setOnClickListener(this)
        grammar_fragment_next.setOnClickListener(this)
        refreshUI()
    }

    /**
     * Builds the question view by inflating it without a parent and then adding it to the question
     * container on the last line.
     */
    private fun refreshUI() {
        grammar_fragment_practice_question_total.text = "/$questionSize"
        grammar_fragment_practice_question_current.text = "${questionIndex + 1}"
        grammar_fragment_practice_title.text = "单选题"
        val questionRoot = LayoutInflater.from(requireContext()).inflate(R.layout.grammar_pass_choice_question, null)

        questionRoot.grammar_pass_choice_question_stem.text = data.subject
        if (!TextUtils.isEmpty(data.getaOption())) {
            val aView = questionRoot.grammar_pass_choice_question_container_a
            aView.visibility().setOnClickListener(this)
            // Uses a substring test, so an answer string such as "AC" would tag both row A and row
            // C as correct.
            aView.tag = data.answer.contains("A")
            optionAnswerList.add(aView)
            questionRoot.grammar_pass_option_text_a.text = "A." + " ${data.getaOption()}"
        }
        if (!TextUtils.isEmpty(data.getbOption())) {
            val bView = questionRoot.grammar_pass_choice_question_container_b
            bView.visibility().setOnClickListener(this)
            bView.tag = data.answer.contains("B")
            optionAnswerList.add(bView)
            questionRoot.grammar_pass_option_text_b.text = "B." + " ${data.getbOption()}"
        }
        if (!TextUtils.isEmpty(data.getcOption())) {
            val cView = questionRoot.grammar_pass_choice_question_container_c
            cView.visibility().setOnClickListener(this)
            cView.tag = data.answer.contains("C")
            optionAnswerList.add(cView)
            questionRoot.grammar_pass_option_text_c.text = "C." + " ${data.getcOption()}"
        }
        if (!TextUtils.isEmpty(data.getdOption())) {
            val dView = questionRoot.grammar_pass_choice_question_container_d
            dView.visibility().setOnClickListener(this)
            dView.tag = data.answer.contains("D")
            optionAnswerList.add(dView)
            questionRoot.grammar_pass_option_text_d.text = "D." + " ${data.getdOption()}"
        }
        if (!TextUtils.isEmpty(data.geteOption())) {
            val eView = questionRoot.grammar_pass_choice_question_container_e
            eView.visibility().setOnClickListener(this)
            eView.tag = data.answer.contains("E")
            optionAnswerList.add(eView)
            questionRoot.grammar_pass_option_text_e.text = "E." + " ${data.geteOption()}"
        }
        // refreshUI only adds rows to optionAnswerList and never clears it; onDestroyView empties
        // it before the view can be built again.
        grammar_fragment_practice_question_container.addView(questionRoot)
    }

    private fun parsingDialog() {
        // The guard keeps a tap on the explanation area from showing a sheet that a wrong answer
        // has already opened.
        if (!explainDialog.isShowing) {
            explainDialog.show()
        }
    }

    /**
     * Built once on first use, so it keeps the context and the answer text from that moment.
     * Dismissing it clears every row's highlight and background, drops the selection and sets
     * isDecide back to false.
     */
    private val explainDialog by lazy {
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogStyle)
        dialog.setContentView(R.layout.bottom_explain_dialog)
        // Makes the bottom-sheet frame transparent, so the content layout's own background shows.
        val parent = dialog.delegate.findViewById<FrameLayout?>(me.youcan.basis.R.id.design_bottom_sheet)
        parent?.setBackgroundColor(ContextCompat.getColor(dialog.context, R.color.transparent))
        dialog.delegate.findViewById<TextView?>(R.id.bottom_explain_text)?.text = data.answer
        dialog.setOnDismissListener {
            optionAnswerList.forEach {
                it.setBackgroundResource(R.drawable.grammar_choice_normal)
                it.isSelected = false
            }
            currentSelectView = null
            isDecide = false
        }
        return@lazy dialog
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.grammar_pass_choice_question_container_a,
            R.id.grammar_pass_choice_question_container_b,
            R.id.grammar_pass_choice_question_container_c,
            R.id.grammar_pass_choice_question_container_d,
            R.id.grammar_pass_choice_question_container_e -> {
                // Any of the five rows records the tapped view as the selection; the Boolean cast
                // in the log holds because refreshUI tagged every row.
                currentSelectView = v
                changedOption()
                Log.i("noodles-grammar", "tag--->${v.tag as Boolean}")
            }
            R.id.grammar_fragment_next -> {
                if (isDecide) {
                    next()
                } else {
                    isDecide = true
                    // With questionSize 10, index 8 gives 10 > 9, so the label reads "下一题"; index
                    // 9 gives 10 > 10, false, so it reads "完 成".
                    if (questionSize > (questionIndex + 1)) {
                        grammar_fragment_next.text = "下一题"
                    } else {
                        grammar_fragment_next.text = "完 成"
                    }
                    // If no row is selected, checkAnswer does nothing, but isDecide is already
                    // true, so the next tap advances without a result being posted.
                    checkAnswer()
                }
            }
            R.id.grammar_fragment_practice_parsing_container -> parsingDialog()
        }
    }

    /**
     * Plays the click sound, shows the next button, and marks only the tapped row as selected.
     */
    private fun changedOption() {
        MediaHelper.play(requireContext(), R.raw.answer_click)
        grammar_fragment_next.visibility = View.VISIBLE
        optionAnswerList.forEach {
            it.isSelected = currentSelectView == it
        }
    }

    private fun checkAnswer() {
        currentSelectView?.let { currentSelect ->
            if (currentSelect.tag as Boolean) {
                // Posts the pair (index, 1) for a right answer; the wrong branch posts (index, 2).
                // postValue lets observers on the main thread receive the latest pair.
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 1))
                currentSelect.setBackgroundResource(R.drawable.grammar_choice_correct)
                MediaHelper.play(requireContext(), R.raw.answer_right)
                // Advances on its own after 500 ms; if the fragment has no view, the call is never
                // scheduled.
                view?.postDelayed({ next() }, 500)
            } else {
                viewModelActivity.stateTag.postValue(Pair(questionIndex, 2))
                currentSelect.setBackgroundResource(R.drawable.grammar_choice_error)
                parsingDialog()
                MediaHelper.play(requireContext(), R.raw.answer_wrong)
            }
        }
    }

    /**
     * Uses the same comparison as the button label, so "完 成" matches posting finishPage instead of
     * the next index.
     */
    private fun next() {
        if (questionSize > (questionIndex + 1)) {
            viewModelActivity.nextPage.postValue(questionIndex + 1)
        } else {
            viewModelActivity.finishPage.postValue(true)
        }
    }

    /**
     * Drops the references to views of the destroyed layout; the lazily created list would
     * otherwise keep rows from the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        currentSelectView = null
        optionAnswerList.clear()
    }

    private fun refreshOptionUI() {}
}

// Views of the layout (these lines stood for the kotlinx.android.synthetic import).
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_practice_parsing_container: LinearLayout get() = requireView().findViewById(R.id.grammar_fragment_practice_parsing_container)
/**
 * Each property looks its view up by id on every access; the fragment ones call requireView, so
 * they throw when the fragment has no view.
 */
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_next: TextView get() = requireView().findViewById(R.id.grammar_fragment_next)
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_practice_question_total: TextView get() = requireView().findViewById(R.id.grammar_fragment_practice_question_total)
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_practice_question_current: TextView get() = requireView().findViewById(R.id.grammar_fragment_practice_question_current)
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_practice_title: TextView get() = requireView().findViewById(R.id.grammar_fragment_practice_title)
private val GrammarPracticeOnlyChoiceFragment.grammar_fragment_practice_question_container: FrameLayout get() = requireView().findViewById(R.id.grammar_fragment_practice_question_container)
/**
 * These look up ids inside the inflated question root, not in the fragment's own layout.
 */
private val View.grammar_pass_choice_question_stem: TextView get() = findViewById(R.id.grammar_pass_choice_question_stem)
private val View.grammar_pass_choice_question_container_a: ConstraintLayout get() = findViewById(R.id.grammar_pass_choice_question_container_a)
private val View.grammar_pass_choice_question_container_b: ConstraintLayout get() = findViewById(R.id.grammar_pass_choice_question_container_b)
private val View.grammar_pass_choice_question_container_c: ConstraintLayout get() = findViewById(R.id.grammar_pass_choice_question_container_c)
private val View.grammar_pass_choice_question_container_d: ConstraintLayout get() = findViewById(R.id.grammar_pass_choice_question_container_d)
private val View.grammar_pass_choice_question_container_e: ConstraintLayout get() = findViewById(R.id.grammar_pass_choice_question_container_e)
private val View.grammar_pass_option_text_a: TextView get() = findViewById(R.id.grammar_pass_option_text_a)
private val View.grammar_pass_option_text_b: TextView get() = findViewById(R.id.grammar_pass_option_text_b)
private val View.grammar_pass_option_text_c: TextView get() = findViewById(R.id.grammar_pass_option_text_c)
private val View.grammar_pass_option_text_d: TextView get() = findViewById(R.id.grammar_pass_option_text_d)
private val View.grammar_pass_option_text_e: TextView get() = findViewById(R.id.grammar_pass_option_text_e)
