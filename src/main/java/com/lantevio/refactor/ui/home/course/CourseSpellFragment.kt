/*
 * Builds the word course home page from one network result. Each onResume asks the view model for
 * fresh home data, and createObserver renders every ResultState posted to studentWordHomeData. A
 * success fills the progress bar, the level texts, the recited word count, the study time and the
 * rank. An error shows its message instead. Number views get the numeric font once, in initView.
 */
package com.lantevio.refactor.ui.home.course

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.all.StaticMethod
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.ui.spell.activity.SpellPassListActivity
import com.lantevio.refactor.ui.spell.game.utils.StringUtil
import me.youcan.basis.ext.parseState

/**
 * @Description 生词--首页--字词  fragment
 */
class CourseSpellFragment : YcBaseFragment<CourseWordViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = CourseSpellFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * These five views get the numeric font before any data arrives, so later text updates keep
     * that font.
     */
    override fun initView(savedInstanceState: Bundle?) {
        numberTextStyle(requireView().findViewById(R.id.tv_ranking_word))
        numberTextStyle(requireView().findViewById(R.id.tv_study_time))
        numberTextStyle(requireView().findViewById(R.id.tv_recited_word))
        numberTextStyle(requireView().findViewById(R.id.tv_home_total__course_word_pass))
        numberTextStyle(requireView().findViewById(R.id.tv_home_current_course_word_pass))
        requireView().findViewById<ImageView>(R.id.iv_home_review)
            .setOnClickListener {
                //TODO:复习
            }
        requireView().findViewById<ImageView>(R.id.iv_home_breakthrough)
            .setOnClickListener {
                var intent = Intent(context, SpellPassListActivity::class.java)
                startActivity(intent)
            }
    }

    /**
     * Querying here, not in initView, refreshes the counts each time the page comes back to the
     * foreground, for example after returning from the level list.
     */
    override fun onResume() {
        super.onResume()
        Log.i("noodles-course-word", "onResume-->")
        viewModel.queryStudentWordHomeData()
    }

    override fun createObserver() {
        super.createObserver()
        // The observer is tied to viewLifecycleOwner, so results that arrive after the view is
        // destroyed are not delivered and requireView is not called without a view.
        viewModel.studentWordHomeData.observe(viewLifecycleOwner) {
            parseState(it, { homeStudentWordData ->
                if (!homeStudentWordData.firstLevelName.isNullOrEmpty()) {
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).max =
                        homeStudentWordData.LevelCount ?: 0
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).progress =
                        StringUtil.getIntFromString(homeStudentWordData.firstLevelName)
                    requireView().findViewById<TextView>(R.id.tv_home_current_course_word_pass).text =
                        homeStudentWordData.firstLevelName
                    requireView().findViewById<TextView>(R.id.tv_home_total__course_word_pass).text =
                        "/共" + homeStudentWordData.LevelCount.toString() + "关"
                } else {
                    requireView().findViewById<TextView>(R.id.tv_home_total__course_word_pass).text =
                        "共" + homeStudentWordData.LevelCount.toString() + "关"
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).max =
                        homeStudentWordData.LevelCount ?: 0
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).progress = 0
                    requireView().findViewById<TextView>(R.id.tv_home_current_course_word_pass).text =
                        ""
                }

                requireView().findViewById<TextView>(R.id.tv_recited_word).text =
                    homeStudentWordData.wordCount.toString()
                requireView().findViewById<TextView>(R.id.tv_study_time).text =
                    DateTool.msToMinutes(homeStudentWordData.dayStudyTime ?: 0).toString()

                // The rank text is capped: null gives "∞", 1500 gives "999+", and 42 gives "42".
                requireView().findViewById<TextView>(R.id.tv_ranking_word).text =
                    if (homeStudentWordData.dayStudyTimeRank == null)
                        "∞"
                    else
                        if (homeStudentWordData.dayStudyTimeRank!! > 999)
                            "999+"
                        else
                            homeStudentWordData.dayStudyTimeRank.toString()
            },
                {
                    // On failure only a message is shown, and the views keep their previous
                    // values.
                    showMessage(it.errorMsg)
                })
        }
    }

    /**
     * Applies the numeric font through StaticMethod.fontNumber with the fragment's context.
     */
    private fun numberTextStyle(temp_stv: TextView) {
        //数字字体
        StaticMethod.fontNumber(context, temp_stv)
    }

    override fun layoutId(): Int = R.layout.fragment_course_word

}
