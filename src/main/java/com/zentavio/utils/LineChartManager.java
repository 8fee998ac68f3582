/*
 * Sets up an MPAndroidChart LineChart with a fixed style and shows one or more lines against
 * string labels on the x axis. The constructor takes the chart's axes, creates an empty LineData
 * and styles the chart, legend and axes once. Callers then add lines with generateLineData, may
 * adjust the y axis with customYAxis or turn on point circles with showCricle, and finally call
 * show. show sets the x range from the collected data and hands the data to the chart. Each line
 * uses the list index of a value as its x coordinate, and the x axis formatter maps that index
 * back to the label list.
 */
package com.zentavio.utils;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图管理器（可复用）
 */
public class LineChartManager {

    private LineChart lineChart;
    private YAxis leftAxis; //左侧Y轴
    private YAxis rightAxis; //右侧Y轴
    private XAxis xAxis; //X轴
    private Legend legend; //图例
    /**
     * Shared by every generateLineData call; data sets are only ever added, so repeated calls add
     * more lines.
     */
    private LineData lineData; //折线数据
    private int commonColor = Color.parseColor("#85919D");
    private ArrayList<String> xAxisValues; //横坐标数据集
    /**
     * When the last x index passes this value, show limits the visible width to 6 units and the
     * chart scrolls horizontally.
     */
    private float maxX = 6; //默认显示点数

    public LineChartManager(LineChart mLineChart, ArrayList<String> xAxisValues) {
        this.lineChart = mLineChart;
        this.xAxisValues = xAxisValues;
        //获取左侧坐标
        leftAxis = lineChart.getAxisLeft();
        //获取右侧坐标
        rightAxis = lineChart.getAxisRight();
        //获取x轴
        xAxis = lineChart.getXAxis();
        lineData = new LineData();
        init();
    }

    private void init() {
        //设置动画
        lineChart.animateY(1000, Easing.Linear);
        lineChart.animateX(1000, Easing.Linear);

        // 设置描述
        lineChart.getDescription().setEnabled(false);
        //禁止缩放
        lineChart.setScaleEnabled(false);

        //图例说明
        legend = lineChart.getLegend();
        // 改变位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);//设置legend的位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT); //图例方向
        legend.setXEntrySpace(7f); //图例x轴的间距
        legend.setTextSize(10f); //图例字体大小
        legend.setTextColor(commonColor);
        legend.setForm(Legend.LegendForm.LINE); // 样式

        // x轴设置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false); // 去掉x轴上的网格线
        xAxis.setGranularity(1f); // 最小间隔 1
        // Asks for two more labels than there are values; positions outside the label list are
        // blanked by the formatter below.
        xAxis.setLabelCount(xAxisValues.size() + 2);

        //重写X轴显示坐标值得格式
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                // Positions below 0 or past the last index, for example -1 or 7 with 7 labels, get
                // an empty string; other positions are truncated to an index, so 2.6 shows label
                // 2.
                if (value < 0) {
                    return "";
                } else if (value > xAxisValues.size() - 1) {
                    return "";
                } else {
                    return xAxisValues.get((int) value);
                }
            }
        });
        xAxis.setTextColor(commonColor);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMinimum(0f); // Y轴最小值
        leftAxis.setTextColor(commonColor);
        // Y轴不强制从0开始
        leftAxis.setStartAtZero(false);

        rightAxis.setEnabled(false);
    }


    /*
     * 用来自定义y轴数据
     */
    public void customYAxis(float yMin, float yMax, int labelCount) {
        // Overrides the minimum of 0 set in init; with force set to true the label count is exact,
        // so 0 to 10 with 6 labels gives 0, 2, 4, 6, 8 and 10.
        leftAxis.setAxisMinimum(yMin);
        leftAxis.setAxisMaximum(yMax);
        leftAxis.setLabelCount(labelCount, true);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Uses one decimal place in the default locale, so 2 shows as 2.0.
                return String.format("%.1f", value);
            }
        });

    }

    /**
     * 创建一根折线
     */
    public LineDataSet generateLineData(List<Float> data, String name, int color) {
        ArrayList<Entry> yValues = new ArrayList<>();//y轴的数据集合
        for (int i = 0; i < data.size(); i++) {
            // The x value is the position in data, so the n-th value sits under label n-1; labels
            // and values must line up by index.
            yValues.add(new Entry(i, data.get(i))); //创建y坐标实体
        }
        //y轴的实体数据进了处理，还需要进行折现颜色的设置等属性的处理
        LineDataSet lineDataSet = new LineDataSet(yValues, name);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(1f); //设置线宽
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT); //可以控制折线对应左或右坐标轴
        lineDataSet.setDrawValues(false); //不显示数值
        lineDataSet.setDrawCircles(false); //不绘制圆点

        // Added to the shared data but not drawn until show hands that data to the chart.
        lineData.addDataSet(lineDataSet);

        // Returned so the caller can restyle the line, for example with showCricle, before calling
        // show.
        return lineDataSet;
    }

    public LineChart getLineChart() {
        return lineChart;
    }

    /**
     * 显示曲线
     */
    public void show() {
        // Pads half a unit on each side so the end points are not clipped at the edges; for 10
        // values at x 0..9, the axis runs from -0.5 to 9.5.
        xAxis.setAxisMinimum(lineData.getXMin() - 0.5f);
        xAxis.setAxisMaximum(lineData.getXMax() + 0.5f);
        // Compares the last x index, not the count, with maxX: 8 values end at 7, which is over 6,
        // so at most 6 units show at once.
        if (lineData.getXMax() > maxX) {
            lineChart.setVisibleXRange(0, maxX);
        }

        lineChart.setData(lineData);
        // Forces a redraw so the new data and ranges appear right away.
        lineChart.invalidate();
    }

    public void showCricle(LineDataSet lineDataSet, int color) {
        // Only changes the data set; a chart that is already on screen shows the circles after its
        // next redraw.
        lineDataSet.setDrawCircles(true);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setCircleColors(new int[]{color});
        lineDataSet.setCircleHoleColor(Color.parseColor("#FFFFFF"));
    }
}
