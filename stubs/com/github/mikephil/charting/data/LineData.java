// Stand-in for the chart library com.github.mikephil.charting: the lines of a chart and their value ranges.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets = new ArrayList<>();

    public void addDataSet(LineDataSet dataSet) {
        dataSets.add(dataSet);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getEntries().size();
        }
        return count;
    }

    /** The smallest x of all points; 0 without points. */
    public float getXMin() {
        return range(true, false);
    }

    public float getXMax() {
        return range(true, true);
    }

    public float getYMin() {
        return range(false, false);
    }

    public float getYMax() {
        return range(false, true);
    }

    /**
     * Rescans all points on each call, so later list edits show at once; the library caches
     * extremes, updated when data is added or notified.
     */
    private float range(boolean x, boolean max) {
        Float result = null;
        for (LineDataSet set : dataSets) {
            for (Entry e : set.getEntries()) {
                float v = x ? e.getX() : e.getY();
                if (result == null || (max ? v > result : v < result)) {
                    result = v;
                }
            }
        }
        return result == null ? 0f : result;
    }
}
