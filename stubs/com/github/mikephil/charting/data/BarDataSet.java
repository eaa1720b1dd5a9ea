// Stand-in for MPAndroidChart (not served here): a labelled series of bars and its value style.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final String label;
    private List<BarEntry> values;
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface;
    private int color = Color.BLUE;

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    @Override public String getLabel() { return label; }
    @Override public List<BarEntry> getValues() { return values; }
    /**
     * Only swaps the list; the library also recomputes the set's range.
     */
    public void setValues(List<BarEntry> values) { this.values = values; }
    public float getValueTextSize() { return valueTextSize; }
    /**
     * Kept as given; the library converts dp to pixels.
     */
    public void setValueTextSize(float size) { valueTextSize = size; }
    public int getValueTextColor() { return valueTextColor; }
    public void setValueTextColor(int color) { valueTextColor = color; }
    public Typeface getValueTypeface() { return valueTypeface; }
    public void setValueTypeface(Typeface typeface) { valueTypeface = typeface; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
}
