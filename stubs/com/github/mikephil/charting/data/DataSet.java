// Stand-in for MPAndroidChart (com.github.mikephil.charting): a labelled list of entries with
// the colours (used in turn, one per entry) and the value text style they are drawn with.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    private static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = Collections.singletonList(Color.parseColor("#4FC3F7"));
    private int valueTextColor = Color.BLACK;
    private float valueTextSize = 12f;
    private ValueFormatter valueFormatter;
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public T getEntryForIndex(int index) {
        return entries.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** The colour of the entry at index; the colours repeat when there are fewer of them. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    /** The size of the value texts in dp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter != null ? valueFormatter : DEFAULT_FORMATTER;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
