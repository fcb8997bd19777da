/*
 * Shows the badge list in a pull-to-refresh recycler and keeps the stored badge levels up to date.
 * initView builds the adapter, wires the toolbar and the refresh gesture, and runs
 * queryStudentLevel once. Every reply arrives through the badge observer set up in createObserver.
 * That observer writes each level into MMKVUtil and then asks the adapter to redraw. onResume
 * redraws again, so the list is refreshed each time the screen comes back, and tapping a badge
 * opens BadgeDetailsActivity for that item.
 */
package com.lantevio.refactor.ui.mine

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.title
import com.lantevio.refactor.app.ext.visibility
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.util.MMKVUtil
import com.lantevio.refactor.ui.home.badge.BadgeDetailsActivity
import com.lantevio.refactor.ui.home.badge.HomeBadgeAdapter
import com.lantevio.refactor.ui.mine.viewmodel.MineViewModel
import me.youcan.basis.ext.parseState

class BadgeActivity : YcBaseActivity<MineViewModel>() {

    /**
     * Assigned in initView. onResume and the observer both use it, so initView must run before
     * either of them, or the lateinit access throws.
     */
    private lateinit var badgeAdapter: HomeBadgeAdapter

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<FrameLayout>(R.id.common_toolbar_back).visibility().setOnClickListener { finish() }
        findViewById<TextView>(R.id.common_toolbar_title).title("勋章")
        badgeAdapter = HomeBadgeAdapter()
        // Passes the tapped item as the BadgeData extra, with New_Badge set to false.
        badgeAdapter.itemListener = {
            val intent = Intent(this, BadgeDetailsActivity::class.java)
            intent.putExtra("BadgeData", it)
            intent.putExtra("New_Badge", false)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.common_recycler).init(LinearLayoutManager(this), badgeAdapter)
        // Pulling down repeats the same query as the first load. The spinner is stopped in the
        // badge observer, on success and on error alike.
        findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).init {
            viewModel.queryStudentLevel()
        }
        viewModel.queryStudentLevel()
    }

    override fun layoutId(): Int {
        return R.layout.common_recycler_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("noodles++++", "onCreate--->${System.currentTimeMillis()}")
        super.onCreate(savedInstanceState)
        Log.i("noodles++++", "onCreate-super--->${System.currentTimeMillis()}")
    }

    override fun onResume() {
        Log.i("noodles++++", "onResume--->${System.currentTimeMillis()}")
        super.onResume()
        badgeAdapter.notifyData()
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.badge.observe(this, Observer { resultState ->
            findViewById<SwipeRefreshLayout>(R.id.common_swipe_refresh).isRefreshing = false
            parseState(resultState, {
                // A null level skips the setter, so the value already stored stays as it was.
                it.medalLevel?.let { s -> MMKVUtil.setClockLevel(s) }
                // Comma-separated list of pk levels
                val builder = StringBuilder()
                // Joins the list without a trailing comma, so [2, 4, 7] becomes "2,4,7". A null or
                // empty list gives an empty string, and unlike the other levels, that empty value
                // is still written.
                it.pkLevelList?.forEach { i ->
                    if (builder.isEmpty()) {
                        builder.append(i)
                    } else {
                        builder.append(",")
                        builder.append(i)
                    }
                }
                val pkLevels = builder.toString()
                MMKVUtil.setPkLevel(pkLevels)
                it.firstVictoryLevel?.let { s -> MMKVUtil.setFirstVictoryLevel(s) }
                it.masterWordLevel?.let { s -> MMKVUtil.setMasterWordLevel(s) }
                it.arenaLevel?.let { s -> MMKVUtil.setArenaLevel(s) }
                it.examLevel?.let { s -> MMKVUtil.setExamLevel(s) }
                // Redraws only after every level has been stored.
                badgeAdapter.notifyData()
            }, {
                showMessage(it.errorMsg)
            })
        })
    }


}
