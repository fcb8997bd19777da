/*
 * Shows the primary grammar levels as 11 fixed image views. It enables the passed levels plus the
 * first unpassed one, and opens GrammarPassCourseListActivity with the tapped level's data.
 * initView sets up the taps and queries, onResume queries again, and createObserver merges results
 * into passList. In that merge, passList[i] controls passView[i]. scrollTo scrolls toward the
 * furthest enabled level once per activity instance.
 */
package com.lantevio.refactor.ui.grammar

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarViewModel
import me.youcan.basis.ext.parseState
import android.content.Intent

class PrimaryGrammarPassListActivity: YcBaseActivity<GrammarViewModel>(){
    /**
     * Only a scroll that is actually scheduled clears this flag. An early return for fewer than
     * three enabled levels leaves it set.
     */
    private var firstOpen = true
    /**
     * Lazy so the lookups happen on first use, after the layout is inflated. The views are ordered
     * 1st to 11th to line up with the passList positions.
     */
    private val passView: Array<ImageView> by lazy {
        arrayOf(
            findViewById(R.id.primary_grammar_pass_1st),
            findViewById(R.id.primary_grammar_pass_2nd),
            findViewById(R.id.primary_grammar_pass_3rd),
            findViewById(R.id.primary_grammar_pass_4th),
            findViewById(R.id.primary_grammar_pass_5th),
            findViewById(R.id.primary_grammar_pass_6th),
            findViewById(R.id.primary_grammar_pass_7th),
            findViewById(R.id.primary_grammar_pass_8th),
            findViewById(R.id.primary_grammar_pass_9th),
            findViewById(R.id.primary_grammar_pass_10th),
            findViewById(R.id.primary_grammar_pass_11th),
        )
    }
    /**
     * Items keep the position of their first arrival across queries, and that position selects
     * both the view and the extra sent on tap.
     */
    private var passList: ArrayList<GrammarListData> = ArrayList()

    override fun setStatusBar() {
        // requestWindowFeature is honoured only before the content view is set, so this must run
        // before layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun layoutId(): Int = R.layout.activity_primary_grammar_pass_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.primary_grammar_pass_back).setOnClickListener { finish() }
        passView.forEachIndexed {index, it ->
            it.isEnabled = false
            it.setOnClickListener {
                val intent =
                    Intent(this@PrimaryGrammarPassListActivity, GrammarPassCourseListActivity::class.java)
                if (passList.isNotEmpty()) {
                    // The level is chosen by the view's position in passView. If nothing has been
                    // loaded yet, the intent is sent without the extra.
                    intent.putExtra("GrammarListData", passList[index])
                }
                startActivity(intent)
            }
        }
        viewModel.queryGrammarCourseList()
    }

    override fun onResume() {
        super.onResume()
        // Requery on every resume so that progress made in the course screen is reflected here.
        viewModel.queryGrammarCourseList()
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.grammarListData.observe(this) {
            parseState(it, { data: ArrayList<GrammarListData> ->
                for (i in data) {
                    // Replaces an item already held (by equals) in place, so onResume requeries
                    // bring new pass ids without duplicating; more than 11 items would overflow passView.
                    val held = passList.indexOf(i)
                    if (held < 0) passList.add(i) else passList[held] = i
                }
                // Passed levels and the first unpassed one are enabled; scrollSet counts them
                var scrollSet = 0
                // tempBit stays true until the first unpassed level is enabled. For example, ids
                // set, null, null enable views 1 and 2, and scrollSet ends at 2, so no scroll
                // happens.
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
                // On failure only the message is shown, and the current enabled states stay
                // unchanged.
                showMessage(it.errorMsg)
            })
        }
    }

    private fun scrollTo(destination: Int) {
        if (firstOpen) {
            if (destination < 3) return
            // Waits for layout so the background's height is measured, then treats each level as
            // height / 11. For example, destination 4 with height 2200 scrolls down by (4 - 2) *
            // 200 = 400 px.
            findViewById<ImageView>(R.id.primary_grammar_pass_bg).post {
                val height = findViewById<ImageView>(R.id.primary_grammar_pass_bg).height
                findViewById<NestedScrollView>(R.id.primary_grammar_pass_scroll_view)
                    .smoothScrollBy(0, (destination - 2) * (height / 11))
            }
            firstOpen = false
        }
    }
}
