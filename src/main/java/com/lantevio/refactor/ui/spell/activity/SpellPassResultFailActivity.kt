/*
 * Shows the failed-pass result screen for a spelling pass and submits its report to the server as
 * soon as the screen opens. The SpellingReport comes in through the intent, fills the accuracy and
 * time labels, and is serialized to JSON for SpellViewModel.commitSpellingReport. A failed
 * submission opens a message whose retry button submits the same report again.
 */
package com.lantevio.refactor.ui.spell.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseActivity
import com.lantevio.refactor.app.ext.showErrorToast
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.app.ext.showSuccessToast
import com.lantevio.refactor.data.model.bean.SpellingReport
import com.lantevio.refactor.ui.spell.SpellViewModel
import java.text.DecimalFormat

class SpellPassResultFailActivity : YcBaseActivity<SpellViewModel>() {

    /**
     * Set once in initView from the intent; commit reads it, so commit must not run before
     * initView has set it.
     */
    private var spellReport: SpellingReport? = null

    override fun layoutId(): Int = R.layout.activity_spell_pass_result_fail

    override fun initView(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Without a report there is nothing to show or submit, so the screen shows an error toast
        // and closes before any view is filled.
        spellReport = intent.getParcelableExtra("SPELL_PASS_LEVEL_REPORT")
        if (spellReport == null) {
            showErrorToast(this, "系统错误")
            finish()
            return
        }
        findViewById<ImageView>(R.id.succ_diamond_left).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.succ_diamond_center).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.succ_diamond_right).visibility = View.VISIBLE

        spellReport?.apply {
            val accuracy = gameAccuracy
            // DecimalFormat("0%") multiplies by 100 and drops decimals, so an accuracy of 0.5
            // shows as "50%".
            findViewById<TextView>(R.id.activity_spell_results_acc).text =
                DecimalFormat("0%").format(accuracy)
            findViewById<TextView>(R.id.activity_spell_results_time).text =
                "用时：" + DateTool.getStudyTimeHasSecondsForMs(gameUseTime)
            findViewById<TextView>(R.id.activity_spell_results_hit).text =
                "对不起，准确率惨不忍睹，悄悄退出！再认真看一遍视频吆！"
            findViewById<TextView>(R.id.activity_spell_results_end).setOnClickListener {
                finish()
            }
        }

        findViewById<ImageView>(R.id.activity_spell_results_bask).setOnClickListener {
            finish()
        }
        // Submission runs after the null check, so the report passed to Gson is present when
        // commit first runs.
        commit()
    }

    /**
     * Builds the JSON again on each call from the current spellReport, so a retry sends the same
     * content as the first try.
     */
    fun commit() {
        val gson = Gson()
        val reportString = gson.toJson(spellReport)
        Log.i("noodles-spell-commit->", reportString)
        // A success only shows a toast; an error shows the server's errorMsg in a message with a
        // retry action.
        viewModel.commitSpellingReport(reportString, success = {
            showSuccessToast(this@SpellPassResultFailActivity, "提交成功!")
        }, error = {
            showMessage(
                it.errorMsg,
                "提交错误",
                "重新提交"
            ) {
                // Each retry calls commit again, and a new failure opens a new message, so the
                // user can retry as often as needed.
                commit()
            }
        })
    }
}
