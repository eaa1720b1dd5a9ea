// Stand-in for MPAndroidChart (not served here): a plain View that keeps the bar data and settings it is given; drawing is not rebuilt.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * This stub never overrides onDraw, so nothing is drawn, not even the no-data text, unlike
 * MPAndroidChart, which draws the bars or that text.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private BarData data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean pinchZoom;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private float extraBottomOffset;
    private float extraLeftOffset;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    /**
     * In this stub moveViewToX only stores its argument and nothing reads it, whereas
     * MPAndroidChart scrolls the visible window.
     */
    private float lowestVisibleX;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    public BarData getData() { return data; }
    public BarData getBarData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the no-data text shows again. */
    public void clear() {
        data = null;
        invalidate();
    }

    /** Recomputes the value range after the data changed. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.calcMinMax();
        }
    }

    /** Places the i-th bar of every data set side by side in group i, starting at fromX. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With no data, this stub returns quietly, unlike MPAndroidChart, which throws. It also
        // skips the library's check for at least two data sets and the data refresh after
        // grouping.
        if (data == null) {
            return;
        }
        float barWidth = data.getBarWidth();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        for (int set = 0; set < data.getDataSetCount(); set++) {
            IBarDataSet dataSet = data.getDataSetByIndex(set);
            for (int i = 0; i < dataSet.getValues().size(); i++) {
                float x = fromX + i * groupWidth + groupSpace / 2f + set * (barWidth + barSpace) + barSpace / 2f + barWidth / 2f;
                dataSet.getValues().get(i).setX(x);
            }
        }
    }

    public String getNoDataText() { return noDataText; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public float getExtraBottomOffset() { return extraBottomOffset; }
    public void setExtraBottomOffset(float offset) { extraBottomOffset = offset; }
    public float getExtraLeftOffset() { return extraLeftOffset; }
    public void setExtraLeftOffset(float offset) { extraLeftOffset = offset; }
    public void setVisibleXRangeMaximum(float range) { visibleXRangeMaximum = range; }
    public void setVisibleXRangeMinimum(float range) { visibleXRangeMinimum = range; }

    /** Scrolls so that x is the left edge of the visible window. */
    public void moveViewToX(float x) { lowestVisibleX = x; }
}
