/*
 * Home-screen course card that shows the student's recitation progress and opens level play. Each
 * onResume asks CourseWordViewModel to reload the summary for the current user and textbook.
 * createObserver, bound to the view lifecycle, turns the resulting ResultState into progress bar
 * values, level labels, word count, study minutes and rank text, or into an error message. The
 * breakthrough button reads the stored current textbook and opens the level list or the download
 * screen, depending on whether that book is already downloaded.
 */
package com.lantevio.refactor.ui.home.course

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.jalvavik.youcan.R
import com.jalvavik.youcan.breakthrough.view.activity.PassListActivity
import com.jalvavik.youcan.utils.all.StaticMethod
import com.jalvavik.youcan.utils.tools.DateTool
import com.jalvavik.youcan.utils.tools.FileTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.TextBook
import com.lantevio.refactor.ui.download.BookDownloadActivity
import com.lantevio.refactor.ui.spell.game.utils.StringUtil
import me.youcan.basis.ext.parseState

class CourseWordFragment : YcBaseFragment<CourseWordViewModel>() {

    companion object{

        @JvmStatic fun newInstance(): CourseWordFragment{
            val args = Bundle()
            val fragment = CourseWordFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun initView(savedInstanceState: Bundle?) {



        //数字类字体
        var tempStv = requireView().findViewById<TextView>(R.id.tv_ranking_word)
        // The five numeric labels get the number font once here, before any data arrives; later
        // text updates do not change it.
        numberTextStyle(tempStv)
        tempStv = requireView().findViewById(R.id.tv_study_time)
        numberTextStyle(tempStv)
        tempStv = (requireView().findViewById(R.id.tv_recited_word))
        numberTextStyle(tempStv)
        tempStv = (requireView().findViewById(R.id.tv_home_total__course_word_pass))
        numberTextStyle(tempStv)
        tempStv = (requireView().findViewById(R.id.tv_home_current_course_word_pass))
        numberTextStyle(tempStv)
        requireView().findViewById<ImageView>(R.id.iv_home_review).setOnClickListener() {
        }

        requireView().findViewById<ImageView>(R.id.iv_home_breakthrough).setOnClickListener() {
            // The textbook comes from local storage, not from the loaded home data, so this button
            // does not depend on the home request. A missing book or a missing id stops here with
            // an error toast.
            val book: TextBook? = MMKVUtil.getCurrentTextbookData()
            if (book == null || book.textbookId == null) {
                showErrorToast("当前用户没有教材,请联系管理员")
                return@setOnClickListener
            }
            // A downloaded book opens the level list directly; otherwise the book is passed as a
            // Parcelable under "bookInfo" to the download screen.
            if (FileTool.isDownload(book.textbookId)) {
                val intent = Intent(context, PassListActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, BookDownloadActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("bookInfo", book)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Log.i("noodles-course-word","onResume-->")
        // Querying on every resume refreshes the stats after returning from the level list or the
        // download screen.
        viewModel.queryStudentWordHomeData()
    }

    override fun layoutId(): Int = R.layout.fragment_course_word

    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // requireView calls below run only while a view exists.
        viewModel.studentWordHomeData.observe(viewLifecycleOwner) {
            parseState(it, {
                // A non-empty firstLevelName marks a level in progress: the bar spans LevelCount
                // levels and its position is the number parsed from that name.
                if (!it.firstLevelName.isNullOrEmpty()) {
                    //当前关第一层级
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).max  = it.LevelCount ?: 0;
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).progress  = StringUtil.getIntFromString(it.firstLevelName);
                    requireView().findViewById<TextView>(R.id.tv_home_current_course_word_pass).text =
                        it.firstLevelName

                    requireView().findViewById<TextView>(R.id.tv_home_total__course_word_pass).text =
                        "/共"+it.LevelCount+"关"
                }else{
                    // Without a current level, the total label has no leading slash because no
                    // current number is shown before it.
                    requireView().findViewById<TextView>(R.id.tv_home_total__course_word_pass).text =
                        "共"+ it.LevelCount + "关"

                    //未通关时进度显示为0
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).max  = it.LevelCount ?: 0;
                    requireView().findViewById<ProgressBar>(R.id.progress_course_word).progress  = 0;
                    requireView().findViewById<TextView>(R.id.tv_home_current_course_word_pass).text =
                        ""
                }
                requireView().findViewById<TextView>(R.id.tv_recited_word).text = "${it.wordCount}"

                // A null study time counts as 0 ms before it is converted to minutes.
                requireView().findViewById<TextView>(R.id.tv_study_time).text = "${DateTool.msToMinutes(it.dayStudyTime ?: 0)}"

                // A null rank shows as infinity, and ranks above 999 are capped in the text: 1200
                // shows "999+", while 42 shows "42".
                if(it.dayStudyTimeRank == null){
                    requireView().findViewById<TextView>(R.id.tv_ranking_word).text =  "∞"
                }else{
                    requireView().findViewById<TextView>(R.id.tv_ranking_word).text =
                        if(it.dayStudyTimeRank>999) "999+" else it.dayStudyTimeRank.toString()
                }


            },
                {
                    // A failed request shows the error message from the ResultState and leaves the
                    // previous values on screen.
                    showMessage(it.errorMsg)
                }
            )
        }
    }

    private fun numberTextStyle(tempStv: TextView){
        StaticMethod.fontNumber(context, tempStv)
    }

}
