/*
 * Runs a grammar review session. It asks the view model for review questions and builds one pager
 * page per choice-type question. As the view model emits events, it moves between pages and
 * records each question's result. When the view model signals the end, it tallies right and wrong
 * answers, caps the elapsed time, and opens a results screen with the report and the question
 * list. The question list is set only by the review-data observer, so the stateTag and finish
 * observers rely on that data having arrived first.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.RxDataTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showInfoToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.data.model.request.GrammarReviewReport
import com.lantevio.refactor.ui.grammar.fragment.GrammarReviewOnlyChoiceFragment
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import com.lantevio.refactor.ui.main.MainViewPager
import com.lantevio.refactor.weight.viewpager.PagerAdapter
import me.youcan.basis.ext.parseState
import me.youcan.basis.state.ResultState

class GrammarReviewActivity : YcBaseActivity<GrammarViewModel>() {

    companion object{
        /**
         * Per-question time allowance in milliseconds (60,000). The reported time never exceeds
         * this multiplied by the question count.
         */
        private const val THE_QUESTION_TIME = 60*1000L
    }

    /**
     * Set when the view is created; pageFinish measures the session's elapsed time from this
     * value.
     */
    private var startTime = 0L

    /**
     * Reading this before the review data arrives throws, because it is lateinit.
     */
    lateinit var grammarQuestions:ArrayList<GrammarQuestion>

    override fun layoutId() = R.layout.activity_grammar_review

    private lateinit var  pagerAdapter: PagerAdapter

    override fun initView(savedInstanceState: Bundle?) {
        startTime = System.currentTimeMillis()

        // The toolbar back button asks for confirmation instead of closing right away.
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener {
            showFinishMessage()
        }
        viewModel.getReviewData_2()
    }

    override fun createObserver() {
        // An empty list shows a toast and closes the screen, a non-empty list is stored and turned
        // into pages, and a failure shows the error message.
        viewModel.reviewData.observe(this, Observer<ResultState<ArrayList<GrammarQuestion>>> {
            parseState(it,{
                if (it.isEmpty()){
                    showInfoToast("太棒了,没有要复习的题目~")
                    finish()
                }else{
                    grammarQuestions = it
                    addFragment()
                }
            },{
                showMessage(it.errorMsg)

            })
        })
        // Negative indices are ignored; any other value becomes the pager's current page.
        viewModel.nextPage.observe(this, Observer<Int> { int ->
            if(int>=0){
                pageAdapterNext(int)
            }
        })
        // The pair is (question index, stateTag). The tag is written into the stored question so
        // pageFinish can count it later.
        viewModel.stateTag.observe(this, Observer<Pair<Int,Int>> {
            if(it.first>=0){
                val question = grammarQuestions[it.first]
                question.stateTag = it.second
            }
        })
        viewModel.finishPage.observe(this, Observer<Boolean> {
            if(it){
                pageFinish()
            }
        })
    }



    /**
     * Only subjectType 2 gets a page. Each fragment receives the full list size and the question's
     * index in the full list, not its page position.
     */
    fun addFragment(){
        pagerAdapter = PagerAdapter(supportFragmentManager)
        val size = grammarQuestions.size
        grammarQuestions.forEachIndexed{ index, grammarQuestion ->
            when(grammarQuestion.subjectType){
                2 ->{ //只有选择
                    pagerAdapter.addFragment(GrammarReviewOnlyChoiceFragment.newInstance(grammarQuestion,size,index))
                }
            }
        }
        findViewById<MainViewPager>(R.id.grammar_review_viewPager).adapter = pagerAdapter
    }



    private fun pageAdapterNext(index:Int){
        Log.i("noodles--==--","index-->$index")
        findViewById<MainViewPager>(R.id.grammar_review_viewPager).currentItem = index
    }

    private fun pageFinish(){// 完成

        var  errorCount = 0
        var correctCount = 0
        val errorIds = StringBuilder("")
        val correctIds = StringBuilder("")
        val size = grammarQuestions.size


        // stateTag 0 and 2 both count as errors, and 1 counts as correct. Any other tag is counted
        // in neither total. Ids are joined with commas, so ids 5 then 9 give "5,9".
        grammarQuestions.forEachIndexed { _, grammarQuestion ->
            when(grammarQuestion.stateTag){
                0 -> { // 错误
                    errorCount++
                    errorIds.apply {
                        if (toString().isNotEmpty()){
                            append(",")
                        }
                        append(grammarQuestion.id)
                    }
                }
                2 ->{
                    errorCount++
                    errorIds.apply {
                        if (toString().isNotEmpty()){
                            append(",")
                        }
                        append(grammarQuestion.id)
                    }
                }
                1 ->{//  正确
                    correctCount++
                    correctIds.apply {
                        if (toString().isNotEmpty()){
                            append(",")
                        }
                        append(grammarQuestion.id)
                    }
                }
            }
        }
        val spendTime = System.currentTimeMillis() - startTime
        // 用时不超过每题规定时间乘以题目数量
        val spendTimeResult =   if (spendTime > THE_QUESTION_TIME * grammarQuestions.size){
            THE_QUESTION_TIME * grammarQuestions.size
        }else{
            spendTime
        }
        // 正确率
        val accuracy = RxDataTool.formatPercentTotal(correctCount,size)
        val rs = GrammarReviewReport()
        rs.setStudentId(UserDataUtil.getUserId())//学习数据
            .setTextBookId(MMKVUtil.getCurrentTextbookId())
            .setUseTime(spendTimeResult)
            .setCoins(correctCount * 2)
            .setErrorCount(errorCount)
            .setCorrectCount(correctCount)
            .setCorrectIds(correctIds.toString())
            .setErrorIds(errorIds.toString())
            .setAccuracy(accuracy)

        Log.i("noodles====",Gson().toJson(rs))

        Log.i("noodles====",Gson().toJson(grammarQuestions))

        // The results screen receives the question list with its updated tags, along with the
        // report; this screen then finishes.
        val intent = Intent(this@GrammarReviewActivity, GrammarPassResultsActivity::class.java)
        intent.putParcelableArrayListExtra("GrammarCourseData-List", grammarQuestions)
        intent.putExtra("GrammarReviewReport",rs)
        startActivity(intent)
            finish()
    }


    /**
     * Choosing exit closes the session without a report, while continuing only dismisses the
     * dialog.
     */
    private fun showFinishMessage() {// 退出
        showMessage("没有了复习，知识将会少掌握一半！请耐心完成复习吧！", positiveButtonText = "退出", positiveAction = {
            finish()
        }, negativeButtonText = "继续学习", negativeAction = {
            it.dismiss()
        })
    }

    /**
     * The system back key goes through the same confirmation dialog.
     */
    override fun onBackPressed() {
        showFinishMessage()
    }


}
