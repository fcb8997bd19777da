/*
 * Lists online exams and routes a tap on an exam to its result screen, its start screen or a "not
 * started" toast, based on the current time and the textbook type. The view model's textInlines
 * LiveData feeds the shared list and adapter, and each arrival restarts a one-second handler
 * message that redraws the rows. The list is re-requested on every onResume and on
 * swipe-to-refresh. Type 0 opens the word-exam screens directly, type 1 first fetches grammar data
 * through the view model, and any other type ignores taps.
 */
package com.lantevio.refactor.ui.competitive.exam

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.data.model.bean.ExamList
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.ui.grammar.ExamGrammarActivity
import com.lantevio.refactor.ui.grammar.GrammarParsingActivity

import me.youcan.basis.ext.parseState

class ExamListActivity: YcBaseActivity<ExamListViewModel>() {
    override fun layoutId(): Int  = R.layout.common_recycler_activity

    /**
     * Set once in initView and read by both tap branches, so it picks the word or grammar flow for
     * every exam on this screen.
     */
    private var textbookType = 0

    /**
     * Owned by this activity and handed to the adapter, which reads it in place, so it is only
     * changed by clearing and refilling it, followed by notifyDataSetChanged.
     */
    val list = ArrayList<ExamList>()
    val textInLineListAdapter by lazy { TextInLineListAdapter(list) }

    /**
     * Receives this activity; onDestroy clears its pending messages.
     */
    internal val handler = MyHandler(this)

    override fun initView(savedInstanceState: Bundle?) {

        // Falls back to the stored current textbook type when the launching intent carries no
        // "textbookType" extra.
        textbookType = intent.getIntExtra("textbookType", MMKVUtil.getCurrentTextbookType())
        //默认设置标题
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener { finish() }
        findViewById<TextView>(R.id.common_toolbar_title).title("在线考试")

        textInLineListAdapter.listener = setListener@{

            val  nowTime= System.currentTimeMillis()

            // At exactly endExamTime the first test fails, and unless beginExamTime is later, the
            // exam counts as in progress and is started.
            if (nowTime > it.endExamTime) {
                startExamResult(it)
            } else if (nowTime < it.beginExamTime) {
                showErrorToast( "考试未到开始时间,请耐心等候")

            } else{
                examStart(it)
            }
        }

        //设置PageList 初始化
        findViewById<RecyclerView>(R.id.common_recycler).init(LinearLayoutManager(this),textInLineListAdapter)
        findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).init {
            // Swipe-to-refresh reuses the same request as onResume, and the observer below turns
            // the spinner off.
            viewModel.sendTextInlines()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list each time the screen returns to the foreground, for example after
        // finishing an exam.
        viewModel.sendTextInlines()
    }

    /**
     * 查看考试结果
     */
    private fun startExamResult(it: ExamList) {
        // Any textbookType other than 0 or 1 makes this a no-op.
        when(textbookType){
            0 -> {
                val  intent=Intent(this, ExamWordResultActivity::class.java)
                intent.putExtra("TextInLine",it)
                intent.putExtra("textbookType",textbookType)
                startActivity(intent)
            }
            1 -> {
                viewModel.getGrammarRequest(it.examId,it.beginExamTime, it.endExamTime,
                    {
                        val obj=it.obj
                        if (obj != null) {
                            val correct =obj.correctPracticePassList
                            val error =obj.errorPracticePassList

                            if (correct.isNullOrEmpty() && error.isNullOrEmpty()) {
                                showMessage("未查询到题目信息")
                                // Leaves only this success callback, so no screen is opened.
                                return@getGrammarRequest
                            }

                            val list=ArrayList<GrammarQuestion>()
                            // 错题标记为 2，对题标记为 1
                            error?.forEach {
                                list.add(it.setStateTag(2))
                            }
                            correct?.forEach {
                                list.add(it.setStateTag(1))
                            }
                            val intent = Intent(this, GrammarParsingActivity::class.java)
                            intent.putParcelableArrayListExtra("GrammarCourseData-List", list)
                            intent.putExtra("GrammarCourseData-position", 0)
                            startActivity(intent)

                        }else
                            showMessage("未查询到参加考试信息")

                    },{
                        showMessage(it.errorMsg)
                    })
            }
        }
    }

    /**
     * 开始考试
     */
    private fun examStart(exam: ExamList) {

        when(textbookType){
            0 -> {
                val  intent=Intent(this, ExamWordActivity::class.java)
                intent.putExtra("TextInLineList",exam)
                intent.putExtra("textbookType",textbookType)
                startActivity(intent)
            }
            1 -> {  //拉取题目
                viewModel.getGrammarQuestion(exam.examId,exam.beginExamTime,exam.endExamTime,textbookType,
                    {
                        // An empty question list opens nothing and shows no message.
                        if (it.isNotEmpty()){
                            val data =it
                            val intent = Intent(this, ExamGrammarActivity::class.java)
                            intent.putParcelableArrayListExtra("ExamGrammarActivity-List", data)
                            intent.putExtra("ExamList", exam)
                            startActivity(intent)
                        }
                    },{
                        showMessage(it.errorMsg)
                    })
            }
        }
    }
    override fun createObserver() {
        super.createObserver()
        //考试列表返回
        viewModel.textInlines.observe(this, Observer {
            // Clears any pending message before countdown queues a new one, so repeated refreshes
            // leave one pending message, not one per refresh.
            handler.removeCallbacksAndMessages(null)
            // Runs before parseState, so the message is queued on error results too.
            countdown()
            findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing=false
            parseState(it,
                { successData ->
                    if (successData.list.isNotEmpty()) {
                        findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
                        list.clear()
                        list.addAll(successData.list)
                        textInLineListAdapter.notifyDataSetChanged()
                    } else {
                        // An empty result only shows the empty view and leaves list and the
                        // adapter unchanged.
                        findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    }
                }, { errorInfo ->
                    showMessage(errorInfo.errorMsg)
                }
            )
        })
    }

    /**
     * 启动时间计时器
     */
    fun countdown(){
        // Rebinds every row so time-dependent content is redrawn, then queues message 0 one second
        // later.
        textInLineListAdapter.notifyDataSetChanged()
        handler.sendEmptyMessageDelayed(0,1000)
        Log.i("noodles","sssssssssssssss")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued messages so none is delivered to the handler after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)

    }
}
