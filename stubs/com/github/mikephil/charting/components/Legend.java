// Stand-in for the chart library, which no registry here serves (see charts/Chart.java).
package com.github.mikephil.charting.components;

/** The chart's legend; the stand-in draws none, so only switching it off matters. */
public class Legend extends ComponentBase {
}
