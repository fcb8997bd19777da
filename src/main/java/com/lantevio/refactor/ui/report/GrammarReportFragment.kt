/*
 * Fetches a student's grammar report through the view model and shows it as a three-slice pie
 * chart, three summary numbers and three course lists. initView starts the query and draws the
 * chart once with whatever counters the view model already holds. The observer then refills those
 * counters and lists from each successful result and redraws everything. The view model's fields
 * are state shared by the observer, which writes them, and by initOtherView and initChat, which
 * only read them, so both render methods must run after the observer's tally.
 */
package com.lantevio.refactor.ui.report

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.jalvavik.youcan.R
import com.jalvavik.youcan.utils.views.chart.MyValueFormatter
import com.lantevio.refactor.app.base.YcBaseFragment
import com.lantevio.refactor.app.ext.init
import com.lantevio.refactor.app.ext.showMessage
import com.lantevio.refactor.data.model.bean.GrammarListData
import com.lantevio.refactor.data.model.request.GrammarPassReport
import com.lantevio.refactor.ui.grammar.GrammarPassCourseListActivity
import com.lantevio.refactor.ui.grammar.viewmodel.GrammarReportViewModel
import java.text.DecimalFormat
import me.youcan.basis.ext.parseState

class GrammarReportFragment : YcBaseFragment<GrammarReportViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance() = GrammarReportFragment()
    }

    override fun layoutId() = R.layout.fragment_grammar_report

    /**
     * The result arrives later through grammarReportData, so the initChat call here draws before
     * any result is tallied, and the observer draws again afterwards.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.queryStudentGrammarReport()
        initChat()
    }

    /**
     * The counters and lists in the view model are reset and refilled here on each successful
     * result.
     */
    override fun createObserver() {
        viewModel.grammarReportData.observe(this, Observer { resultState ->
            parseState(resultState, { data ->
                data ?: return@parseState
                // Each subject counts as ten questions, so a subjectCount of 4 shows 40; a missing
                // subjectData gives 0 questions and an average of 0.0.
                viewModel.questionNum = (data.subjectData?.subjectCount ?: 0) * 10
                viewModel.percent = data.subjectData?.subjectAvg ?: 0.0
                // total counts every report, including any whose jewelNum is not 1, 2 or 3 and so
                // lands in no bucket below.
                viewModel.total = data.reports?.size ?: 0
                // Counters and lists are reset first so a repeated emission replaces the previous
                // tally instead of adding to it.
                viewModel.worst = 0
                viewModel.medium = 0
                viewModel.best = 0
                viewModel.worstList.clear()
                viewModel.mediumList.clear()
                viewModel.bestList.clear()
                // Reports are bucketed by jewelNum, with 1 the weakest group and 3 the strongest;
                // any other value is skipped.
                data.reports?.forEach {
                    when (it.jewelNum) {
                        1 -> {
                            viewModel.worst++
                            viewModel.worstList.add(it)
                        }
                        2 -> {
                            viewModel.medium++
                            viewModel.mediumList.add(it)
                        }
                        3 -> {
                            viewModel.best++
                            viewModel.bestList.add(it)
                        }
                    }
                }
                // Both render methods read the counters just written, so they must stay after the
                // loop.
                initOtherView()
                initChat()
            }, {
                // A failure only shows the message, and the view keeps whatever the last
                // successful result drew.
                showMessage(it.errorMsg)
            })
        })
    }

    private fun initOtherView() {

        val chartNumber = requireView().findViewById<TextView>(R.id.grammar_report_chart_number)
        chartNumber.text = viewModel.total.toString()

        val grammarReportNumber = requireView().findViewById<TextView>(R.id.grammar_report_number)
        grammarReportNumber.text = viewModel.questionNum.toString()

        val grammarReportAcc = requireView().findViewById<TextView>(R.id.grammar_report_acc)
        // The pattern multiplies by 100 and rounds to a whole number, so an average of 0.856 shows
        // as "86%"; the average must therefore be a fraction, not a percentage.
        grammarReportAcc.text = DecimalFormat("0%").format(viewModel.percent)

        // All three adapters share this listener, so tapping a report in any list opens the course
        // list for that report's course code and id.
        val listener: (GrammarPassReport) -> Unit = {
            startActivity(
                Intent(
                    requireContext(),
                    GrammarPassCourseListActivity::class.java
                ).apply {
                    putExtra(
                        "GrammarListData",
                        GrammarListData(it.courseCode, it.courseId, "查缺补漏", null)
                    )
                }
            )
        }

        // Fresh adapters are built on every successful result, each given the view model's list
        // for its bucket, which the observer has just refilled.
        val bestAdapter = GrammarReportAdapter(viewModel.bestList)
        val generalAdapter = GrammarReportAdapter(viewModel.mediumList)
        val worseAdapter = GrammarReportAdapter(viewModel.worstList)

        bestAdapter.setListener(listener)
        generalAdapter.setListener(listener)
        worseAdapter.setListener(listener)

        requireView().findViewById<RecyclerView>(R.id.grammar_report_best)
            .init(
                LinearLayoutManager(requireContext()),
                bestAdapter,
                false
            )

        requireView().findViewById<RecyclerView>(R.id.grammar_report_medium)
            .init(
                LinearLayoutManager(requireContext()),
                generalAdapter,
                false
            )

        requireView().findViewById<RecyclerView>(R.id.grammar_report_worst)
            .init(
                LinearLayoutManager(requireContext()),
                worseAdapter,
                false
            )
    }

    private fun initChat() {
        requireView().findViewById<PieChart>(R.id.grammar_report_chat).run {
            isDrawHoleEnabled = true
            holeRadius = 80f // 圆心大小设置
            description = Description().apply { text = "" }
            setDrawEntryLabels(false) // 去掉标签
            setUsePercentValues(true) // 显示百分比
            setEntryLabelTextSize(20f) // 标签文字大小
            setExtraOffsets(0f, 10f, 0f, 10f) // 设置Label上下偏移距离
            legend.run {
                isEnabled = true
                horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER // 水平居中
                formSize = 8f // 图例形状大小
                textSize = 14f // 文字大小
            }


            // Slices run best, medium, worst, matching the color order below. With best 3, medium
            // 5, worst 2 and total 10 the values are 0.3, 0.5 and 0.2. Because percent values are
            // on, each slice is shown as its share of the three values' sum, so skipped reports
            // leave no gap.
            val list = arrayListOf(
                PieEntry(
                    viewModel.best.toFloat() / viewModel.total,
                    "完美掌握 ${viewModel.best}个"
                ),
                PieEntry(
                    viewModel.medium.toFloat() / viewModel.total,
                    "基本掌握 ${viewModel.medium}个"
                ),
                PieEntry(
                    viewModel.worst.toFloat() / viewModel.total,
                    "尚需努力 ${viewModel.worst}个"
                )
            )
            val colors = arrayListOf(
                Color.parseColor("#5A75F6"),
                Color.parseColor("#FFB664"),
                Color.parseColor("#FC6647")
            )

            val pieDataSet = PieDataSet(list, "").apply {
                sliceSpace = 0f // 设置每块之间的缝隙
                selectionShift = 5f //设置被选中时移出的距离
                // The this. prefix is needed because the local colors list shadows the data set's
                // colors property.
                this.colors = colors
                setDrawValues(true)
                valueTextSize = 14f
                valueTextColor = Color.parseColor("#999999")
                valueTypeface = Typeface.DEFAULT
                //设置线的信息
                valueLinePart1Length = 0.4f //设置第一个线的长度
                valueLinePart2Length = 0.4f
                valueLinePart1OffsetPercentage = 80f
                valueLineColor = Color.parseColor("#a1a1a1")
                // Values outside the slices are drawn at the end of a two-part connector line,
                // which the value line lengths, offset and color above configure.
                yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
                isUsingSliceColorAsValueLineColor = false
            }


            val data = PieData(pieDataSet).apply {
                setValueFormatter(MyValueFormatter("%"))
            }

            this.data = data
        }
    }
}
