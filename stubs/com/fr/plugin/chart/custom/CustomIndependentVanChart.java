package com.fr.plugin.chart.custom;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's custom chart type.
 */
public class CustomIndependentVanChart extends AbstractIndependentVanChart {
    public CustomIndependentVanChart() {
        super("Custom");
    }
}
