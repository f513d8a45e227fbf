// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** A chart's entries and the colours they are drawn in, used in turn. */
public class DataSet<T extends Entry> {
    private final List<T> values;
    private int[] colors = {Color.GRAY};

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setColor(int color) {
        colors = new int[]{color};
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
