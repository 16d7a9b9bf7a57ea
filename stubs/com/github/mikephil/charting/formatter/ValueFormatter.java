// Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a value into the text
// drawn on the chart; by default with grouping and up to two decimals.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return new DecimalFormat("#,##0.##").format(value);
    }
}
