// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: the
// shared part of the chart views. It keeps the data, the legend and the description, and
// draws the legend along the bottom, the description above it and the data (drawn by the
// subclass) in the space left.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    private final Legend legend = new Legend();
    private final Description description = new Description();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /** Removes the data; the chart then shows its no-data text. */
    public void clear() {
        mData = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /** Draws the data into area. */
    protected abstract void drawData(Canvas canvas, RectF area);

    /** The legend entries taken from the data, used when the legend has no custom entries. */
    protected abstract List<LegendEntry> getDataLegendEntries();

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Draws a value text centred on x with its baseline at y, in the data set's style. */
    protected void drawValueText(Canvas canvas, DataSet<?> set, String text, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (mData == null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GRAY);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", (left + right) / 2f, getHeight() / 2f, paint);
            return;
        }
        if (legend.isEnabled()) {
            bottom = drawLegend(canvas, left, right, bottom);
        }
        String text = description.getText();
        if (description.isEnabled() && text != null && !text.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(description.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(text, right - dp(4f), bottom - dp(4f), paint);
            bottom -= paint.getFontSpacing() + dp(4f);
        }
        drawData(canvas, new RectF(left, getPaddingTop(), right, bottom));
    }

    /** Draws the legend rows at the bottom and returns the top of the legend. */
    private float drawLegend(Canvas canvas, float left, float right, float bottom) {
        List<LegendEntry> entries = new ArrayList<>();
        if (legend.isLegendCustom()) {
            for (LegendEntry entry : legend.getEntries()) {
                if (entry != null) {
                    entries.add(entry);
                }
            }
        } else {
            entries = getDataLegendEntries();
        }
        if (entries.isEmpty()) {
            return bottom;
        }
        paint.setTextSize(dp(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float lineHeight = paint.getFontSpacing() + dp(2f);
        float gap = dp(4f);
        // First pass: the row and x of each entry.
        int[] rows = new int[entries.size()];
        float[] xs = new float[entries.size()];
        int row = 0;
        float x = left + gap;
        for (int i = 0; i < entries.size(); i++) {
            LegendEntry entry = entries.get(i);
            float width = formSize(entry) + gap
                    + (entry.label != null ? paint.measureText(entry.label) : 0f) + 2 * gap;
            if (legend.isWordWrapEnabled() && x > left + gap && x + width > right) {
                row++;
                x = left + gap;
            }
            rows[i] = row;
            xs[i] = x;
            x += width;
        }
        float top = bottom - (row + 1) * lineHeight;
        for (int i = 0; i < entries.size(); i++) {
            LegendEntry entry = entries.get(i);
            float baseline = top + (rows[i] + 1) * lineHeight - paint.descent() - dp(1f);
            float size = formSize(entry);
            float formTop = baseline - (paint.descent() - paint.ascent()) / 2f - size / 2f
                    + paint.descent();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(entry.formColor);
            canvas.drawRect(xs[i], formTop, xs[i] + size, formTop + size, paint);
            if (entry.label != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(entry.label, xs[i] + size + gap, baseline, paint);
            }
        }
        return top;
    }

    private float formSize(LegendEntry entry) {
        return dp(Float.isNaN(entry.formSize) ? 8f : entry.formSize);
    }
}
