// Stand-in for the chart library com.github.mikephil.charting: a line chart drawn plainly on a canvas
// (legend row, axis labels, grid, lines, circles); a window narrower than the data is dragged sideways.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private String noDataText = "No chart data available.";
    /** Width of the shown x window; 0 shows the whole axis. */
    private float visibleXRange;
    private float viewXMin;
    private float phaseX = 1f, phaseY = 1f;
    private float lastTouchX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public LineData getData() {
        return data;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    /** The stand-in never zooms, so there is nothing to switch off. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** Shows at most maxXRange x units at a time; the stand-in does not zoom, so minXRange is unused. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRange = maxXRange;
    }

    public void setData(LineData lineData) {
        data = lineData;
        calcMinMax();
        viewXMin = xAxis.getAxisMinimum();
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, true);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, Easing.EasingFunction easing, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    private void calcMinMax() {
        if (data != null) {
            xAxis.calculate(data.getXMin(), data.getXMax());
            axisLeft.calculate(data.getYMin(), data.getYMax());
            axisRight.calculate(data.getYMin(), data.getYMax());
        }
    }

    private float shownRange() {
        float full = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return visibleXRange > 0 && visibleXRange < full ? visibleXRange : full;
    }

    /** Label values: exactly labelCount when forced, else multiples of a step of at least the granularity. */
    private static List<Float> labelValues(AxisBase axis, float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(axis.getLabelCount(), 2);
        if (axis.isForceLabelsEnabled()) {
            for (int i = 0; i < count; i++) {
                values.add(min + (max - min) * i / (count - 1));
            }
        } else {
            float step = Math.max(axis.getGranularity(), (max - min) / count);
            for (float v = (float) Math.ceil(min / step) * step; v <= max + step / 1000f; v += step) {
                values.add(v);
            }
        }
        return values;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        calcMinMax();
        float textSize = 10 * density, gap = 4 * density;
        float left = getPaddingLeft() + gap, right = getWidth() - getPaddingRight() - gap;
        float top = getPaddingTop() + gap, bottom = getHeight() - getPaddingBottom() - gap;

        // Legend: one row of entries (form, then label) above or below the plot.
        float legendText = legend.getTextSize() * density;
        paint.setTextSize(legendText);
        paint.setTextAlign(Paint.Align.LEFT);
        float formSize = 8 * density, space = legend.getXEntrySpace() * density, rowWidth = 0;
        for (LineDataSet set : data.getDataSets()) {
            rowWidth += formSize + gap + paint.measureText(set.getLabel()) + space;
        }
        float lx = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? left
                : legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT ? right - rowWidth
                : (left + right - rowWidth) / 2;
        boolean legendTop = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float ly = legendTop ? top + legendText : bottom;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            float mid = ly - legendText / 3;
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(lx, mid, lx + formSize, mid, paint);
            } else {
                // A CIRCLE legend form falls through to this square here, while the library draws
                // a round dot for it.
                canvas.drawRect(lx, mid - formSize / 2, lx + formSize, mid + formSize / 2, paint);
            }
            lx += formSize + gap;
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), lx, ly, paint);
            lx += paint.measureText(set.getLabel()) + space;
        }
        if (legendTop) {
            top += legendText + gap;
        } else {
            bottom -= legendText + gap;
        }

        // Room for the axis labels.
        paint.setTextSize(textSize);
        float yMin = axisLeft.getAxisMinimum(), yMax = axisLeft.getAxisMaximum();
        List<Float> yLabels = labelValues(axisLeft, yMin, yMax);
        if (axisLeft.isEnabled()) {
            float widest = 0;
            for (float v : yLabels) {
                widest = Math.max(widest, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
            }
            left += widest + gap;
        }
        if (axisRight.isEnabled()) {
            right -= paint.measureText(axisRight.getValueFormatter().getFormattedValue(axisRight.getAxisMaximum())) + gap;
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (xAxis.isEnabled()) {
            if (xBottom) {
                bottom -= textSize + gap;
            } else {
                top += textSize + gap;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }

        float range = shownRange();
        viewXMin = Math.max(xAxis.getAxisMinimum(), Math.min(viewXMin, xAxis.getAxisMaximum() - range));
        float xScale = (right - left) / range;

        // Y labels and grid.
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (float v : yLabels) {
                float y = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v), left - gap, y + textSize / 3, paint);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(left, y, right, y, paint);
                }
            }
        }

        // X labels and grid.
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : labelValues(xAxis, viewXMin, viewXMin + range)) {
                float x = left + (v - viewXMin) * xScale;
                paint.setColor(xAxis.getTextColor());
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), x,
                        xBottom ? bottom + gap + textSize : top - gap, paint);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(1);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
            }
        }

        // Lines, circles and values, clipped to the plot.
        canvas.save();
        canvas.clipRect(left - 5 * density, top - 5 * density, right + 5 * density, bottom + 5 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
            float aMin = axis.getAxisMinimum(), aMax = axis.getAxisMaximum();
            List<Entry> entries = set.getEntries();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            float[] xs = new float[shown], ys = new float[shown];
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                xs[i] = left + (e.getX() - viewXMin) * xScale;
                ys[i] = bottom - (e.getY() - aMin) / (aMax - aMin) * (bottom - top) * phaseY;
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                if (set.isDrawCirclesEnabled()) {
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(xs[i], ys[i], 4 * density, paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(set.getCircleHoleColor());
                        canvas.drawCircle(xs[i], ys[i], 2 * density, paint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getColor());
                    canvas.drawText(String.valueOf(entries.get(i).getY()), xs[i], ys[i] - 6 * density, paint);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || shownRange() >= xAxis.getAxisMaximum() - xAxis.getAxisMinimum()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            viewXMin -= (event.getX() - lastTouchX) / getWidth() * shownRange();
            invalidate();
        }
        lastTouchX = event.getX();
        return true;
    }
}
