/*
 * Lists the lessons of one grammar course and opens the test for a tapped lesson. The course
 * arrives as a GrammarListData extra. Its courseCode is parsed to an Int and sent to
 * GrammarViewModel on every pull-to-refresh and every onResume, so the list reloads whenever the
 * screen comes back into view. createObserver receives the result, flags the last lesson and which
 * lessons may be entered, then feeds GrammarPassItemAdapter or shows the empty layout. A tap
 * checks UserDataUtil.isPassNext() before starting GrammarTransPartOneActivity with both the
 * lesson and the course.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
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
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.grammar.adapter.GrammarPassItemAdapter
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import me.youcan.basis.ext.parseState

// 语法进阶 课程列表界面
class GrammarPassCourseListActivity : YcBaseActivity<GrammarViewModel>() {

    private lateinit var passData : GrammarListData

    private val adapter: GrammarPassItemAdapter by lazy { GrammarPassItemAdapter() }

    override fun layoutId() = R.layout.common_recycler_activity

    override fun initView(savedInstanceState: Bundle?) {

        // Without a course there is nothing to query, so the activity closes before any view or
        // listener is set up.
        passData = intent.getParcelableExtra<GrammarListData>("GrammarListData")?:run {
            finish()
            return
        }

        // 返回退出
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility()
            .setOnClickListener { finish() }

        findViewById<TextView>(R.id.common_toolbar_title).title(passData.courseName)

        findViewById<RecyclerView>(R.id.common_recycler).init(LinearLayoutManager(this),adapter)

        findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).init {
            // courseCode must hold an integer, because Integer.parseInt throws
            // NumberFormatException for any other text.
            viewModel.queryGrammarCourseLevelAndReport(Integer.parseInt(passData.courseCode))
        }

        adapter.listener = setListener@{

            // 判断课程是否开放
            val level = UserDataUtil.isPassNext()
            // A non-empty message from isPassNext blocks only lessons with no student reports.
            // Lessons that already have reports can always be opened.
            if (level.isNotEmpty() && (it.grammarStudentReports == null || it.grammarStudentReports!!.isEmpty())){
                showErrorToast(this,level)
                return@setListener
            }

            // 进入测评页
            startActivity(Intent(this, GrammarTransPartOneActivity::class.java).apply {
                putExtra("GrammarCourseData",it)
                putExtra("GrammarListData",passData)
            })
        }

    }

    override fun onResume() {
        super.onResume()
        // 刷新课程列表
        viewModel.queryGrammarCourseLevelAndReport(Integer.parseInt(passData.courseCode))
    }

    override fun createObserver() {
        viewModel.grammarCourseData.observe(this) { resultState ->
            // 停止刷新动画
            findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false

            parseState(resultState, {
                if (it.isNotEmpty()){
                    it.last().isLast = true
                    // The loop walks the lessons in order and sets next on each one that has
                    // reports, plus the first one without reports, then stops. For example,
                    // reports on lessons 1 and 2 but not on lesson 3 flag lessons 1 to 3 and leave
                    // lesson 4 onward unchanged.
                    for (item in it){
                        if (item.grammarStudentReports != null && item.grammarStudentReports!!.isNotEmpty()){
                            item.next = true
                        }else{
                            item.next = true
                            break
                        }
                    }
                    adapter.notifyData(it)
                }else{
                    // An empty result leaves the adapter's earlier items in place and only reveals
                    // the empty layout.
                    findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                }
            }, {
                // On failure, the error text is shown and the list keeps whatever it displayed
                // before.
                showMessage(it.errorMsg)
            })
        }
    }

}
