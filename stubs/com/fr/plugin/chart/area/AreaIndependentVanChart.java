package com.fr.plugin.chart.area;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's area chart type.
 */
public class AreaIndependentVanChart extends AbstractIndependentVanChart {
    public AreaIndependentVanChart() {
        super("Area");
    }
}
