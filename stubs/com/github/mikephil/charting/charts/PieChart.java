/*
 * Draws each entry as a flat slice sized by its share of the total and maps a tap back to a slice
 * by its angle. The library's PieChart instead starts at a rotation of 270 degrees, draws values
 * on the slices and can animate and rotate, none of which this stub does.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Stand-in pie chart (see Chart): one plain slice per entry, clockwise from three o'clock, with a
 * hole that holds the centre text.
 */
public class PieChart extends Chart<PieData> {
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private boolean drawSliceText = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawSliceText(boolean enabled) {
        drawSliceText = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Counts are drawn as they are; the stand-in has no percent mode. */
    public void setUsePercentValues(boolean enabled) {
    }

    /** The stand-in draws no translucent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
    }

    /** The stand-in does not rotate, so there is no scrolling to turn off. */
    public void disableScroll() {
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    private float total(List<PieEntry> entries) {
        float sum = 0;
        for (PieEntry entry : entries) {
            sum += entry.getValue();
        }
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        if (data != null) {
            List<PieEntry> entries = data.getDataSet().getValues();
            float sum = total(entries), start = 0;
            RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
            for (int i = 0; i < entries.size() && sum > 0; i++) {
                float sweep = 360f * entries.get(i).getValue() / sum;
                paint.setColor(data.getDataSet().getColor(i));
                // A selected slice is only dimmed here. The library instead pushes it outward by
                // the data set's selection shift.
                paint.setAlpha(isHighlighted(entries.get(i)) ? 160 : 255);
                canvas.drawArc(oval, start, sweep, true, paint);
                if (drawSliceText && entries.get(i).getLabel() != null) {
                    double middle = Math.toRadians(start + sweep / 2);
                    paint.setColor(Color.BLACK);
                    canvas.drawText(entries.get(i).getLabel(), cx + (float) Math.cos(middle) * r * 0.75f,
                            cy + (float) Math.sin(middle) * r * 0.75f, paint);
                }
                start += sweep;
            }
        }
        if (drawHole) {
            paint.setColor(holeColor);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, r / 2, paint);
        }
        if (drawCenterText) {
            paint.setColor(Color.BLACK);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + paint.getTextSize() / 3, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    protected Entry entryAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
        double distance = Math.hypot(dx, dy);
        if (distance > r || (drawHole && distance < r / 2)) {
            return null;
        }
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        List<PieEntry> entries = data.getDataSet().getValues();
        float sum = total(entries), start = 0;
        for (PieEntry entry : entries) {
            start += 360f * entry.getValue() / sum;
            if (angle < start) {
                return entry;
            }
        }
        return null;
    }
}
