/*
 * Sets up the grammar course home page, where one image opens the grammar level list screen and
 * another only shows an error toast with a fixed text. The layout is inflated from layoutId before
 * initView runs its view lookups.
 */
package com.lantevio.refactor.ui.home.course

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.ui.grammar.GrammarPassCourseListActivity

class CourseGrammarFragment : YcBaseFragment<CourseGrammarViewModel>() {

    /**
     * newInstance attaches an empty Bundle, so arguments is non-null although nothing is read from
     * it.
     */
    companion object {
        @JvmStatic
        fun newInstance() = CourseGrammarFragment().apply {
            arguments = Bundle()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_grammar_home_breakthrough).setOnClickListener {
            startActivity(Intent(context, GrammarPassCourseListActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.iv_grammar_home_review).setOnClickListener {
            showErrorToast("复习")
        }
    }

    override fun layoutId(): Int = R.layout.fragment_course_grammar

}
