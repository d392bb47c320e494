package com.fr.plugin.chart.scatter;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's scatter chart type.
 */
public class ScatterIndependentVanChart extends AbstractIndependentVanChart {
    public ScatterIndependentVanChart() {
        super("Scatter");
    }
}
