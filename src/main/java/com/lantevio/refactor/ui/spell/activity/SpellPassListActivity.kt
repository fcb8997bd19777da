/*
 * Shows the spell levels in reverse order, with the last level first, in a RecyclerView backed by
 * the shared list field. Every onResume asks the view model to reload the levels, and the observer
 * rebuilds the list on success. Before it copies the levels, the observer walks them in the
 * received order. It marks each one next, derives its gameResult from the first report, and stops
 * at the first level without reports, scrolling the view to it. Tapping a level opens
 * SpellTransPartActivity as part 1, unless the text from UserDataUtil.isPassNext() blocks levels
 * that have no reports.
 */
package com.lantevio.refactor.ui.spell.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvavik.youcan.R
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.SpellingPass
import com.lantevio.refactor.data.model.datautil.UserDataUtil
import com.lantevio.refactor.ui.spell.SpellGameResult
import com.lantevio.refactor.ui.spell.SpellViewModel
import com.lantevio.refactor.ui.spell.adapter.SpellPassItemDecoration
import com.lantevio.refactor.ui.spell.adapter.SpellPassListAdapter

import me.youcan.basis.ext.parseState
import me.youcan.basis.util.StatusBarUtil

/**
 *@desc：Spell Path level list
 */
class SpellPassListActivity : YcBaseActivity<SpellViewModel>(){

    val list = ArrayList<SpellingPass>()
    private val adapter by lazy { SpellPassListAdapter(list) }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setTransparent(this)
        // The setListener label lets the blocked case return from the lambda only. A non-empty
        // isPassNext() text is shown as the error for a level with no reports, while an empty text
        // lets any level open.
        adapter.listener = setListener@{
            UserDataUtil.isPassNext().run {
                if(length > 0 ) {
                    val report = it.spellingLevelReports
                    if (report.isNullOrEmpty()) {
                        showErrorToast(tip = this)
                        return@setListener
                    }
                }
                startActivity(Intent(this@SpellPassListActivity, SpellTransPartActivity::class.java).apply {
                    putExtra("SPELL_TRANS_PART", 1)
                    putExtra("SPELL_PASS_LEVEL_PASS", it)
                })
            }
        }

        findViewById<RecyclerView>(R.id.rv_spell_pass)
            .init(LinearLayoutManager(this),adapter)
            .addItemDecoration(SpellPassItemDecoration(36))

        findViewById<FrameLayout>(R.id.fl_word_btn_back_container).setOnClickListener { finish() }

    }

    override fun onResume() {
        super.onResume()
        // Querying in onResume rather than once refreshes the honors after the user comes back
        // from a game.
        viewModel.querySpellingLevelList()
    }

    override fun createObserver() {
        viewModel.spellingPass.observe(this){
            parseState(it, {list->
                if (list.list.isNotEmpty()){
                    // The received items are changed in place and then copied into the shared
                    // list.
                    for ((index, spellingPass) in list.list.withIndex()) {
                        // Every level before the first unplayed one, and that level itself, gets
                        // next = true. Levels after the break keep whatever value they arrived
                        // with.
                        spellingPass.next = true
                        val report = spellingPass.spellingLevelReports
                        if (report.isNullOrEmpty()) {
                            Log.i("spell-list-rv-->","post-->"+index)
                            // the list is shown reversed, so scroll to the mirrored position of the first unplayed level
                            findViewById<RecyclerView>(R.id.rv_spell_pass).scrollToPosition(36 - index)
                            break
                        }
                        when {
                            // Only these four speed/honor pairs set a gameResult. Any other pair
                            // leaves gameResult unchanged, shows a toast and logs both values.
                            report[0].speedLevel == 0 && report[0].honorLevel == 0 -> spellingPass.gameResult = SpellGameResult.FIRST_NONG_SUCCESS
                            report[0].speedLevel == 0 && report[0].honorLevel == 1 -> spellingPass.gameResult = SpellGameResult.FIRST_BA_SUCCESS
                            report[0].speedLevel == 1 && report[0].honorLevel == 1 -> spellingPass.gameResult = SpellGameResult.N_BA_SUCCESS
                            report[0].speedLevel == 1 && report[0].honorLevel == 2 -> spellingPass.gameResult = SpellGameResult.N_SHENG_SUCCESS
                            else -> {
                                showErrorToast(tip = "Bug,反馈")
                                Log.i("spell-list-report-->","report.speedLevel-->${report[0].speedLevel}|||report.honorLevel-->${report[0].honorLevel}")
                            }
                        }
                    }
                    // An empty result skips this block, so the previously shown list stays on
                    // screen. Reversing after the copy gives the adapter the last level first.
                    this.list.clear()
                    this.list.addAll(list.list)
                    this.list.reverse()
                    Log.i("spell-list-report-->","list-->${this.list.toString()}")
                    adapter.notifyDataSetChanged()
                }
            },{
                // On failure the list and adapter are left as they were, and only the error
                // message is shown.
                showMessage(it.errorMsg)
            })
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_spell_pass_list
    }
}
