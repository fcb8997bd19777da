/*
 * Draws a line chart of daily study minutes for the current month, for the user id from
 * UserDataUtil. onCreate records the month as yyyy-MM text, finds the chart and wires the back
 * button. afterCreate then fills one zero point and one label per day, styles the chart and
 * requests that month from the server. Each record in the response overwrites the point for its
 * day. setChartData draws the points, creating the data set the first time and replacing its
 * values after that. useTimeList and tableNameList are shared by all these steps and must stay in
 * day order, day 1 first.
 */
package com.jalvavik.youcan.mine.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.jalvavik.youcan.R;
import com.jalvavik.youcan.utils.all.StaticMethod;
import com.jalvavik.youcan.utils.views.chart.MyValueFormatter;
import com.jalvavik.youcan.utils.views.chart.MyXAxisFormatter;
import com.jalvavik.youcan.utils.views.chart.PointValueFormatter;
import com.lantevio.refactor.app.util.DatetimeUtil;
import com.lantevio.refactor.data.model.bean.StudyChart;
import com.lantevio.refactor.data.model.datautil.UserDataUtil;
import com.lantevio.refactor.data.network.ApiResult;
import com.lantevio.refactor.data.network.HttpRequestManger;
import com.lantevio.refactor.data.network.RequestSubscriber;
import com.lantevio.refactor.util.CalendarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.youcan.basis.util.StatusBarUtil;

public class StudyTimeActivity extends AppCompatActivity {
    private LineChart chart;

    /**
     * One point per day: x is the day minus one and y is the minutes. Days the response leaves out
     * keep their zero point.
     */
    List<Entry> useTimeList = new ArrayList<>();
    /**
     * Axis labels "1" up to the day count, kept in the same order as useTimeList.
     */
    private List<String> tableNameList = new ArrayList<>();

    private String currentMonth = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.INSTANCE.setTransparent(this);
        setContentView(R.layout.study_time_activity_layout);
        // The same month text is sent in the request and starts the legend label.
        currentMonth = DatetimeUtil.INSTANCE.formatDate(System.currentTimeMillis(), "yyyy-MM");
        chart = findViewById(R.id.dynamic_chart2);

        findViewById(R.id.top_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       afterCreate();
    }


    protected void afterCreate(){

        // Runs from 0 to the day count exclusive, so a 30-day month gives 30 entries at x = 0..29;
        // day d lands at index d - 1 from the response and is labelled d.
        for(int i = 0; i < CalendarUtil.getMonthDaysCount(); i++){
            Log.i("noodles--ststst","--->" + i);
            useTimeList.add(new Entry(i, 0));
            tableNameList.add((i + 1)+"");
        }


        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // Taps still reach the chart, but dragging and zooming are off, so the whole month stays
        // in view.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);

        /* Set up the legend **/
        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(6);
        l.setTextColor(Color.BLACK);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(6);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // With granularity 1, labels fall only on whole x values, and one label is requested per
        // day; a 31-day month asks for 31 labels.
        xAxis.setLabelCount(tableNameList.size());
        xAxis.setLabelRotationAngle(80f);
        MyXAxisFormatter myXAxisFormatter = new MyXAxisFormatter(tableNameList);
        xAxis.setValueFormatter(myXAxisFormatter);


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(ColorTemplate.getHoloBlue());
        leftAxis.setTextSize(8);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        MyValueFormatter valueFormatter = new MyValueFormatter(" m");
        leftAxis.setValueFormatter(valueFormatter);

        YAxis rightAxis = chart.getAxisRight();

        // Only the left axis is shown, which matches the LEFT axis dependency given to the data
        // set in setChartData.
        rightAxis.setEnabled(false);

        // No data is attached yet, so this draws an empty chart until the response arrives.
        chart.invalidate();
        getStudyTime();
    }

    private void getStudyTime(){
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // the lists and the chart are changed.
        HttpRequestManger.Companion.getRxApiService().yearMonthDay(UserDataUtil.INSTANCE.getUserId(), currentMonth).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<ArrayList<StudyChart>>() {
                    @Override
                    public void onNetError(String msg) {
                        StaticMethod.showErrorToast("获取题目失败 \n" + msg);
                    }

                    @Override
                    public void onNetSuccess(ApiResult<ArrayList<StudyChart>> response) {
                        // A reply that is not a success changes nothing, so every point stays at
                        // zero and the chart stays empty.
                        if (response.isSuccess()) {
                            for (StudyChart studyChart : response.getObj()){
                                // formatDate is used as the day of the month. Day 5 gives index 4,
                                // so Entry(4, minutes) replaces that day's zero point.
                                int index = studyChart.getFormatDate() - 1;
                                useTimeList.set(index, new Entry(index, studyChart.getMinutes()));
                            }
                            setChartData();
                        }
                    }
                });
    }

    private void setChartData() {

        // Once a data set exists, the first one is reused: the updated points are swapped in, and
        // both the data and the chart are told to recompute. Otherwise a styled set is built.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {

            LineDataSet studentsSet = (LineDataSet)chart.getData().getDataSetByIndex(0);
            studentsSet.setValues(useTimeList);

            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // The legend label is the month text followed by the chart title.
            LineDataSet studentsSet = new LineDataSet(useTimeList, currentMonth + " 学习时长趋势图");
            studentsSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            studentsSet.setColor(ColorTemplate.getHoloBlue());
            studentsSet.setCircleColor(ColorTemplate.getHoloBlue());
            studentsSet.setLineWidth(1f);
            studentsSet.setCircleRadius(2f);
            studentsSet.setDrawCircleHole(true);

            LineData data = new LineData(studentsSet);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(6f);
            PointValueFormatter pointValueFormatter = new PointValueFormatter();
            data.setValueFormatter(pointValueFormatter);



            chart.setData(data);
        }
        chart.invalidate();
    }
}
