/*
 * Shows explanations for a list of grammar questions passed in through the intent, opening at a
 * chosen question. initView reads the list and a start index from the extras and binds the list to
 * a vertical RecyclerView through GrammarParsingAdapter. It then scrolls to that index.
 * Pull-to-refresh only clears its spinner after a delay and reloads nothing.
 */
package com.lantevio.refactor.ui.grammar

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.data.model.bean.GrammarQuestion
import com.lantevio.refactor.ui.grammar.adapter.GrammarParsingAdapter
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel

/**
 * 语法解析
 */
class GrammarParsingActivity : YcBaseActivity<GrammarViewModel>() {

    private var position = 0
    private lateinit var grammarQuestions: ArrayList<GrammarQuestion>

    override fun layoutId() = R.layout.common_recycler_activity

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility()
            .setOnClickListener { finish() }

        findViewById<TextView>(R.id.common_toolbar_title).title("解析")

        // The caller must put the question list under this key, because the cast to ArrayList
        // expects it to be present.
        grammarQuestions = intent.getParcelableArrayListExtra<GrammarQuestion>("GrammarCourseData-List") as ArrayList<GrammarQuestion>
        // This is the row to scroll to. It falls back to 0, the first question, when the extra is
        // missing.
        position = intent.getIntExtra("GrammarCourseData-position", 0)

        findViewById<RecyclerView>(R.id.common_recycler).init(
            LinearLayoutManager(this),
            GrammarParsingAdapter(grammarQuestions)
        )

        // This runs after the adapter is attached so the target row exists. The smooth scroll
        // animates from the top down to it.
        findViewById<RecyclerView>(R.id.common_recycler).smoothScrollToPosition(position)

        findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).init {
            // 模拟网络加载
            findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).postDelayed(
                {
                    // The spinner stops 2000 ms after the pull, with no data reloaded in between.
                    findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false

                },
                2000
            )
        }

    }

}
