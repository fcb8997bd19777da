/*
 * Draws a two-line chart of arena contest results taken from the "studyReportContestListData"
 * parcelable list. Time taken is plotted on the left axis, and accuracy rate on the right axis
 * with a percent suffix. afterCreate reads the list once and builds one x-axis label and two chart
 * entries per contest at the same x index. It then styles the legend and axes and calls setData to
 * attach the two series. The detail link passes the same list on to ArenaReportListActivity.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.base.activity.BaseToolbarActivity;
import com.jalvavik.youcan.mine.view.entity.StudyReportContestInfo;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.chart.MyValueFormatter;
import com.jalvavik.youcan.utils.views.chart.MyXAxisFormatter;

import java.util.ArrayList;
import java.util.List;

public class ArenaReportDetailActivity extends BaseToolbarActivity {
    private ArenaReportDetailActivity mContext;
    @BindView(R.id.dynamic_chart2)
    LineChart chart;
    /**
     * Entries are indexed by position in the contest list, so x value i matches
     * lableNameList.get(i).
     */
    List<Entry> useTimeList = new ArrayList<>();//用时
    List<Entry> rateList = new ArrayList<>();//正确率
    private List<String> lableNameList = new ArrayList<>();//轴标记
    private ArrayList<StudyReportContestInfo> studyReportContestInfoList;

    @Override
    protected void afterCreate() {
        setTitle("竞技场");
        showBack();
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras, or a missing or empty list, leave all three lists empty, and the
            // chart is set up with no points.
            studyReportContestInfoList = bundle.getParcelableArrayList("studyReportContestListData");

            if (studyReportContestInfoList != null && studyReportContestInfoList.size() != 0) {
                for (int i = 0; i < studyReportContestInfoList.size(); i++) {
                    lableNameList.add(studyReportContestInfoList.get(i).getName());

                    float value_1 = studyReportContestInfoList.get(i).getUseTime();
                    useTimeList.add(new Entry(i, value_1));

                    // Cast to float because chart entries hold float values.
                    float value_2 = (float) studyReportContestInfoList.get(i).getRate();
                    rateList.add(new Entry(i, value_2));
                }
            }
        }

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);//触摸
        chart.setDragEnabled(false);//拖动
        chart.setScaleEnabled(false);//缩放
        chart.setDrawGridBackground(false);//设置背景
        chart.setHighlightPerDragEnabled(false);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //轴设置
        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示在底部位置
        // Granularity 1 with one label per contest keeps ticks on whole indices; for 4 contests
        // the axis gets 4 labels at x = 0, 1, 2 and 3, each showing one contest name.
        xAxis.setGranularity(1f);//设置x轴间隔
        xAxis.setLabelCount(lableNameList.size());//(从左至右的标签总数)
        xAxis.setLabelRotationAngle(80f);//轴标签旋转
        xAxis.setValueFormatter(new MyXAxisFormatter(lableNameList));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());//y轴方向文字颜色
        leftAxis.setDrawGridLines(true);//y轴方向设置是否画线
        leftAxis.setGranularityEnabled(true);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setTextColor(Color.RED);
        // The right axis gets the same percent formatter as the rate series' point labels, so both
        // show a % suffix.
        rightAxis.setValueFormatter(new MyValueFormatter("%"));
        // Data is attached only after the three lists are filled and the axes configured;
        // invalidate then redraws.
        setData();
        chart.invalidate();//刷新
    }

    /**
     * Updates the two existing data sets in place, or builds them if the chart has none yet. The
     * update branch reads index 0 as time and index 1 as rate, which is the order the else branch
     * creates them in. In this class it is called only from afterCreate.
     */
    private void setData() {
        if (chart.getData() != null &&
                ((LineData) chart.getData()).getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) ((LineData) chart.getData()).getDataSetByIndex(1);

            set1.setValues(useTimeList);
            set2.setValues(rateList);

            ((LineData) chart.getData()).notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(useTimeList, "用时（单位：秒）");
            // Time is tied to the left axis and rate to the right, so each series is scaled on its
            // own axis.
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(ColorTemplate.getHoloBlue());
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);

            LineDataSet set2 = new LineDataSet(rateList, "准确率");
            set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
            set2.setColor(Color.RED);
            set2.setCircleColor(Color.RED);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setDrawCircleHole(true);
            set2.setValueFormatter(new MyValueFormatter("%"));


            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(9f);
            // set data
            chart.setData(data);
        }
    }

    @OnClick({R.id.tv_contest_detail})
    public void onClick(View view) {
        // With no contests, a toast is shown and the list screen is not opened.
        if (studyReportContestInfoList == null || studyReportContestInfoList.size() == 0) {
            StaticMethod.showWornToast("暂无数据");
            return;
        }

        Intent intent = new Intent(mContext, ArenaReportListActivity.class);
        Bundle bundle = new Bundle();
        // The list is passed on under the same key it arrived with, which ArenaReportListActivity
        // reads.
        bundle.putParcelableArrayList("studyReportContestListData", studyReportContestInfoList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.my_activity_arena_report_detail;
    }

    @Override
    protected void onMenuClick(View v) {

    }
}
