// Stand-in for the chart library com.github.mikephil.charting: the legend settings (one entry per data set).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendDirection { LEFT_TO_RIGHT, RIGHT_TO_LEFT }

    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendForm form = LegendForm.SQUARE;
    private float xEntrySpace = 6f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        horizontalAlignment = value;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        verticalAlignment = value;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    /** The stand-in always lays the entries out in one left-to-right row outside the plot. */
    public void setOrientation(LegendOrientation value) {
    }

    /** See setOrientation. */
    public void setDirection(LegendDirection value) {
    }

    public void setForm(LegendForm value) {
        form = value;
    }

    public LegendForm getForm() {
        return form;
    }

    /** See setOrientation. */
    public void setDrawInside(boolean value) {
    }

    /** Space between entries, in dp. */
    public void setXEntrySpace(float value) {
        // Kept in dp here, while the library converts it to pixels.
        xEntrySpace = value;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** In dp. */
    public void setTextSize(float value) {
        // Kept as given in dp here, while the library clamps text size to 6–24 and stores pixels.
        textSize = value;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int value) {
        textColor = value;
    }

    public int getTextColor() {
        return textColor;
    }
}
