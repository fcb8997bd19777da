/*
 * Shows the textbooks cached for the current textbook type as a list and returns the tapped one to
 * the caller. initView reads the cached list and hands it to SelectTextBookAdapter. It then
 * installs a click listener that sets an OK result, carrying the textbook id under the extra key
 * "1", and finishes. The pull-to-refresh control reloads nothing; it only hides its spinner after
 * a delay.
 */
package com.lantevio.refactor.ui.textbook

import android.app.Activity
import android.os.Bundle
import android.util.Log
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
import com.lantevio.refactor.app.util.MMKVUtil

class SelectTextBookActivity : YcBaseActivity<SelectTextBookViewModel>() {

    override fun layoutId(): Int = R.layout.common_recycler_activity

    override fun initView(savedInstanceState: Bundle?) {

        val commonBack: FrameLayout = findViewById(R.id.common_toolbar_back)

        commonBack.visibility().setOnClickListener {
            finish()
        }


        findViewById<TextView>(R.id.common_toolbar_title).title("选择教材")


        val refresh: SwipeRefreshLayout = findViewById(R.id.common_swipe_refresh)


        // Pulling to refresh only schedules the spinner to stop after 2000 ms, and the list stays
        // as it was loaded.
        refresh.init {
            refresh.postDelayed({
                findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false
            }, 2000)
        }

        val textbooks = MMKVUtil.getTextbooks(MMKVUtil.getCurrentTextbookType())
        // With no cached list the recycler gets no adapter, so only the toolbar shows.
        if (textbooks != null) {
            val textBookAdapter = SelectTextBookAdapter(textbooks)

            findViewById<RecyclerView>(R.id.common_recycler).init(LinearLayoutManager(this), textBookAdapter)

            textBookAdapter.listener = {
                setResult(
                    Activity.RESULT_OK,
                    intent.putExtra("1", it.textbookId!!)
                )
                Log.i("noodles----","select-->id--->${it.textbookId}")
                finish()
            }
        }
    }
}
