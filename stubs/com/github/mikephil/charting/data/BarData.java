// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
    /** A bar's width as a share of its column. */
    private float barWidth = 0.85f;

    public BarData(BarDataSet dataSet) {
        super(dataSet);
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }
}
