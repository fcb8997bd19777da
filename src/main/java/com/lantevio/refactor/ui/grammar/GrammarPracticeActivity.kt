/*
 * Runs a grammar practice session. It reads course data and a pass report from the launching
 * intent, asks the view model for the questions, and builds one pager page per question. It then
 * moves between pages or ends the session as the view model signals. On finishing, it stores the
 * elapsed time, capped at one minute per question, in the report and passes both parcels to the
 * next screen. The toolbar back button and the system back button both ask for confirmation before
 * leaving.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.GrammarCourseData
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.ui.grammar.fragment.GrammarFillFragment
import com.lantevio.refactor.ui.grammar.fragment.GrammarMultiChoiceFragment
import com.lantevio.refactor.ui.grammar.fragment.GrammarMultiOrderlyChoiceFragment
import com.lantevio.refactor.ui.grammar.fragment.GrammarPracticeOnlyChoiceFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.ui.main.MainViewPager
import com.lantevio.refactor.weight.viewpager.PagerAdapter
import me.youcan.basis.ext.parseState
import java.util.ArrayList

class GrammarPracticeActivity : YcBaseActivity<GrammarViewModel>() {
    private lateinit var  grammarCourseData: GrammarCourseData
    private lateinit var  grammarPassReport: GrammarPassReport
    private var practiceStart=0L
    private lateinit var pagerAdapter: PagerAdapter
    /**
     * Set only when the practices request succeeds. pageFinish reads its size, so a finish signal
     * before the data arrives would fail on an uninitialized property.
     */
    lateinit var grammarQuestions:ArrayList<GrammarQuestion>

    companion object{
        // One minute in milliseconds: 1000 * 60 = 60,000.
        private const val THE_QUESTION_TIME=1000*60L
    }

    override fun layoutId(): Int =R.layout.grammar_activity_practice
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<ImageView>(R.id.common_toolbar_back).setOnClickListener {
            showFinishMessage()
        }

        // Taken before the questions are requested, so the measured time includes loading.
        practiceStart=System.currentTimeMillis()
        // The launching screen must supply both parcels under these keys. pageFinish forwards them
        // under the same keys.
        grammarCourseData= intent.getParcelableExtra<GrammarCourseData>("GrammarCourseData")
        grammarPassReport= intent.getParcelableExtra<GrammarPassReport>("GrammarPassReport")
        // The result comes back through practicesData, observed in createObserver.
        viewModel.getPracticesData(grammarCourseData.courseCode,grammarCourseData.levelCode)
    }


    override fun createObserver() {
        viewModel.practicesData.observe(this, androidx.lifecycle.Observer {

            // The first callback handles the loaded list and the second shows the request's error
            // message.
            parseState(it, {questions->
                grammarQuestions=questions
                addFragment()
            },{
                showMessage(it.errorMsg)
            })

        })
        viewModel.nextPage.observe(this, androidx.lifecycle.Observer {
            Log.i("noodles--==--", "nextPage-->"+it)
            // Negative values are ignored, so only valid page positions move the pager.
            if(it>=0){
                pageAdapterNext(it)
            }
        })
        viewModel.finishPage.observe(this, androidx.lifecycle.Observer {
            Log.i("noodles--==--", "finishPage-->"+it)
            if(it){
                pageFinish()
            }
        })


    }



    /**
     * Each page receives the total question count and its own index. A subjectType outside 1–4
     * adds no page, so page positions then drift from question indices.
     */
    fun addFragment(){
        pagerAdapter= PagerAdapter(supportFragmentManager)
        val practicesCount=grammarQuestions.size

        for ((index,grammarQuestion) in grammarQuestions.withIndex()) {
            when(grammarQuestion.subjectType){
                1->{//1、填空题（无选项）
                    pagerAdapter.addFragment(
                        GrammarFillFragment.newInstance(
                            grammarQuestion,
                            practicesCount,
                            index
                        )
                    )
                }
                2->{//2、单选题
                    pagerAdapter.addFragment(GrammarPracticeOnlyChoiceFragment.newInstance(grammarQuestion,practicesCount,index))
                }
                3->{//3、有序组合题
                    pagerAdapter.addFragment(GrammarMultiOrderlyChoiceFragment.newInstance(grammarQuestion,practicesCount,index))
                }
                4->{//4、无序组合题
                    pagerAdapter.addFragment(GrammarMultiChoiceFragment.newInstance(grammarQuestion,practicesCount,index))
                }
            }

        }

        val pager = findViewById<MainViewPager>(R.id.grammar_practice_viewPager)
        pager.adapter=pagerAdapter

        // Equal to the question count, so every page stays alive rather than being destroyed when
        // off screen.
        pager.offscreenPageLimit = grammarQuestions.size;
    }



    private fun pageAdapterNext(index:Int){
        val pager = findViewById<MainViewPager>(R.id.grammar_practice_viewPager)
        pager.setCurrentItem(index)
    }

    private fun pageFinish() {
        // Practice time is capped at one minute per question
        var practiceTime=System.currentTimeMillis()-practiceStart
        // With 5 questions the cap is 300,000 ms, so a 7-minute session (420,000 ms) is reported
        // as 300,000.
        val maxTime=grammarQuestions.size*THE_QUESTION_TIME
        if(practiceTime>maxTime){
            practiceTime=maxTime
        }
        grammarPassReport.practiceTime =practiceTime
        val intent = Intent(this, GrammarTransPartThreeActivity::class.java)
        intent.putExtra("GrammarCourseData",grammarCourseData)
        intent.putExtra("GrammarPassReport",grammarPassReport)
        startActivity(intent)
        // Removes the practice screen so returning from the next screen does not show it again.
        finish()
    }


    /**
     * "Exit" closes the screen without a report or navigation, while "continue" only dismisses the
     * dialog.
     */
    private fun showFinishMessage(){
        showMessage("真的勇士，敢于直面自己的不足！加油，你能行！",positiveButtonText = "退出",positiveAction = {
            finish()
        },negativeButtonText = "继续学习",negativeAction = {
            it.dismiss()
        })
    }
    /**
     * Does not call super, so back never leaves directly and always goes through the confirmation.
     */
    override fun onBackPressed() {
        showFinishMessage()
    }
}
