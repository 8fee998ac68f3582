// Stand-in for the chart library com.github.mikephil.charting: labels axis positions by index; the
// no-argument form has no labels, so callers override getFormattedValue.
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
