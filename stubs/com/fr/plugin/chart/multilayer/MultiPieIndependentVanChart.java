package com.fr.plugin.chart.multilayer;

import com.fr.plugin.chart.AbstractIndependentVanChart;

/**
 * Stand-in for the chart plugin's multilayer pie chart type.
 */
public class MultiPieIndependentVanChart extends AbstractIndependentVanChart {
    public MultiPieIndependentVanChart() {
        super("Multilayer Pie");
    }
}
