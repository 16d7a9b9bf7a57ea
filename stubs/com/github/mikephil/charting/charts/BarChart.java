// Stand-in for MPAndroidChart (com.github.mikephil.charting): a bar chart. Each entry is a
// bar at its x, as high as its value from a zero line, in the data set's colours, with its
// value text above it (below it when negative). Without custom entries the legend lists the
// labelled data sets.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends Chart<BarData> {
    /** The width of a bar, as a share of the space between two x positions. */
    private static final float BAR_WIDTH = 0.85f;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        if (mData.getEntryCount() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f, textSpace = 0f;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
            textSpace = Math.max(textSpace, dp(set.getValueTextSize()) + dp(4f));
        }
        float top = area.top + textSpace;
        float bottom = area.bottom - (minY < 0f ? textSpace : 0f);
        float unit = area.width() / (maxX - minX + 1f);
        float scale = (bottom - top) / (maxY - minY > 0f ? maxY - minY : 1f);
        float zeroY = bottom + minY * scale;
        for (BarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float center = area.left + (entry.getX() - minX + 0.5f) * unit;
                float y = zeroY - entry.getY() * scale;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(center - unit * BAR_WIDTH / 2f, Math.min(y, zeroY),
                        center + unit * BAR_WIDTH / 2f, Math.max(y, zeroY), paint);
                if (set.isDrawValuesEnabled()) {
                    float textY = entry.getY() >= 0f ? y - dp(4f) : y + textSpace;
                    drawValueText(canvas, set, set.getValueFormatter().getFormattedValue(entry.getY()),
                            center, textY);
                }
            }
        }
        // Only a grey zero line is drawn here; MPAndroidChart's BarChart also draws x and y axes
        // with labels and grid lines.
        paint.setColor(Color.GRAY);
        canvas.drawLine(area.left, zeroY, area.right, zeroY, paint);
    }

    @Override
    protected List<LegendEntry> getDataLegendEntries() {
        List<LegendEntry> entries = new ArrayList<>();
        for (BarDataSet set : mData.getDataSets()) {
            // This stub adds one legend entry per labelled set, in the set's first colour;
            // MPAndroidChart adds an entry for each colour of a set.
            if (set.getLabel() != null) {
                entries.add(new LegendEntry(set.getLabel(), Legend.LegendForm.DEFAULT,
                        Float.NaN, Float.NaN, null, set.getColor(0)));
            }
        }
        return entries;
    }
}
