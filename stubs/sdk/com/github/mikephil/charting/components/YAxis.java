// Stand-in for MPAndroidChart 3.0.x (not served): a y axis of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
