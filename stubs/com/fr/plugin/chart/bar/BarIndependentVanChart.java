package com.fr.plugin.chart.bar;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's bar chart type.
 */
public class BarIndependentVanChart extends AbstractIndependentVanChart {
    public BarIndependentVanChart() {
        super("Bar");
    }
}
