// Stand-in for MPAndroidChart 3.0.x (not served): the chart's x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
