// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    /** Five bright colours that tell neighbouring slices apart. */
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(239, 83, 80), Color.rgb(255, 167, 38), Color.rgb(102, 187, 106),
            Color.rgb(66, 165, 245), Color.rgb(171, 71, 188)};
}
