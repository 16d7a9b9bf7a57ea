// Stand-in for MPAndroidChart (com.github.mikephil.charting): one bar, its height y at x.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
