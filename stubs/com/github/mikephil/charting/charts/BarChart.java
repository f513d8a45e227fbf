package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in bar chart (see Chart): the width is split into one column per x value from 0 up, each
 * bar stands in its column with the axis label below, and a tap anywhere in a column picks its bar.
 * Every bar is on screen at once, since the stand-in does not drag.
 */
public class BarChart extends Chart<BarData> {
    private final XAxis xAxis = new XAxis();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Dragging only matters to a chart that hides some bars; this one shows them all. */
    public void setDragEnabled(boolean enabled) {
    }

    /** See setDragEnabled: every bar stays visible. */
    public void setVisibleXRangeMaximum(float maximum) {
    }

    private float columnWidth(List<BarEntry> entries) {
        float maxX = 0;
        for (BarEntry entry : entries) {
            maxX = Math.max(maxX, entry.getX());
        }
        return getWidth() / (maxX + 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        List<BarEntry> entries = data.getDataSet().getValues();
        float column = columnWidth(entries), labels = paint.getTextSize() * 2, maxY = 0;
        for (BarEntry entry : entries) {
            maxY = Math.max(maxY, entry.getY());
        }
        float height = getHeight() - labels - paint.getTextSize();
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarEntry entry : entries) {
            float middle = (entry.getX() + 0.5f) * column, half = column * data.getBarWidth() / 2;
            float top = getHeight() - labels - (maxY > 0 ? height * entry.getY() / maxY : 0);
            paint.setColor(data.getDataSet().getColor(0));
            paint.setAlpha(isHighlighted(entry) ? 160 : 255);
            canvas.drawRect(middle - half, top, middle + half, getHeight() - labels, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf((int) entry.getY()), middle, top - 4, paint);
            if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX()), middle,
                        getHeight() - paint.getTextSize() / 2, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected Entry entryAt(float x, float y) {
        List<BarEntry> entries = data.getDataSet().getValues();
        int index = (int) (x / columnWidth(entries));
        for (BarEntry entry : entries) {
            if ((int) entry.getX() == index) {
                return entry;
            }
        }
        return null;
    }
}
