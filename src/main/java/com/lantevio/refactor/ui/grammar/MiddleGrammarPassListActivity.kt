/*
 * Shows the middle grammar levels as 17 fixed views. It enables the levels that are passed plus
 * the next unpassed one, and opens GrammarPassCourseListActivity for a tapped level. initView
 * wires the back button and the level taps, then starts a query, and onResume repeats that query.
 * createObserver merges each result into passList, whose index i drives passView[i]. scrollTo then
 * moves the scroll view once toward the furthest enabled level, guarded by firstOpen.
 */
package com.lantevio.refactor.ui.grammar

import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.ui.grammar.view.GrammarPartListView
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import me.youcan.basis.ext.parseState

class MiddleGrammarPassListActivity : YcBaseActivity<GrammarViewModel>(){
    /**
     * Becomes false once the first scroll is scheduled. A result with fewer than three enabled
     * levels leaves it true, so a later result can still scroll.
     */
    private var firstOpen = true
    /**
     * Lazy so the lookups run only after the layout is inflated. The array order matches the
     * passList indices used in createObserver.
     */
    private val passView: Array<GrammarPartListView> by lazy {
        arrayOf(
            findViewById(R.id.grammar_pass_list_0),
            findViewById(R.id.grammar_pass_list_1),
            findViewById(R.id.grammar_pass_list_2),
            findViewById(R.id.grammar_pass_list_3),
            findViewById(R.id.grammar_pass_list_4),
            findViewById(R.id.grammar_pass_list_5),
            findViewById(R.id.grammar_pass_list_6),
            findViewById(R.id.grammar_pass_list_7),
            findViewById(R.id.grammar_pass_list_8),
            findViewById(R.id.grammar_pass_list_9),
            findViewById(R.id.grammar_pass_list_10),
            findViewById(R.id.grammar_pass_list_11),
            findViewById(R.id.grammar_pass_list_12),
            findViewById(R.id.grammar_pass_list_13),
            findViewById(R.id.grammar_pass_list_14),
            findViewById(R.id.grammar_pass_list_15),
            findViewById(R.id.grammar_pass_list_16),
        )
    }
    /**
     * Grows in the order items first arrive and is kept across queries, so each item's position,
     * and therefore its view, stays the same.
     */
    private var passList: ArrayList<GrammarListData> = ArrayList()

    override fun setStatusBar() {
        // requestWindowFeature only takes effect before the content view is set, so this hook must
        // run before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun layoutId(): Int = R.layout.activity_grammar_pass_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.grammar_pass_list_back).setOnClickListener {
            finish()
        }
        for (view in passView){
            // Disabled views do not fire click listeners, so a level stays untappable until a
            // query result enables it.
            view.isEnabled = false
            view.setOnClickListener {
                val intent =
                    Intent(this@MiddleGrammarPassListActivity, GrammarPassCourseListActivity::class.java)
                if (passList.isNotEmpty()) {
                    // The index comes from the clicked view's pass value, not from its place in
                    // passView. If no data has arrived yet, the intent carries no GrammarListData
                    // extra.
                    intent.putExtra("GrammarListData", passList[(it as GrammarPartListView).pass])
                }
                startActivity(intent)
            }
        }
        viewModel.queryGrammarCourseList()
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.grammarListData.observe(this) {
            parseState(it, { data: ArrayList<GrammarListData> ->
                for (i in data) {
                    // An item already held (same courseId) is replaced in place by the refreshed one,
                    // so queries from onResume bring new pass ids without growing the list; more
                    // than 17 items would overflow passView.
                    val held = passList.indexOf(i)
                    if (held < 0) passList.add(i) else passList[held] = i
                }
                // Passed levels and the first unpassed one are enabled; scrollSet counts them
                var scrollSet = 0
                // tempBit flips once, at the first unpassed level, and every later unpassed level
                // stays disabled. For example, pass ids set, set, null, null enable the first
                // three views and give scrollSet 3.
                var tempBit = true
                for ((i, j) in this.passList.withIndex()) {
                    passView[i].isEnabled = if (j.grammarCoursePassId != null) {
                        scrollSet++
                        true
                    } else if (!tempBit) {
                        false
                    } else {
                        scrollSet++
                        tempBit = false
                        true
                    }
                }
                scrollTo(scrollSet)
            }, {
                // A failed query only shows the message, and passList and the enabled states keep
                // their previous values.
                showMessage(it.errorMsg)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so a level passed in the course screen becomes
        // unlocked here.
        viewModel.queryGrammarCourseList()
    }

    private fun scrollTo(destination: Int) {
        if (firstOpen) {
            if (destination < 3) return
            // post defers the work until after layout, when the background height is known, and
            // each level is taken as height / 17 tall. For example, destination 5 with height 3400
            // scrolls down by (5 - 2) * 200 = 600 px from the current position.
            findViewById<ImageView>(R.id.middle_grammar_pass_bg).post {
                val height = findViewById<ImageView>(R.id.middle_grammar_pass_bg).height
                findViewById<NestedScrollView>(R.id.middle_grammar_pass_scroll_view)
                    .smoothScrollBy(0, (destination - 2) * (height / 17))
            }
            firstOpen = false
        }
    }
}
