// Stand-in for the chart library com.github.mikephil.charting: one labelled line, its points and its look.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private float lineWidth = 1f;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private int[] circleColors = {Color.rgb(140, 234, 255)};
    private int circleHoleColor = Color.WHITE;

    public LineDataSet(List<Entry> entries, String label) {
        // A null list is kept as null here, while the library substitutes an empty list, so
        // getEntries and LineData's sums would fail on it.
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** In dp. */
    public void setLineWidth(float lineWidth) {
        // Kept in dp here, while the library caps the width and stores it in pixels.
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawCircleHole(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    /** Circle i takes colors[i % colors.length]. */
    public void setCircleColors(int... colors) {
        circleColors = colors;
    }

    public int getCircleColor(int index) {
        return circleColors[index % circleColors.length];
    }

    public void setCircleHoleColor(int circleHoleColor) {
        this.circleHoleColor = circleHoleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }
}
