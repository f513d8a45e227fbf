// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** The bar chart's x axis: its labels come from the formatter, one under each bar. */
public class XAxis extends ComponentBase {
    public enum XAxisPosition { TOP, BOTTOM }

    private IndexAxisValueFormatter valueFormatter;

    public void setValueFormatter(IndexAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public IndexAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The stand-in always puts the labels under the bars, centred. */
    public void setPosition(XAxisPosition position) {
    }

    /** See setPosition. */
    public void setCenterAxisLabels(boolean enabled) {
    }

    /** The stand-in labels every whole x value. */
    public void setGranularity(float granularity) {
    }

    /** The stand-in's axis always runs from 0 to the last bar. */
    public void setAxisMinimum(float minimum) {
    }

    /** See setAxisMinimum. */
    public void setSpaceMax(float space) {
    }
}
