/*
 * Renders each graded grammar question as a review card. The adapter hands each question and its
 * 1-based number to the view holder. The holder rebuilds the question stem and its lettered
 * options as new text views, then fills in the correct answer, the explanation and a pass or fail
 * badge. An option line is drawn for a letter from A to E only when that option's text is
 * non-empty. Each drawn option gets a left-side marker that compares the user's answer with the
 * correct answer by substring containment. The holder keeps no state between binds: each bind
 * clears the container and fills it again.
 */
package com.lantevio.refactor.ui.grammar.adapter

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvavik.youcan.R
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import me.youcan.basis.ext.util.dp2px

class GrammarParsingAdapter(val data: ArrayList<GrammarQuestion>) :
    RecyclerView.Adapter<GrammarParsingAdapter.GrammarParsingViewHolder>() {

    class GrammarParsingViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        fun bind(data: GrammarQuestion, index: Int) {
            itemView.findViewById<TextView>(R.id.item_activity_grammar_parsing_position).text =
                "$index. "

            val questionLayout =
                itemView.findViewById<LinearLayout>(R.id.item_activity_grammar_parsing_question_container)
            // Holders are recycled, so the container must be cleared first; without this a reused
            // row would add this question's stem and options after the previous question's.
            questionLayout.removeAllViews()
            questionLayout.addView(getTextView().apply { text = data.subject })

            // An option is added only when its text is non-empty, so a question with three options
            // shows only A to C.
            if (!TextUtils.isEmpty(data.getaOption())) {
                questionLayout.addView(
                    getTextView().apply {
                        text = "A. ${data.getaOption()}"
                        showQuestionTag(this, data.userAnswerOption, data.answer, "A")
                    }
                )
            }

            if (!TextUtils.isEmpty(data.getbOption())) {
                questionLayout.addView(
                    getTextView().apply {
                        text = "B. ${data.getbOption()}"
                        showQuestionTag(this, data.userAnswerOption, data.answer, "B")
                    }
                )
            }

            if (!TextUtils.isEmpty(data.getcOption())) {
                questionLayout.addView(
                    getTextView().apply {
                        text = "C. ${data.getcOption()}"
                        showQuestionTag(this, data.userAnswerOption, data.answer, "C")
                    }
                )
            }

            if (!TextUtils.isEmpty(data.getdOption())) {
                questionLayout.addView(
                    getTextView().apply {
                        text = "D. ${data.getdOption()}"
                        showQuestionTag(this, data.userAnswerOption, data.answer, "D")
                    }
                )
            }

            if (!TextUtils.isEmpty(data.geteOption())) {
                questionLayout.addView(
                    getTextView().apply {
                        text = "E. ${data.geteOption()}"
                        showQuestionTag(this, data.userAnswerOption, data.answer, "E")
                    }
                )
            }

            itemView.findViewById<TextView>(R.id.item_activity_grammar_parsing_answer).text =
                "正确答案: ${data.answer}"

            val builder = StringBuilder("")
            builder.append(data.meaning).append("\n").append("\n")
            builder.append(data.analysis)
            itemView.findViewById<TextView>(R.id.item_activity_grammar_parsing_parsing).text =
                builder
            // Only a stateTag of exactly 1 shows the success badge; 0, 2 or any other value shows
            // the fail badge.
            itemView.findViewById<ImageView>(R.id.item_activity_grammar_parsing_tag)
                .setImageResource(if (data.stateTag == 1) R.drawable.parsing_success else R.drawable.parsing_fail)
        }

    	/**
    	 * Builds one stem or option line in code rather than from a layout. The 6dp of bottom
    	 * padding separates lines that follow each other, and the size is set in dip, so it does
    	 * not follow the user's font scaling.
    	 */
    	private fun getTextView(): TextView {
        val textView = TextView(itemView.context)
        textView.apply {
            setPadding(0, 0, 0, itemView.context.dp2px(6))
            setTextColor(ContextCompat.getColor(itemView.context, R.color.common_text_color))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        }
        return textView
    }

    	// Marks the option as normal, correct, or (if the user picked it wrongly) error.
    	private fun showQuestionTag(
        textView: TextView,
        userAnswer: String?,
        answer: String,
        curOption: String
    ) {
        // With no recorded user answer the option gets no marker at all, not even the normal one.
        if (userAnswer.isNullOrEmpty()) return

        // The whole user answer counts as correct when it appears inside the answer string: for
        // answer "AC", user answers "A" and "AC" are correct, while "B" is not.
        val isCorrect = answer.contains(userAnswer)
        // Every shown option starts with the normal marker and later steps replace it, so the
        // order matters because the last setCompoundDrawables call wins. Bounds come from the
        // drawable's minimum size because setCompoundDrawables draws with whatever bounds the
        // drawable already has.
        textView.compoundDrawablePadding = 10
        ContextCompat.getDrawable(itemView.context, R.drawable.pic_option_normal_no_padding)
            ?.run {
                setBounds(0, 0, minimumWidth, minimumHeight)
                textView.setCompoundDrawables(this, null, null, null)
            }

        // Options that belong to the correct answer are marked correct whatever the user chose.
        if (answer.contains(curOption)) {
            ContextCompat.getDrawable(itemView.context, R.drawable.pic_option_correct_no_padding)
                ?.run {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    textView.setCompoundDrawables(this, null, null, null)
                }
        }

        // When the user's answer is correct no error marker is needed, so the method stops here.
        if (isCorrect) return

        // Only options the user picked get the error marker. For answer "A" and user answer "B",
        // option A shows correct, B shows error, and the rest stay normal.
        if (userAnswer.contains(curOption)) {
            ContextCompat.getDrawable(itemView.context, R.drawable.pic_option_error_no_padding)
                ?.run {
                    setBounds(0, 0, minimumWidth, minimumHeight)
                    textView.setCompoundDrawables(this, null, null, null)
                }
        }
    }
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrammarParsingViewHolder {
    val itemView =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_activity_parsing_layout, parent, false)
    return GrammarParsingViewHolder(itemView)
}

override fun getItemCount(): Int = data.size

override fun onBindViewHolder(holder: GrammarParsingViewHolder, position: Int) {
    // Numbers shown to the user start at 1, while the list index starts at 0.
    holder.bind(data[position], position + 1)
}
}
