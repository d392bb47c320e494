package com.fr.plugin.chart;

import com.fr.chart.charttypes.AbstractIndependentChart;

/**
 * Stand-in for the chart plugin's chart types: each has its own name and one chart template, and
 * is drawn by the "VanChart" wrapper, whose scripts are among ChartTypeManager's default ones.
 */
public abstract class AbstractIndependentVanChart extends AbstractIndependentChart {

    protected AbstractIndependentVanChart(String chartName) {
        super(chartName);
    }

    @Override
    public String getWrapperName() {
        return "VanChart";
    }
}
