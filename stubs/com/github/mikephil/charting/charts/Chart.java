package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Stand-in for the chart library, which no registry here serves: the base of the two chart views.
 * It keeps the data it is given, lets a subclass draw it plainly, and turns a tap into
 * onValueSelected with the entry drawn under the finger. It neither drags nor animates.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private Highlight[] highlighted;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    /** The entry drawn at this point of the view, or null where none is. */
    protected abstract Entry entryAt(float x, float y);

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void highlightValues(Highlight[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Extra space around the drawing; the stand-in keeps a fixed margin instead. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    /** The stand-in has no fling, so there is nothing to slow down. */
    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    /** The stand-in draws no markers. */
    public void setDrawMarkers(boolean enabled) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            Entry entry = entryAt(event.getX(), event.getY());
            if (entry == null) {
                highlighted = null;
                listener.onNothingSelected();
            } else {
                highlighted = new Highlight[]{new Highlight(entry.getX(), entry.getY())};
                listener.onValueSelected(entry, highlighted[0]);
            }
            invalidate();
        }
        return true;
    }

    protected boolean isHighlighted(Entry entry) {
        return highlighted != null && highlighted.length > 0 && highlighted[0].getX() == entry.getX()
                && highlighted[0].getY() == entry.getY();
    }
}
