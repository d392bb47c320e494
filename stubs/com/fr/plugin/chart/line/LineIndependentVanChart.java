package com.fr.plugin.chart.line;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's line chart type.
 */
public class LineIndependentVanChart extends AbstractIndependentVanChart {
    public LineIndependentVanChart() {
        super("Line");
    }
}
