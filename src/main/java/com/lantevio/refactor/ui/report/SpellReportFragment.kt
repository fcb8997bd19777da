/*
 * Shows the spelling learning report. initView asks SpellReportViewModel for the report, and the
 * observer set up in createObserver sends a successful response's payload to setResult and an
 * error to a message. setResult either switches to the empty layout when there is no payload, or
 * fills the progress, time, degree, speed and score views. Any missing numeric field defaults to 0
 * before it is shown.
 */
package com.lantevio.refactor.ui.report

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer

import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.tools.DateTool
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.SpellingAppReport

import java.text.DecimalFormat

import me.youcan.basis.ext.parseState

/**
 * 拼读学习报告
 */
class SpellReportFragment : YcBaseFragment<SpellReportViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = SpellReportFragment()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_spell_report
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Only starts the request; the data comes back through the report observer registered in
        // createObserver.
        viewModel.queryStudentSpellingReport()
    }

    override fun createObserver() {
        super.createObserver()
        // Observed with the fragment as lifecycle owner. On success the response's obj, which may
        // be null, goes to setResult; on failure its errorMsg is shown.
        viewModel.report.observe(this, Observer { state ->
            parseState(state, {
                setResult(it.obj)
            }, {
                showMessage(it.errorMsg)
            })
        })
    }

    private fun setResult(result: SpellingAppReport?) {

        // A null payload means there is no report. The empty placeholder is shown, the data scroll
        // view is hidden, and no other views are touched.
        if (result == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.spell_report_data).visibility = View.GONE
            return
        }

        // The level code goes through Double and is truncated, so a code of 12.7 gives level 12
        // and null gives 0. This one number drives the progress bar and every "1-N" label below.
        val percentage = if (result.courseLevelCode == null) 0 else result.courseLevelCode!!.toDouble().toInt()

        //当前进度
        requireView().findViewById<ProgressBar>(R.id.spell_report_progress_bar).progress = percentage
        // The total level count is fixed at 37 in the text, not taken from the response.
        requireView().findViewById<TextView>(R.id.spell_report_progress).text =
            "当前关卡：${percentage}关    总关卡：37关"

        // Each duration field falls back to 0 when null and is formatted by the same DateTool
        // method.
        requireView().findViewById<TextView>(R.id.spell_report_video_time).text =
            DateTool.getStudyTimeHasSecondsForMs(result.videoUseTotalTime ?: 0)
        requireView().findViewById<TextView>(R.id.spell_report_video_time_hit).text =
            "1-${percentage}关视频实看总时长"
        requireView().findViewById<TextView>(R.id.spell_report_video_show_time).text =
            DateTool.getStudyTimeHasSecondsForMs(result.videoAllTime ?: 0)
        requireView().findViewById<TextView>(R.id.spell_report_video_show_time_hit).text =
            "1-${percentage}关视频应看总时长"


        requireView().findViewById<TextView>(R.id.spell_report_pass_time).text =
            DateTool.getStudyTimeHasSecondsForMs(result.gameUseTotalTime ?: 0)
        requireView().findViewById<TextView>(R.id.spell_report_pass_time_hit).text = "1-${percentage}关闯关总时长"

        //学位
        requireView().findViewById<TextView>(R.id.spell_report_pass_best_honor).text = when (result.honorLevel) {
            0 -> "学农"
            1 -> "学霸"
            2 -> "学神"
            else -> "无学位"
        }
        //闯关速度 0慢速 1快速
        requireView().findViewById<TextView>(R.id.spell_report_pass_speed).text = when (result.speedLevel) {
            0 -> "慢速"
            1 -> "快速"
            else -> "无等级"
        }
        //最佳正确率
        val bestAcc = result.gameAccuracy ?: 0.0
        // DecimalFormat("0%") multiplies by 100 and rounds half-even to a whole percent, so 0.856
        // shows 86%. The value is expected as a fraction, and null shows 0%.
        requireView().findViewById<TextView>(R.id.spell_report_pass_best_acc).text =
            DecimalFormat("0%").format(bestAcc)

        requireView().findViewById<TextView>(R.id.spell_report_pron_time).text =
            DateTool.getStudyTimeHasSecondsForMs(result.soundUseTotalTime ?: 0)
        requireView().findViewById<TextView>(R.id.spell_report_pron_time_hit).text = "1-${percentage}关发音/口语总时长"
        //发音最佳得分
        val bestScore = result.soundBestAccuracy ?: 0.0
        // Formatted the same way as the best accuracy, so 0.5 shows 50%.
        requireView().findViewById<TextView>(R.id.spell_report_pron_best).text =
            DecimalFormat("0%").format(bestScore)

        //发音平均得分
        val avgScore = result.soundAvgAccuracy ?: 0.0
        // Average pronunciation score, formatted the same way, with null showing 0%.
        requireView().findViewById<TextView>(R.id.spell_report_pron_acc).text = DecimalFormat("0%").format(avgScore)
    }

}
