// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** The stand-in draws slices edge to edge. */
    public void setSliceSpace(float space) {
    }

    /** The stand-in marks a selected slice by fading it, not by moving it out. */
    public void setSelectionShift(float shift) {
    }
}
